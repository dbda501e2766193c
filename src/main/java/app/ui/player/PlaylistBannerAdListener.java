/*
 * Watches the Facebook banner of PlaylistFragment. When the ad loads, it shows both ad views; on
 * an error it falls back to the AdMob banner using the stored request. Clicks and impressions are
 * ignored.
 */
package app.ui.player;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.free.musicz.download.fragment.player.PlaylistFragment;
import com.google.android.gms.ads.AdRequest;

public class PlaylistBannerAdListener implements AdListener {
    public final PlaylistFragment fragment;
    public final AdRequest request;

    public PlaylistBannerAdListener(PlaylistFragment fragment, AdRequest adRequest) {
        this.fragment = fragment;
        this.request = adRequest;
    }

    @Override
    public void onAdClicked(Ad ad) {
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
    public void onLoggingImpression(Ad ad) {
    }
}
