package app.ui.player;

import android.view.View;

import com.free.musicz.download.fragment.player.PlaylistFragment;
import com.google.android.gms.ads.AdListener;

/**
 * AdMob banner listener of the playlist screen: shows the ad row once the banner loads.
 */
public class PlaylistBannerListener extends AdListener {
    public final PlaylistFragment fragment;

    public PlaylistBannerListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        // Nothing here hides the row again, and a failed load never touches it.
        fragment.rlAds.setVisibility(View.VISIBLE);
        fragment.adViewContainer.setVisibility(View.VISIBLE);
    }
}
