package com.free.musicz.download;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.androidnetworking.AndroidNetworking;
import com.free.musicz.download.activities.MainActivity;
import com.free.musicz.download.service.MusicService;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.player.PlayerManager;
import app.util.PrefsHelper;
import standin.server.StandInServer;

/** Base of the tests: starts the stand-in server for each test, resets the app's process-wide singletons, runs the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
    public static StandInServer server;

    @Before
    public void startApp() throws Exception {
        // A fresh server each test; its url goes into stubs.server, so the networking stub sends
        // every host there.
        server = StandInServer.start(0);
        System.setProperty("stubs.server", server.url());
        // Process-wide singletons are cleared so no state from an earlier test leaks in.
        PrefsHelper.instance = null;
        PlayerManager.instance = null;
        PlayerManager.bound = false;
        // EventBus keeps its default bus in a static field; clearing it drops subscribers left by
        // earlier tests.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // A click on a ButterKnife view blocks clicks until the looper runs; a test may end before that.
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("stubs.server");
    }

    /** Runs the main looper until the condition holds (requests and engine threads post back to it). */
    public static void waitUntil(BooleanSupplier done) {
        // Ten seconds of wall time, not looper time; beyond that the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short sleep gives OkHttp and player threads time to post their results.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for every request in flight, then runs what they posted. */
    public static void settle() {
        // Counts only requests made through the networking stub.
        waitUntil(() -> AndroidNetworking.pending.get() == 0);
        // One more idle runs what the last callbacks posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The playback service as Android would bind it to MainActivity. */
    public static MusicService bindService() {
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // Binding to MusicService now returns this instance's binder, so the activity and the test
        // share one service.
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .setComponentNameAndServiceForBindService(
                        new ComponentName(ApplicationProvider.getApplicationContext(), MusicService.class), service.onBind(null));
        return service;
    }

    public static ActivityController<MainActivity> startMain() {
        // Bound before the activity starts so its bind finds the service.
        bindService();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller;
    }
}
