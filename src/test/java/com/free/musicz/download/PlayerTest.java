/*
 * Drives the player screen under Robolectric against the local test server. Tracks come from the
 * server's list, and a PlayerFragment is opened by posting a PlayEvent on the default EventBus.
 * Every step that changes the track waits until the playback service is ready again before the
 * views are checked. The helpers reach that service through PlayerManager.getInstance(), which
 * TestSupport clears before each test, so open must run first in a test.
 */
package com.free.musicz.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.musicz.download.activities.MainActivity;
import com.free.musicz.download.fragment.player.PlayerFragment;
import com.free.musicz.download.fragment.player.PlaylistFragment;
import com.free.musicz.download.model.Music;
import com.free.musicz.download.service.MusicService;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import app.model.PlayEvent;
import app.player.PlayerManager;

public class PlayerTest extends TestSupport {

    /** The first n tracks of the stand-in server's list, with their stream addresses as the search screen sets them. */
    static ArrayList<Music> tracks(int n) throws Exception {
        URL url = new URL(TestSupport.server.url() + "/api.example/api/dl/music?limit=" + n);
        ArrayList<Music> list = new Gson().fromJson(JsonParser.parseReader(new InputStreamReader(url.openStream()))
                .getAsJsonObject().get("data"), new TypeToken<ArrayList<Music>>() {}.getType());
        for (Music m : list) m.setUri(Uri.parse(m.getUrl()));
        return list;
    }

    static void ready(MusicService s) {
        // Runs the main looper through TestSupport.waitUntil until the player's playback state and
        // the service's playType both equal 3; it fails with an AssertionError after about ten
        // seconds.
        TestSupport.waitUntil(() -> s.player.getPlaybackState() == 3 && s.playType == 3);
    }

    /** MainActivity, then the player opened by the app's PlayEvent, playing. */
    static PlayerFragment open(ArrayList<Music> list, int position) {
        MainActivity main = TestSupport.startMain().get();
        // The fragment carries the list and the start position, and posting it as a PlayEvent is
        // how the app is asked to show it; the wait below lets the service load and start that
        // track.
        EventBus.getDefault().post(new PlayEvent(PlayerFragment.newInstance(list, position)));
        ready(PlayerManager.getInstance().service);
        return main.findFragment(PlayerFragment.class);
    }

    static void click(View view) {
        view.performClick();
        ready(PlayerManager.getInstance().service);
    }

    static void assertShows(PlayerFragment player, Music music) {
        assertEquals(music.getName(), player.tvName.getText().toString());
        assertEquals(music.getDesc(), player.tvDesc.getText().toString());
        assertEquals(music.getId(), PlayerManager.getInstance().service.currentMusic.getId());
    }

    @Test
    public void playerPlaysFromItsPositionWrapsAndSeeks() throws Exception {
        ArrayList<Music> list = tracks(3);
        PlayerFragment player = open(list, 2);
        MusicService service = PlayerManager.getInstance().service;
        assertShows(player, list.get(2));
        assertTrue(service.isPlaying());
        assertEquals(View.GONE, player.pbLoading.getVisibility());
        assertEquals("03:10", player.tvEnd.getText().toString());
        // Next from the last of three tracks wraps to the first, and previous from the first wraps
        // back to the last.
        click(player.ivNext);
        assertShows(player, list.get(0));
        click(player.ivPrev);
        assertShows(player, list.get(2));

        long duration = service.player.getDuration();
        float x = player.bsbVolume.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time and point make one tap at the horizontal middle of
        // bsbVolume, which must seek playback to half the duration within duration/50, that is 2%.
        player.bsbVolume.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        player.bsbVolume.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals(duration / 2, service.player.getCurrentPosition(), duration / 50);
    }

    @Test
    public void reopenedPausedTrackStaysAndARebuiltViewFollowsPlayback() throws Exception {
        ArrayList<Music> list = tracks(3);
        PlayerFragment player = open(list, 0);
        MusicService service = PlayerManager.getInstance().service;
        // Moves the main looper's clock five seconds on while the track plays; the click below
        // then pauses it, as the isPlaying check after reopening shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        player.ivPlay.performClick();
        player.getView().findViewById(R.id.ivClose).performClick();
        long at = service.player.getCurrentPosition();
        // Reopening the same list at the same position shows a new PlayerFragment, but the service
        // must keep the paused track where it was instead of restarting or seeking it.
        EventBus.getDefault().post(new PlayEvent(PlayerFragment.newInstance(list, 0)));
        shadowOf(Looper.getMainLooper()).idle();
        player = player.activity.findFragment(PlayerFragment.class);
        assertFalse(service.isPlaying());
        assertEquals(at, service.player.getCurrentPosition());
        assertShows(player, list.get(0));

        FragmentManager fm = player.getParentFragmentManager();
        // Detaching and attaching with commitNow destroys and rebuilds the fragment's view at
        // once; the track change that follows comes from the service alone, not from a click on
        // the screen.
        fm.beginTransaction().detach(player).commitNow();
        fm.beginTransaction().attach(player).commitNow();
        service.playNext();
        ready(service);
        assertShows(player, list.get(1));
    }

    static TextView row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idles first so that pending adapter updates are laid out;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and this
        // line would then throw.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvName);
    }

    @Test
    public void playlistHighlightsTheCurrentTrackAndPlaysATappedOne() throws Exception {
        ArrayList<Music> list = tracks(3);
        PlayerFragment player = open(list, 1);
        MusicService service = PlayerManager.getInstance().service;
        player.getView().findViewById(R.id.ivPlaylist).performClick();
        RecyclerView rows = player.activity.findFragment(PlaylistFragment.class).rvPlaylist;
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(list.get(0).getName(), row(rows, 0).getText().toString());
        assertTrue(row(rows, 1).isSelected());
        assertFalse(row(rows, 0).isSelected());
        // Tapping the third row must play that track and move the selection from row 1 to its own
        // row.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        ready(service);
        assertEquals(list.get(2).getId(), service.currentMusic.getId());
        assertTrue(row(rows, 2).isSelected());
        assertFalse(row(rows, 1).isSelected());
    }
}
