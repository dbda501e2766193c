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
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.player.PlayerManager;
import app.util.PrefsHelper;
import standin.server.StandInServer;

/** Starts the stand-in server for a test, resets the app's process-wide singletons and runs the main looper. */
public final class TestSupport {
    public static StandInServer server;

    public static void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("stubs.server", server.url());
        PrefsHelper.instance = null;
        PlayerManager.instance = null;
        PlayerManager.bound = false;
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    public static void tearDown() {
        server.stop();
        System.clearProperty("stubs.server");
    }

    /** Runs the main looper until the condition holds (requests and engine threads post back to it). */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for every request in flight, then runs what they posted. */
    public static void settle() {
        waitUntil(() -> AndroidNetworking.pending.get() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The playback service as Android would bind it to MainActivity. */
    public static MusicService bindService() {
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .setComponentNameAndServiceForBindService(
                        new ComponentName(ApplicationProvider.getApplicationContext(), MusicService.class), service.onBind(null));
        return service;
    }

    public static ActivityController<MainActivity> startMain() {
        bindService();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller;
    }
}
