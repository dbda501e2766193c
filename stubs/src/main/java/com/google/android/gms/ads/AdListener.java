// Stand-in for Google Mobile Ads: AdListener (empty callbacks).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    // Answers a load on the main looper: loaded, or failed with no fill (3) when MobileAds.failLoads.
    static void answer(AdListener listener, Runnable loaded) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (MobileAds.failLoads) {
                if (listener != null) listener.onAdFailedToLoad(3);
            } else {
                loaded.run();
                if (listener != null) listener.onAdLoaded();
            }
        });
    }
}
