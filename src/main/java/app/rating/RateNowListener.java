/*
 * Handles the rate-now button. It tells any registered listener the user rated, opens the store
 * page for this app, and then saves the opt-out.
 */
package app.rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class RateNowListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateNowListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (RateDialogHelper.listener != null) {
            RateDialogHelper.listener.onRated();
        }
        // By default this is the market-scheme page for this app's package. A non-empty marketUrl
        // in the config replaces it entirely.
        String url = "market://details?id=" + this.context.getPackageName();
        if (!TextUtils.isEmpty(RateDialogHelper.config.marketUrl)) {
            url = RateDialogHelper.config.marketUrl;
        }
        try {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.context.getPackageName())));
        }

        // This is reached only after one of the two activities has started.
        RateDialogHelper.saveOptOut(this.context);
    }
}
