// Stand-in for ExoPlayer 2.11 (plain, no decoding): ExoPlaybackException, a source that could not be read.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
