// Stand-in for ExoPlayer 2.11 (plain, no decoding): DefaultDashChunkSource.Factory.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultDashChunkSource {
    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
