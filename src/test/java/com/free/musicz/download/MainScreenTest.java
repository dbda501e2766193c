/*
 * Tests MainActivity's main screen: the two tabs switched from the bottom bar, screens pushed by
 * posting a PlayEvent, the two-press back exit, and the interstitial that can come before a pushed
 * screen. start stores value_random_ads before launching, so the setting is in place when the
 * activity starts. open posts a new SearchFragment. MobileAds.failLoads is a static switch that is
 * reset after each test.
 */
package com.free.musicz.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.free.musicz.download.activities.MainActivity;
import com.free.musicz.download.fragment.MainFragment;
import com.free.musicz.download.fragment.download.DowloadFragment;
import com.free.musicz.download.fragment.home.HomeFragment;
import com.free.musicz.download.fragment.search.SearchFragment;
import com.free.musicz.download.views.bottombar.BottomBar;
import com.google.android.gms.ads.MobileAds;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.model.PlayEvent;
import app.util.PrefsHelper;

public class MainScreenTest extends TestSupport {
    MainActivity activity;
    MainFragment main;

    @After
    public void tearDown() {
        // The flag is static, so without this reset ad loads would keep failing in later tests.
        MobileAds.failLoads = false;
    }

    void start(int randomAds) {
        // With 0, a posted screen opens at once; with 1, an interstitial comes first, as the
        // second test shows.
        PrefsHelper.getInstance().put("value_random_ads", randomAds);
        activity = TestSupport.startMain().get();
        main = activity.findFragment(MainFragment.class);
    }

    SearchFragment open() {
        SearchFragment screen = SearchFragment.newInstance();
        EventBus.getDefault().post(new PlayEvent(screen));
        return screen;
    }

    @Test
    public void tabsSwitchPlayEventOpensItsScreenAndBackTwiceExits() {
        start(0);
        assertTrue(main.tabs[0] instanceof HomeFragment && main.tabs[1] instanceof DowloadFragment);
        // Home shows first, and the downloads tab is added but hidden.
        assertTrue(main.tabs[0].isVisible() && main.tabs[1].isHidden());
        BottomBar bar = main.getView().findViewById(R.id.bottomBar);
        bar.getChildAt(1).performClick();
        assertTrue(main.tabs[1].isVisible() && main.tabs[0].isHidden() && bar.getChildAt(1).isSelected());
        bar.getChildAt(0).performClick();
        assertTrue(main.tabs[0].isVisible() && main.tabs[1].isHidden() && bar.getChildAt(0).isSelected());

        SearchFragment screen = open();
        // The pushed screen hides MainFragment rather than being shown over it.
        assertTrue(screen.isVisible() && main.isHidden());
        TestSupport.settle();
        screen.pop();
        assertTrue(!screen.isAdded() && main.isVisible());

        // The first back press only shows the exit toast; the second press finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anInterstitialComesFirstAndTheScreenOpensWhenItCloses() {
        start(1);
        SearchFragment first = open();
        // With random ads on, the screen is not added until the interstitial has run.
        assertFalse(first.isAdded() || main.adMobAd.isLoaded());
        // Set before idling, so the AdMob load that follows the interstitial fails.
        MobileAds.failLoads = true;
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the interstitial has closed, the screen is visible and AdMob holds no
        // loaded ad.
        assertTrue(first.isVisible() && !main.adMobAd.isLoaded());
        TestSupport.settle();
        first.pop();
        // AdMob's reload failed, so Facebook's interstitial comes first now
        assertTrue(main.facebookAd.isAdLoaded());
        SearchFragment second = open();
        // Opening consumes Facebook's loaded ad, and the screen again waits for the ad before it
        // appears.
        assertFalse(second.isAdded() || main.facebookAd.isAdLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isVisible());
        TestSupport.settle();
    }
}
