package app.ui.player;

import android.view.View;

import com.free.musicz.download.fragment.player.PlayerFragment;
import com.google.android.gms.ads.AdListener;

/**
 * AdMob banner listener of the player screen: shows the ad row once the banner loads.
 */
public class PlayerBannerListener extends AdListener {
    public final PlayerFragment fragment;

    public PlayerBannerListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        // Nothing here hides the row again, and a failed load never touches it.
        fragment.rlAds.setVisibility(View.VISIBLE);
        fragment.adViewContainer.setVisibility(View.VISIBLE);
    }
}
