// Stand-in for ExoPlayer 2.11 (plain, no decoding): DefaultExtractorsFactory.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
