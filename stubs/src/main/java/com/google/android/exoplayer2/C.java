// Stand-in for ExoPlayer 2.11 (plain, no decoding): C, the engine's constants.
package com.google.android.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
}
