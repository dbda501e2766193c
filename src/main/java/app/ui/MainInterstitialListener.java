/*
 * Does for the main fragment's Facebook interstitial what the AdMob close listener does: on
 * dismissal it loads the next interstitial and shows the pending fragment if it is not yet added.
 */
package app.ui;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.free.musicz.download.fragment.MainFragment;

public class MainInterstitialListener extends AbstractAdListener {
    public final MainFragment fragment;

    public MainInterstitialListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Errors are only passed to the base class, so the pending fragment is shown only from
        // onInterstitialDismissed.
        super.onError(ad, error);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);
        fragment.facebookAd.loadAd();
        if (!fragment.pendingFragment.isAdded())
            fragment.showFragment(fragment.pendingFragment);
    }
}
