// Stand-in for ExoPlayer 2.11 (plain, no decoding): SsMediaSource (SmoothStreaming) and its Factory.
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class SsMediaSource extends BaseMediaSource {
    SsMediaSource(Uri uri) {
        super(uri);
    }

    public static final class Factory {
        /**
         * Both are ignored; ExoPlayer fetches the manifest and chunks through them.
         */
        public Factory(DefaultSsChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
        }

        public SsMediaSource createMediaSource(Uri uri) {
            return new SsMediaSource(uri);
        }
    }
}
