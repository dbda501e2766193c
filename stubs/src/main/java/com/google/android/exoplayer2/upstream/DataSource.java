// Stand-in for ExoPlayer 2.11 (plain, no decoding): DataSource.Factory.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
