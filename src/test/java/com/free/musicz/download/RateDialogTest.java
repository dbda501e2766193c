/*
 * Checks when the start of MainActivity shows the rate dialog and what each way of leaving it
 * stores in the RateThisApp preferences. Each test seeds the counters and dates in those
 * preferences, starts the activity, and reads the shown dialog back through RateDialogHelper's
 * static dialogRef. A static listener records the callbacks in calls. The dialog shows on the
 * third launch or when install is six days old, but not within two days of an ask-later or after
 * opting out.
 */
package com.free.musicz.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.free.musicz.download.activities.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.rating.RateDialogHelper;

public class RateDialogTest extends TestSupport {
    SharedPreferences prefs;
    MainActivity activity;
    /**
     * Holds the listener calls in order, each followed by a space, so a whole sequence compares as
     * one string.
     */
    final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        // dialogRef and listener are static and outlive an activity, so each test clears the first
        // and sets the second, and tearDown clears the listener again.
        RateDialogHelper.dialogRef = null;
        RateDialogHelper.listener = new RateDialogHelper.Listener() {
            public void onRated() {
                calls.append("rated ");
            }

            public void onNotNow() {
                calls.append("notNow ");
            }
        };
        prefs = ApplicationProvider.getApplicationContext().getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        RateDialogHelper.listener = null;
    }

    /** Starts MainActivity; returns the rate dialog it shows, or null. */
    AlertDialog launch() {
        activity = TestSupport.startMain().get();
        AlertDialog dialog = RateDialogHelper.dialogRef == null ? null : RateDialogHelper.dialogRef.get();
        assertTrue(dialog == null || dialog.isShowing());
        return dialog;
    }

    AlertDialog launchAfter(int launches) {
        prefs.edit().putInt("rta_launch_times", launches).commit();
        return launch();
    }

    long daysAgo(int days) {
        return System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
    }

    void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    void assertAskedLaterNow() {
        assertEquals(0, prefs.getInt("rta_launch_times", -1));
        // daysAgo(0) is now, so the ask-later date must have been stored less than ten seconds
        // earlier.
        assertTrue(daysAgo(0) - prefs.getLong("rta_ask_later_date", 0) < 10000);
    }

    @Test
    public void thirdLaunchAsksAndRateNowOpensTheMarketForGood() {
        AlertDialog dialog = launchAfter(2);
        assertEquals(activity.getString(R.string.rta_dialog_ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertTrue(prefs.getBoolean("rta_opt_out", false));
        assertEquals("rated ", calls.toString());
        assertNull(RateDialogHelper.dialogRef.get());
        assertNull(launchAfter(5));
    }

    @Test
    public void shownByLaunchCountOrInstallDaysUnlessAskedLaterRecently() {
        assertNull(launch());
        assertEquals(1, prefs.getInt("rta_launch_times", 0));
        // With an install date six days back, the second launch shows the dialog although the
        // launch count is only 2.
        prefs.edit().putLong("rta_install_date", daysAgo(6)).commit();
        AlertDialog dialog = launch();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(RateDialogHelper.dialogRef.get());
        prefs.edit().putLong("rta_ask_later_date", daysAgo(2)).commit();
        // With zero launches and an ask-later two days back, the dialog stays off even though the
        // install date is still six days old.
        assertNull(launchAfter(0));
    }

    @Test
    public void noThanksOptsOutForGoodAndCancelOnlyPutsTheDialogOff() {
        click(launchAfter(2), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("notNow ", calls.toString());
        assertAskedLaterNow();
        assertTrue(prefs.getBoolean("rta_opt_out", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(launchAfter(5)); // a new start reads the stored opt-out

        prefs.edit().remove("rta_opt_out").commit();
        AlertDialog dialog = launchAfter(2);
        // After the stored opt-out is removed and the activity restarts, the in-memory flag reads
        // false.
        assertFalse(RateDialogHelper.optOut);
        // Cancelling, like the negative button, calls onNotNow and puts the next ask off, but
        // leaves optOut false.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("notNow notNow ", calls.toString());
        assertAskedLaterNow();
        assertFalse(RateDialogHelper.optOut);
        assertNull(RateDialogHelper.dialogRef.get());
    }
}
