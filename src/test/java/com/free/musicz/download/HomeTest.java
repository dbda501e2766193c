/*
 * Exercises the home tab after start-up. Its lists fill with fixed counts, and the week range
 * button refills the most-viewed list. Clicking the second new track opens SearchFragment seeded
 * with that track.
 */
package com.free.musicz.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.free.musicz.download.activities.MainActivity;
import com.free.musicz.download.fragment.MainFragment;
import com.free.musicz.download.fragment.home.HomeFragment;
import com.free.musicz.download.fragment.search.SearchFragment;
import com.free.musicz.download.model.Music;

import java.time.Duration;

import org.junit.Test;

public class HomeTest extends TestSupport {

    @Test
    public void homeFillsRangeTabRefillsAndItemOpensSeededSearch() {
        MainActivity activity = TestSupport.startMain().get();
        HomeFragment home = (HomeFragment) activity.findFragment(MainFragment.class).tabs[0];
        assertEquals(5, home.topHotList.size());
        assertEquals(10, home.rvTopNew.getAdapter().getItemCount());
        assertEquals("Summer Breeze", home.topViewsList.get(0).getName()); // most views today
        assertEquals(10, home.topViewsList.size());

        // The week range refills topViewsList and the most-viewed adapter, and the checks below
        // run only after TestSupport.settle().
        home.tvWeek.performClick();
        TestSupport.settle();
        assertEquals("Love in Paris", home.topViewsList.get(0).getName()); // most views this week
        assertEquals(14, home.rvTopViews.getAdapter().getItemCount());
        assertEquals(10, home.topDownloadsList.size());

        // Runs queued layout so that findViewByPosition(1) has a view to return; before layout it
        // returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Read before the click, so the search fields can be compared with this exact track.
        Music second = home.topNewList.get(1);
        home.rvTopNew.getLayoutManager().findViewByPosition(1).performClick();
        TestSupport.settle();
        SearchFragment search = activity.findFragment(SearchFragment.class);
        assertEquals(second.getId(), search.seedMusic.getId());
        assertEquals(second.getName(), search.etSearch.getText().toString());
    }
}
