// Stand-in for ExoPlayer 2.11 (plain, no decoding): DefaultBandwidthMeter and its Builder (measures nothing).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultBandwidthMeter implements TransferListener {
    public static final class Builder {
        public Builder(Context context) {
        }

        public DefaultBandwidthMeter build() {
            return new DefaultBandwidthMeter();
        }
    }
}
