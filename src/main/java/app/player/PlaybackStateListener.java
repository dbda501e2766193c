package app.player;

import com.free.musicz.download.service.MusicService;

import f.g.b.b.q0;
import f.g.b.b.z;
import f.k.a.e_2;

import m.b.a.c_2;

public class PlaybackStateListener implements q0.a {

    public final MusicService service;

    public PlaybackStateListener(MusicService service) {
        this.service = service;
    }

    @Override
    public void a(z error) {
        e_2.a(error.toString());
        // 5 marks an error or unknown state
        service.playType = 5;
        c_2.b().a(new PlaybackStateEvent(service.playType));
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // States 1 to 4 are copied as is; anything else collapses to 5, the same value the error
        // callback uses.
        switch (playbackState) {
            case 1:
                service.playType = 1;
                break;
            case 2:
                service.playType = 2;
                break;
            case 3:
                service.playType = 3;
                break;
            case 4:
                service.playType = 4;
                // Reaching state 4 advances the queue immediately, before the notification and
                // event reflect it.
                service.playNext();
                break;
            default:
                service.playType = 5;
        }


        MusicService.refreshNotification(service);


        // Every state change is posted, including repeats of the same state.
        c_2.b().a(new PlaybackStateEvent(service.playType));
        e_2.a("Error state: " + service.playType);
    }
}
