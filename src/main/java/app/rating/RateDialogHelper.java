/*
 * Keeps the rate prompt's state in static fields that mirror keys in private preferences. Call
 * init once per launch before reading the fields: it records the install date on the first run,
 * increments and saves the launch count, and loads the ask-later date and the opt-out flag. Each
 * save method updates one static field together with its preference key, so the in-memory and
 * stored values stay the same for the rest of the process.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;
import java.util.Date;

// Rate-this-app state, kept in the preferences "RateThisApp".
public class RateDialogHelper {
    public static RateConfig config;
    public static Listener listener;
    public static Date installDate;
    public static Date askLaterDate;
    public static int launchTimes;
    public static boolean optOut;
    public static WeakReference<AlertDialog> dialogRef;

    public interface Listener {
        void onRated();

        void onNotNow();
    }

    public static class RateConfig {
        public int criteriaLaunchTimes, criteriaInstallDays, titleId, messageId, okButtonId, cancelButtonId;
        public boolean cancelable = true;
        public String marketUrl;

        public RateConfig(int criteriaLaunchTimes, int criteriaInstallDays) {
            this.criteriaLaunchTimes = criteriaLaunchTimes;
            this.criteriaInstallDays = criteriaInstallDays;
        }
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
    }

    // Stores the install date on the first run and counts this launch.
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        long now = new Date().getTime();
        if (!prefs.contains("rta_install_date")) prefs.edit().putLong("rta_install_date", now).apply();
        // The count is read, incremented and written back: the first launch gives 0 + 1 = 1, and
        // the first init after saveDismissState also gives 1.
        launchTimes = prefs.getInt("rta_launch_times", 0) + 1;
        prefs.edit().putInt("rta_launch_times", launchTimes).apply();
        // The date is read back instead of using now, so after the first run installDate is that
        // run's stored time; apply updates the in-memory preferences at once, even on the first
        // run.
        installDate = new Date(prefs.getLong("rta_install_date", now));
        // The default of 0 means no ask-later was stored yet, which gives the epoch date.
        askLaterDate = new Date(prefs.getLong("rta_ask_later_date", 0));
        optOut = prefs.getBoolean("rta_opt_out", false);
    }

    // Asked later: the day criterion counts again from now.
    public static void saveRateState(Context context) {
        askLaterDate = new Date();
        prefs(context).edit().putLong("rta_ask_later_date", askLaterDate.getTime()).apply();
    }

    // Opted out: the prompt is not shown again, also after a restart.
    public static void saveOptOut(Context context) {
        optOut = true;
        prefs(context).edit().putBoolean("rta_opt_out", true).apply();
    }

    // Dismissed: the launch count starts again.
    public static void saveDismissState(Context context) {
        // The static field is reset together with the stored value, so reads in this process match
        // the preferences until the next init increments the count.
        launchTimes = 0;
        prefs(context).edit().putInt("rta_launch_times", 0).apply();
    }
}
