// Stand-in for ExoPlayer 2.11 (plain, no decoding): MediaSource.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
