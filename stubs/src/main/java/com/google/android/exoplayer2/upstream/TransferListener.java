// Stand-in for ExoPlayer 2.11 (plain, no decoding): TransferListener.
package com.google.android.exoplayer2.upstream;

/**
 * No callbacks here, unlike ExoPlayer's listener.
 */
public interface TransferListener {
}
