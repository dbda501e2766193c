/*
 * Checks both outcomes of the splash screen. With the local test server up, it stores the fetched
 * config and opens MainActivity. With the server stopped, it still opens MainActivity and leaves
 * list_server empty.
 */
package com.free.musicz.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.free.musicz.download.activities.MainActivity;
import com.free.musicz.download.activities.SplashActivitiy;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.AdUnitIds;
import app.util.PrefsHelper;

public class StartupTest extends TestSupport {

    @Test
    public void splashStoresTheConfigAndOpensMain() {
        SplashActivitiy splash = Robolectric.buildActivity(SplashActivitiy.class).setup().get();
        TestSupport.settle();
        // The server list is stored as text that starts with "[".
        assertTrue(PrefsHelper.getInstance().get("list_server", String.class).startsWith("["));
        assertTrue(PrefsHelper.getInstance().get("value_random_ads", Integer.class) > 0);
        assertTrue(AdUnitIds.adUnitId.length() > 0);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once MainActivity is started.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensMainWhenTheConfigRequestFails() {
        // Stopping the server before the splash starts makes its config request fail.
        TestSupport.server.stop();
        SplashActivitiy splash = Robolectric.buildActivity(SplashActivitiy.class).setup().get();
        TestSupport.settle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PrefsHelper.getInstance().get("list_server", String.class));
    }
}
