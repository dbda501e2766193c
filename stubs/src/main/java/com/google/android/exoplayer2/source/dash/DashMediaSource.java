// Stand-in for ExoPlayer 2.11 (plain, no decoding): DashMediaSource and its Factory.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashMediaSource extends BaseMediaSource {
    DashMediaSource(Uri uri) {
        super(uri);
    }

    public static final class Factory {
        /**
         * Both are ignored; ExoPlayer fetches the manifest and chunks through them.
         */
        public Factory(DefaultDashChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
        }

        public DashMediaSource createMediaSource(Uri uri) {
            return new DashMediaSource(uri);
        }
    }
}
