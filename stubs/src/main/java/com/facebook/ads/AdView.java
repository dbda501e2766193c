// Stand-in for Facebook Audience Network: banner AdView, an empty View whose loads answer at once.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public final String placementId;
    public AdListener adListener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Never shows a banner, unlike the real view.
     */
    public void loadAd() {
        AudienceNetworkAds.answer(this, adListener, () -> { });
    }
}
