/*
 * Turns the user's drags on the PlayerFragment seek bar into seeks of its player within the
 * current window.
 */
package app.ui.player;

import com.free.musicz.download.fragment.player.PlayerFragment;
import com.xw.repo.BubbleSeekBar;

import com.orhanobut.logger.Logger;

public class PlayerSeekListener implements BubbleSeekBar.OnProgressChangedListener {
    public final PlayerFragment fragment;

    public PlayerSeekListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    // The bar's progress runs in thousandths of the track's duration.
    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        // Progress set by code, not by the user, is ignored, so updating the bar during playback
        // does not seek again.
        if (fromUser) {
            try {
                // Example: progress 250 with a duration of 200000 ms gives 250 * 200000 / 1000 =
                // 50000 ms. The product is computed in long because the duration is long. Any
                // exception from the player is logged and the seek is skipped.
                fragment.player.seekTo(fragment.player.getCurrentWindowIndex(), progress * fragment.player.getDuration() / 1000L);
            } catch (Exception e) {
                Logger.d(e.toString());
            }
        }
    }
}
