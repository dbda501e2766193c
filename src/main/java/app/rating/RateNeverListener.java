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
        // Only this in-memory flag separates this button from a plain cancel.
        RateDialogHelper.optOut = true;
    }
}
