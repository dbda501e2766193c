/*
 * When the AdMob ad of the main fragment is closed, this requests the next ad at once and then
 * shows the fragment the main fragment kept pending.
 */
package app.ui;

import com.free.musicz.download.fragment.MainFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class MainAdClosedListener extends AdListener {
    public final MainFragment fragment;

    public MainAdClosedListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        fragment.adMobAd.loadAd(new AdRequest.Builder().build());
        // The isAdded check stops a fragment that is already attached from being shown a second
        // time.
        if (!fragment.pendingFragment.isAdded())
            fragment.showFragment(fragment.pendingFragment);
    }
}
