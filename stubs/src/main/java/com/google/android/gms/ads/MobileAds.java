// Stand-in for Google Mobile Ads: MobileAds start-up; failLoads lets a test make every load fail.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static boolean failLoads;

    /**
     * Does nothing here, unlike the SDK.
     */
    public static void initialize(Context context) {
    }
}
