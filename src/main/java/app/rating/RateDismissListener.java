/*
 * Calls clear on RateDialogHelper.dialogRef whenever the dialog is dismissed, whichever action
 * closed it.
 */
package app.rating;

import android.content.DialogInterface;

public final class RateDismissListener implements DialogInterface.OnDismissListener {
    public RateDismissListener() {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        RateDialogHelper.dialogRef.clear();
    }
}
