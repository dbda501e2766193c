/*
 * Process-wide holder of the music service, used to start playback and to ask whether music is
 * playing. It starts with a directly constructed MusicService, which serviceConnection replaces
 * with the bound service's instance once binding completes; bound records whether that binding is
 * currently live.
 */
package app.player;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.free.musicz.download.model.Music;
import com.free.musicz.download.service.MusicService;

import com.orhanobut.logger.Logger;

import java.util.List;

public class PlayerManager {
    public static PlayerManager instance;
    public static boolean bound = false;
    public MusicService service = new MusicService();

    public PlayerManager() {

    }

    /**
     * Get singleton instance
     */
    public static PlayerManager getInstance() {
        if (instance == null) {
            instance = createInstance();
        }

        return instance;
    }

    /**
     * Rechecks under the class lock so two callers racing past the first null check still share
     * one instance.
     */
    public static synchronized PlayerManager createInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    public void play(List<Music> items, int position) {
        // Failures starting the service are only logged, so callers get no signal that playback
        // did not begin.
        try {
            service.startMusicService(items, position);
        } catch (Exception e) {
            Logger.d(e.toString());
        }
    }

    public boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName classname, IBinder service) {
            // The cast requires the binder to be MusicService's LocalBinder; any other binder type
            // throws ClassCastException.
            MusicService.LocalBinder binder = (MusicService.LocalBinder) service;
            PlayerManager.this.service = binder.service;
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; the service field keeps the last bound instance.
            bound = false;
        }
    };
}
