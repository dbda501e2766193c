/*
 * When the rating dialog is cancelled, it tells any registered listener "not now" and saves the
 * rate and dismiss state. Unlike the rate-now button, it stores no opt-out.
 */
package app.rating;

import android.content.Context;
import android.content.DialogInterface;

public final class RateCancelListener implements DialogInterface.OnCancelListener {
    public final Context context;

    public RateCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (RateDialogHelper.listener != null) {
            RateDialogHelper.listener.onNotNow();
        }

        RateDialogHelper.saveRateState(this.context);
        RateDialogHelper.saveDismissState(this.context);
    }
}
