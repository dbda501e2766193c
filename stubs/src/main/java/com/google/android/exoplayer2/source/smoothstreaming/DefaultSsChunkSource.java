// Stand-in for ExoPlayer 2.11 (plain, no decoding): DefaultSsChunkSource.Factory.
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultSsChunkSource {
    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
