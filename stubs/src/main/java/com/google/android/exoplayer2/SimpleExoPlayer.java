// Stand-in for ExoPlayer 2.11's SimpleExoPlayer (plain, no decoding): prepare goes BUFFERING then READY, the duration is
// the source's byte length at 128 kbit/s (file length, or HTTP HEAD Content-Length off the main thread; else C.TIME_UNSET),
// the position runs with SystemClock.uptimeMillis while playing and the state becomes ENDED at the duration.
// Listeners hear on the main looper; analytics listeners get an audio session id on the first prepare.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<AnalyticsListener> analyticsListeners = new CopyOnWriteArrayList<>();
    private final Runnable endRunnable = this::end;
    private int state = STATE_IDLE, audioSessionId, generation;
    private boolean playWhenReady;
    private long durationMs = C.TIME_UNSET, positionMs, since;
    private float volume = 1f;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        Uri uri = ((BaseMediaSource) mediaSource).uri;
        int gen = ++generation;
        setState(STATE_BUFFERING);
        durationMs = C.TIME_UNSET;
        positionMs = 0;
        if (audioSessionId == 0) {
            audioSessionId = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).generateAudioSessionId();
            handler.post(() -> {
                for (AnalyticsListener l : analyticsListeners)
                    l.onAudioSessionId(new AnalyticsListener.EventTime(SystemClock.elapsedRealtime()), audioSessionId);
            });
        }
        // Unlike ExoPlayer, no media is read or decoded: a background thread only checks that the
        // file exists or sends an HTTP HEAD, and other schemes pass with an unknown length.
        new Thread(() -> {
            long bytes = -1;
            Exception error = null;
            try {
                String scheme = uri.getScheme();
                if ("file".equals(scheme)) {
                    File file = new File(uri.getPath());
                    if (!file.exists()) throw new FileNotFoundException(file.getPath());
                    bytes = file.length();
                } else if ("http".equals(scheme) || "https".equals(scheme)) {
                    HttpURLConnection c = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    c.setRequestMethod("HEAD");
                    if (c.getResponseCode() >= 400) throw new IOException("HTTP " + c.getResponseCode() + " " + uri);
                    bytes = c.getContentLengthLong();
                    c.disconnect();
                }
            } catch (Exception e) {
                error = e;
            }
            long length = bytes;
            Exception failure = error;
            handler.post(() -> {
                if (gen != generation) return;
                if (failure != null) {
                    ExoPlaybackException e = new ExoPlaybackException(failure);
                    for (EventListener l : listeners) l.onPlayerError(e);
                    setState(STATE_IDLE);
                    return;
                }
                // ExoPlayer takes the duration from the parsed media; here it is the byte length
                // divided by 16 (128 kbit/s). For example, 1,600,000 bytes gives 100,000 ms, and a
                // length of zero or below gives C.TIME_UNSET.
                durationMs = length > 0 ? length / 16 : C.TIME_UNSET;
                setState(STATE_READY);
            });
        }).start();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        positionMs = getCurrentPosition();
        this.playWhenReady = playWhenReady;
        changed();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public boolean isPlaying() {
        return state == STATE_READY && playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    /**
     * The volume is only stored; no audio is played, so nothing is heard louder or quieter.
     */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.positionMs = durationMs == C.TIME_UNSET ? Math.max(0, positionMs) : Math.max(0, Math.min(positionMs, durationMs));
        since = SystemClock.uptimeMillis();
        if (state == STATE_ENDED) setState(STATE_READY);
        else schedule();
    }

    public void stop(boolean reset) {
        generation++;
        setState(STATE_IDLE);
        if (reset) {
            positionMs = 0;
            durationMs = C.TIME_UNSET;
        }
    }

    public void release() {
        generation++;
        handler.removeCallbacks(endRunnable);
        listeners.clear();
        analyticsListeners.clear();
        state = STATE_IDLE;
    }

    public int getCurrentWindowIndex() {
        return 0;
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        // The position is clock time since the last change, not audio actually rendered as in
        // ExoPlayer.
        long p = positionMs + (isPlaying() ? SystemClock.uptimeMillis() - since : 0);
        return durationMs == C.TIME_UNSET ? p : Math.min(p, durationMs);
    }

    private void end() {
        positionMs = durationMs;
        setState(STATE_ENDED);
    }

    private void setState(int state) {
        positionMs = getCurrentPosition();
        this.state = state;
        changed();
    }

    private void changed() {
        since = SystemClock.uptimeMillis();
        schedule();
        boolean pwr = playWhenReady;
        int s = state;
        handler.post(() -> {
            for (EventListener l : listeners) l.onPlayerStateChanged(pwr, s);
        });
    }

    private void schedule() {
        handler.removeCallbacks(endRunnable);
        if (isPlaying() && durationMs != C.TIME_UNSET)
            handler.postDelayed(endRunnable, Math.max(0, durationMs - positionMs));
    }
}
