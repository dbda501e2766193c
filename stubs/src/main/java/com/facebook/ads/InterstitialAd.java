// Stand-in for Facebook Audience Network: InterstitialAd; loads answer at once, a shown ad closes at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public final String placementId;
    public InterstitialAdListener adListener;
    public boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        adListener = listener;
    }

    public void loadAd() {
        AudienceNetworkAds.answer(this, adListener, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        if (adListener != null) adListener.onInterstitialDisplayed(this);
        // Real ads stay on screen until the user closes them; here dismissal is posted at once.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onInterstitialDismissed(this);
        });
        return true;
    }
}
