/*
 * Exercises the search screen against the local test server: opening it from the home tab, keyword
 * chips, typed suggestions, searching on each server tab and the no-data view, then how the id of
 * a seed track picks the server tab. assertResults checks the count and that every id starts with
 * the expected prefix, which tells which tab answered.
 */
package com.free.musicz.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.free.musicz.download.activities.MainActivity;
import com.free.musicz.download.fragment.MainFragment;
import com.free.musicz.download.fragment.home.HomeFragment;
import com.free.musicz.download.fragment.search.SearchFragment;
import com.free.musicz.download.model.Music;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;

import app.model.PlayEvent;

public class SearchTest extends TestSupport {
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = TestSupport.startMain().get();
    }

    static void assertResults(SearchFragment search, String prefix, int count) {
        assertEquals(count, search.musics.size());
        for (Music m : search.musics) assertTrue(m.getId(), m.getId().startsWith(prefix));
    }

    @Test
    public void chipsSuggestionsServerSearchAndNoData() {
        ((HomeFragment) activity.findFragment(MainFragment.class).tabs[0]).toolbar.performClick();
        TestSupport.settle();
        SearchFragment search = activity.findFragment(SearchFragment.class);
        // Opened from the toolbar, the screen has no seed track.
        assertNull(search.seedMusic);
        assertEquals(12, search.flKeyword.getChildCount()); // keywords of the month's most viewed tracks
        TextView chip = (TextView) search.flKeyword.getChildAt(2);
        assertEquals("love", chip.getText().toString());

        search.etSearch.setText("sum");
        TestSupport.settle();
        assertEquals(Arrays.asList("summer breeze", "summer"), search.suggestions);
        assertEquals(View.VISIBLE, search.rvSuggest.getVisibility());
        search.etSearch.setText("  ");
        // This is checked without settle, so a blank query must start no request at all, hide the
        // suggestion list and bring the keywords back.
        assertEquals(0, AndroidNetworking.pending.get());
        assertEquals(View.GONE, search.rvSuggest.getVisibility());
        assertEquals(View.VISIBLE, search.llKeyword.getVisibility());

        chip.performClick(); // searches "love" on the selected tab, Server 1 (Jamendo)
        TestSupport.settle();
        assertEquals("love", TestSupport.server.lastSearch);
        assertResults(search, "Jamendo_", 3);
        search.rvTags.getLayoutManager().findViewByPosition(1).performClick(); // Server 2 (Xiami)
        TestSupport.settle();
        // Switching the tab repeats the current query on that server, giving 3 results that all
        // carry the second tab's prefix.
        assertResults(search, "Xiami_", 3);
        assertEquals(3, search.rvItem.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.rvItem.getVisibility());
        search.rvTags.getLayoutManager().findViewByPosition(4).performClick(); // Server 5 sends the keyword too
        TestSupport.settle();
        assertResults(search, "MusicDl_", 3);

        search.etSearch.setText("zzzz");
        TestSupport.settle();
        // The IME search action submits the query; with no match, the no-data view replaces the
        // list.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.settle();
        assertEquals(View.VISIBLE, search.rlNotData.getVisibility());
        assertEquals(View.GONE, search.rvItem.getVisibility());
    }

    @Test
    public void seedIdPrefixSelectsItsServerElseServerOne() {
        // Each row holds the seed id, the tab index expected to be selected and the prefix
        // expected on the results; an unknown prefix falls back to index 0.
        String[][] cases = {{"Jamendo_1", "0", "Jamendo_"}, {"Xiami_3", "1", "Xiami_"}, {"FreeMp3cc_4", "2", "FreeMp3cc_"},
                {"NhacVn_5", "3", "NhacVn_"}, {"MusicDl_6", "4", "MusicDl_"}, {"Other_7", "0", "Jamendo_"}};
        for (String[] c : cases) {
            Music seed = new Music();
            seed.setId(c[0]);
            seed.setName("love");
            SearchFragment search = SearchFragment.newInstanceWithMusic(seed);
            // Each case gets a fresh fragment, shown by posting it as a PlayEvent, so each one
            // searches the seed's name on its own tab.
            EventBus.getDefault().post(new PlayEvent(search));
            TestSupport.settle();
            assertEquals(c[0], Integer.parseInt(c[1]), search.tagAdapter.selectedIndex);
            assertTrue(c[0], search.musics.size() > 0);
            assertResults(search, c[2], search.musics.size());
        }
    }
}
