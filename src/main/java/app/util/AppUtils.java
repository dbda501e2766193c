/*
 * Helpers for logging analytics events, converting dp to pixels, formatting durations, choosing a
 * storage directory and toggling the soft keyboard. Only the analytics logger is static; the
 * others are instance methods that keep no state.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AppUtils {
    public static void logFirebaseEvent(Context context, String name, Bundle params) {
        // Hands the event to the analytics backend directly, under origin "app" otherwise
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }

    public int dpToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates toward zero, e.g. 10dp at density 2.625 gives 26.25 and returns 26.
        return (int) (dpValue * density);
    }

    public String formatDuration(long millis) {

        // Hours are total hours; minutes and seconds are remainders. E.g. 3,725,000 ms gives 1 h,
        // 62 − 60 = 2 min, 3725 − 3720 = 5 s, so "01:02:05".
        String hms = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis)
                        - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

        // A zero hour field is dropped: 125,000 ms becomes "00:02:05", then "02:05". Hours of 100
        // or more print three digits.
        if (hms.startsWith("00:")) {
            hms = hms.substring(3);
        }

        return hms;
    }

    public String getStorageDirectory(Context context) {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File file = context.getExternalFilesDir("FreeMusicDown");


            if (!file.exists()) {
                // mkdir creates only this last directory level.
                file.mkdir();
            }

            return file.getAbsolutePath();
        } else {
            // When external storage is not mounted, the app's internal files directory is used
            // instead.
            return context.getFilesDir().getAbsolutePath();
        }
    }

    public void setKeyboardVisible(View view, boolean show) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding goes through the view's window token, while showing targets the view itself.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
