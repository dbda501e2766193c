// Stand-in for ExoPlayer 2.11 (plain, no decoding): AnalyticsListener, told the audio session id.
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
    final class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    default void onAudioSessionId(EventTime eventTime, int audioSessionId) {
    }
}
