// Stand-in for ExoPlayer 2.11 (plain, no decoding): HlsMediaSource and its Factory.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource extends BaseMediaSource {
    HlsMediaSource(Uri uri) {
        super(uri);
    }

    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        /**
         * Returns the factory unchanged and ignores the extractor factory that ExoPlayer would
         * use.
         */
        public Factory setExtractorFactory(DefaultHlsExtractorFactory extractorFactory) {
            return this;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri);
        }
    }
}
