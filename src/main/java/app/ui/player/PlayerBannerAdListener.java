/*
 * Watches the Facebook banner of PlayerFragment. When the ad loads, it shows both ad views; on an
 * error it falls back to loading the AdMob banner with the request given at construction. Clicks
 * and impressions are ignored.
 */
package app.ui.player;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.free.musicz.download.fragment.player.PlayerFragment;
import com.google.android.gms.ads.AdRequest;

public class PlayerBannerAdListener implements AdListener {
    public final PlayerFragment fragment;
    public final AdRequest request;

    public PlayerBannerAdListener(PlayerFragment fragment, AdRequest adRequest) {
        this.fragment = fragment;
        request = adRequest;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Both the outer ad layout and the banner container are made visible only once an ad has
        // loaded.
        fragment.rlAds.setVisibility(View.VISIBLE);
        fragment.adViewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The same AdRequest is reused for each fallback after an error.
        fragment.admobBanner.loadAd(request);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
