// Stand-in for ExoPlayer 2.11 (plain, no decoding): Util.getUserAgent.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    public static String getUserAgent(Context context, String applicationName) {
        // Skips the app version ExoPlayer appends.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.11.1";
    }
}
