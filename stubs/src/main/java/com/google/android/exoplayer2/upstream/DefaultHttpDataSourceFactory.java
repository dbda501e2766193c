// Stand-in for ExoPlayer 2.11 (plain, no decoding): DefaultHttpDataSourceFactory.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    /**
     * Arguments are ignored here, unlike ExoPlayer.
     */
    public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener) {
    }
}
