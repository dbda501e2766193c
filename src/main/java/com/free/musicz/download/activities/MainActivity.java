/*
 * Main screen activity. On creation it initialises the two ad SDKs and starts and binds the music
 * service through PlayerManager. It then decides from RateDialogHelper's stored state whether to
 * show a rating prompt. Last, it installs MainFragment as the root fragment unless one already
 * exists. onDestroy unbinds the service only while the static PlayerManager.bound flag is set,
 * then clears that flag. Fragment transitions use a horizontal slide animator.
 */
package com.free.musicz.download.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.free.musicz.download.R;
import com.free.musicz.download.fragment.MainFragment;
import app.player.PlayerManager;
import app.rating.RateCancelListener;
import app.rating.RateNeverListener;
import app.rating.RateDialogHelper;
import app.rating.RateDismissListener;
import app.rating.RateNowListener;
import com.free.musicz.download.service.MusicService;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class MainActivity extends SupportActivity {

    /**
     * Set from PlayerManager.getInstance() in onCreate; its serviceConnection is used both to bind
     * here and to unbind in onDestroy.
     */
    public PlayerManager playerManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this);
        RequestConfiguration.Builder requestConfiguration = new RequestConfiguration.Builder();
        // Starts true; the opt-out and launch/day checks below can only turn it off.
        boolean showRateDialog = true;
        requestConfiguration.setTestDeviceIds(Arrays.asList("6ABF52DCCF385BCC9A32E89E68FFB893"));
        AdSettings.addTestDevice("b222e285-5fc3-4ef5-891e-43083c46e2bd");

        setContentView(R.layout.activity_main);
        playerManager = PlayerManager.getInstance();
        Context applicationContext = getApplicationContext();
        // Start the music service (in the foreground on API 26+) and bind to it
        try {
            Intent intent = new Intent(applicationContext, MusicService.class);
            // From API 26 a service started from an app must go through startForegroundService,
            // and that service is then expected to call startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                applicationContext.startForegroundService(intent);
            } else {
                applicationContext.startService(intent);
            }
            // BIND_AUTO_CREATE creates the service if it is not running; the binder is delivered
            // to PlayerManager's connection.
            applicationContext.bindService(intent, playerManager.serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            // A failure in starting or binding is only logged, and the activity carries on without
            // the service.
            Logger.d(e.toString());
        }

        RateDialogHelper.init(this);
        // A new config object replaces the previous one each time the activity is created.
        RateDialogHelper.config = new RateDialogHelper.RateConfig(3, 5);
        // No rating dialog after opting out, or while too few launches and too few days have passed
        if (!RateDialogHelper.optOut) {
            // Dates are checked only while launches are below criteriaLaunchTimes; the dialog is
            // then hidden if either the install date or the ask-later date is newer than
            // criteriaInstallDays. For example, with 5 days the limit is 432,000,000 ms, so an
            // install 2 days ago hides it. Once launches reach the threshold, the dialog shows
            // regardless of dates.
            if (RateDialogHelper.launchTimes < RateDialogHelper.config.criteriaLaunchTimes) {
                long toMillis = TimeUnit.DAYS.toMillis(RateDialogHelper.config.criteriaInstallDays);
                if (new Date().getTime() - RateDialogHelper.installDate.getTime() < toMillis
                        || new Date().getTime() - RateDialogHelper.askLaterDate.getTime() < toMillis) {
                    showRateDialog = false;
                }
            }
        } else {
            showRateDialog = false;
        }
        if (showRateDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            WeakReference<AlertDialog> dialogRef = RateDialogHelper.dialogRef;
            // A dialog still held by the static weak reference blocks a second one. A collected or
            // never-set reference lets a new dialog be built.
            if (dialogRef == null || dialogRef.get() == null) {
                int titleId = RateDialogHelper.config.titleId;
                // A config id of 0 means unset, so the bundled rta_dialog string resources are
                // used for title, message and both buttons.
                int title = titleId == 0 ? R.string.rta_dialog_title : titleId;
                int messageId = RateDialogHelper.config.messageId;
                int message = messageId == 0 ? R.string.rta_dialog_message : messageId;
                int cancelButtonId = RateDialogHelper.config.cancelButtonId;
                int cancelText = cancelButtonId == 0 ? R.string.rta_dialog_cancel : cancelButtonId;
                int okButtonId = RateDialogHelper.config.okButtonId;
                int okText = okButtonId == 0 ? R.string.rta_dialog_ok : okButtonId;
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setCancelable(RateDialogHelper.config.cancelable);
                // The positive button gets RateNowListener and the negative RateNeverListener.
                // Cancel and dismiss each get their own listener.
                RateNowListener okListener = new RateNowListener(this);
                builder.setPositiveButton(okText, okListener);
                RateNeverListener neverListener = new RateNeverListener(this);
                builder.setNegativeButton(cancelText, neverListener);
                builder.setOnCancelListener(new RateCancelListener(this));
                builder.setOnDismissListener(new RateDismissListener());
                AlertDialog dialog = builder.create();
                dialog.show();
                // Held weakly, so the static helper does not keep the dialog or this activity in
                // memory once they are released.
                RateDialogHelper.dialogRef = new WeakReference<>(dialog);
            }
        }

        // Load the main fragment as the root fragment
        if (findFragment(MainFragment.class) == null) {
            // When the system recreates the activity it restores its fragments, and the check
            // above keeps a second MainFragment from being added on top.
            MainFragment fragment = MainFragment.newInstance();
            loadRootFragment(R.id.fl_container, fragment);
        }
    }

    @Override
    public void onDestroy() {
        Context applicationContext = getApplicationContext();
        try {
            // bound is static and shared, and resetting it makes a later destroy skip the
            // unbind.
            if (PlayerManager.bound) {
                applicationContext.unbindService(playerManager.serviceConnection);
                PlayerManager.bound = false;
            }
        } catch (Exception e) {
            Logger.d(e.toString());
        }
        super.onDestroy();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Every fragment transition in this activity uses the horizontal slide animator.
        return new DefaultHorizontalAnimator();
    }
}
