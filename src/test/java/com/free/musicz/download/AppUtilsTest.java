/*
 * Unit checks for three helpers. Analytics logging must hand the exact Bundle on to
 * FirebaseAnalytics' recorded events. formatDuration must switch from mm:ss to hh:mm:ss at one
 * hour. PrefsHelper must return typed defaults for String, Boolean, Float, Integer and Long, and
 * nothing for Double.
 */
package com.free.musicz.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.junit.Test;

import app.util.AppUtils;
import app.util.PrefsHelper;

public class AppUtilsTest extends TestSupport {
    @Test
    public void analyticsEventIsLogged() {
        Context context = ApplicationProvider.getApplicationContext();
        Bundle params = new Bundle();
        params.putString("song", "Hello");
        AppUtils.logFirebaseEvent(context, "download_song", params);
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(context).events;
        assertEquals("download_song", events.get(events.size() - 1).first);
        // Uses assertSame, not assertEquals: the logged Bundle must be the same object, not an
        // equal copy.
        assertSame(params, events.get(events.size() - 1).second);
    }

    @Test
    public void formatDurationDropsTheHourFieldUnderAnHour() {
        AppUtils utils = new AppUtils();
        assertEquals("00:00", utils.formatDuration(0));
        // 65000 ms is 1 minute and 5 seconds, and both fields are padded to two digits.
        assertEquals("01:05", utils.formatDuration(65000));
        // 3599999 ms is 59 minutes 59.999 seconds. The leftover milliseconds are dropped, not
        // rounded up to an hour.
        assertEquals("59:59", utils.formatDuration(3599999));
        assertEquals("01:00:00", utils.formatDuration(3600000));
        assertEquals("01:02:05", utils.formatDuration(3725000));
        // 90000000 ms is 25 hours; the hour field keeps counting past 24 instead of rolling over
        // into days.
        assertEquals("25:00:00", utils.formatDuration(90000000));
    }

    @Test
    public void prefsGiveTypedDefaultsAndIgnoreOtherTypes() {
        // Clearing the singleton makes getInstance build a fresh helper for this test.
        PrefsHelper.instance = null;
        PrefsHelper prefs = PrefsHelper.getInstance();
        assertEquals("", prefs.get("none", String.class));
        assertEquals(false, prefs.get("none", Boolean.class));
        assertEquals(0f, prefs.get("none", Float.class), 0);
        assertEquals(0, (int) prefs.get("none", Integer.class));
        assertEquals(0L, (long) prefs.get("none", Long.class));
        // Double is unsupported: get returns null instead of a default, and put stores nothing.
        assertNull(prefs.get("none", Double.class));
        prefs.put("ratio", 1.5d);
        assertFalse(prefs.prefs.contains("ratio"));
        prefs.put("count", 7L);
        assertEquals(7L, (long) prefs.get("count", Long.class));
    }
}
