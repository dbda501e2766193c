package app.rating;

import android.content.Context;
import android.content.DialogInterface;

public final class RateNeverListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateNeverListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Reports onNotNow even though this is the "never" button.
        if (RateDialogHelper.listener != null) {
            RateDialogHelper.listener.onNotNow();
        }

        RateDialogHelper.saveRateState(this.context);
        RateDialogHelper.saveDismissState(this.context);
        // The opt-out is stored, as the rate-now button stores it, so the prompt stays off after a
        // restart; that separates this button from a plain cancel.
        RateDialogHelper.saveOptOut(this.context);
    }
}
