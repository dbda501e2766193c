// Stand-in for Facebook Audience Network: start-up; failLoads lets a test make every load fail.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static boolean failLoads;

    /**
     * Does nothing here; the real call starts the SDK.
     */
    public static void initialize(Context context) {
    }

    // Answers a load on the main looper: onAdLoaded, or onError with no fill when failLoads.
    static void answer(Ad ad, AdListener listener, Runnable loaded) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (failLoads) {
                if (listener != null) listener.onError(ad, new AdError(1001, "No Fill"));
            } else {
                loaded.run();
                if (listener != null) listener.onAdLoaded(ad);
            }
        });
    }
}
