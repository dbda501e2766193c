// Stand-in for ExoPlayer 2.11 (plain, no decoding): BaseMediaSource, holding the URI the player reads.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public abstract class BaseMediaSource implements MediaSource {
    public final Uri uri;

    protected BaseMediaSource(Uri uri) {
        this.uri = uri;
    }
}
