// Stand-in for OneSignal: startInit builder that keeps its settings; init() records them in OneSignal.settings.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Builder settings;

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        public final Context context;
        public OSInFocusDisplayOption inFocusDisplaying;
        public boolean unsubscribeWhenNotificationsAreDisabled;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            inFocusDisplaying = option;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        public void init() {
            // Only records the builder; OneSignal's init starts the SDK and push registration.
            settings = this;
        }
    }
}
