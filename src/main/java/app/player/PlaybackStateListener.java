package app.player;

import com.free.musicz.download.service.MusicService;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class PlaybackStateListener implements Player.EventListener {

    public final MusicService service;

    public PlaybackStateListener(MusicService service) {
        this.service = service;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Logger.d(error.toString());
        // 5 marks an error or unknown state
        service.playType = 5;
        EventBus.getDefault().post(new PlaybackStateEvent(service.playType));
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The four player states are copied as is; anything else collapses to 5, the same value the
        // error callback uses.
        switch (playbackState) {
            case Player.STATE_IDLE:
                service.playType = Player.STATE_IDLE;
                break;
            case Player.STATE_BUFFERING:
                service.playType = Player.STATE_BUFFERING;
                break;
            case Player.STATE_READY:
                service.playType = Player.STATE_READY;
                break;
            case Player.STATE_ENDED:
                service.playType = Player.STATE_ENDED;
                // Reaching the end advances the queue immediately, before the notification and
                // event reflect it.
                service.playNext();
                break;
            default:
                service.playType = 5;
        }


        MusicService.refreshNotification(service);


        // Every state change is posted, including repeats of the same state.
        EventBus.getDefault().post(new PlaybackStateEvent(service.playType));
        Logger.d("Error state: " + service.playType);
    }
}
