/*
 * Robolectric tests for downloading tracks. The player's download button fetches the served mp3
 * into the storage directory and records it in MusicDatabase. The downloads tab lists, plays and
 * deletes stored tracks, and DownloadTask derives its id from folder, name and suffix. Tests start
 * MainActivity through TestSupport.startMain, reach the player by posting a PlayEvent, and poll
 * with TestSupport.waitUntil for the service or views to change. States, registered on EventBus,
 * collects the TrackInfo states the download code posts.
 */
package com.free.musicz.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.free.musicz.download.activities.MainActivity;
import com.free.musicz.download.adapter.holder.MusicHolder;
import com.free.musicz.download.fragment.MainFragment;
import com.free.musicz.download.fragment.download.DowloadFragment;
import com.free.musicz.download.fragment.home.HomeFragment;
import com.free.musicz.download.fragment.player.PlayerFragment;
import com.free.musicz.download.model.Music;
import com.free.musicz.download.service.MusicService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.db.MusicDatabase;
import app.download.DownloadError;
import app.download.TaskState;
import app.download.task.DownloadParams;
import app.download.task.DownloadTask;
import app.model.PlayEvent;
import app.model.TrackInfo;
import app.player.PlayerManager;
import app.ui.MusicSelectListener;
import app.util.AppUtils;

public class DownloadsTest extends TestSupport {
    final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Collects TrackInfo states in the order they arrive. It must be registered on the default
     * EventBus before a download starts, or it misses the states.
     */
    public static class States {
        public final List<Integer> states = new ArrayList<>();

        @Subscribe
        public void on(TrackInfo info) {
            states.add(info.state);
        }
    }

    /**
     * Builds a Music row whose url points at /media/1.mp3 on the test server and whose path is the
     * given file.
     */
    static Music track(String id, String name, String path) {
        Music m = new Music();
        m.setId(id);
        m.setName(name);
        m.setDesc("Luna Waves");
        m.setThumb("");
        m.setUrl(TestSupport.server.url() + "/media/1.mp3");
        m.setPath(path);
        return m;
    }

    static MusicHolder row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the list out
        // Returns null when no view holder is bound at that position.
        return (MusicHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** The player on the home screen's most viewed track (with its stream uri, as search results carry it), ready. */
    static PlayerFragment playFirstHomeTrack(MainActivity activity) {
        // Tab 0 of MainFragment is the home screen, and its topViewsList must already be filled
        // when this is called.
        Music music = ((HomeFragment) activity.findFragment(MainFragment.class).tabs[0]).topViewsList.get(0);
        music.setUri(Uri.parse(music.getUrl()));
        // A one-track playlist starting at index 0; posting the PlayEvent opens this fragment on
        // the main screen.
        PlayerFragment player = PlayerFragment.newInstance(new ArrayList<>(Collections.singletonList(music)), 0);
        EventBus.getDefault().post(new PlayEvent(player));
        // Returns only after the service's playType reaches 3, which the tests treat as the ready
        // point.
        TestSupport.waitUntil(() -> PlayerManager.getInstance().service.playType == 3);
        return player;
    }

    @Test
    public void playingTrackDownloadsToItsFileRowAndDownloadsTab() throws IOException {
        MainActivity activity = TestSupport.startMain().get();
        MainFragment main = activity.findFragment(MainFragment.class);
        PlayerFragment player = playFirstHomeTrack(activity);
        // The download button is visible for a streamed track that is not stored yet.
        assertEquals(View.VISIBLE, player.rlDownload.getVisibility());
        player.rlDownload.performClick();
        // The button hiding marks the end of the download; the database and file checks below rely
        // on this wait.
        TestSupport.waitUntil(() -> player.rlDownload.getVisibility() == View.GONE);

        Music stored = main.musicDatabase.getListDownloadedMusic().get(0);
        assertEquals("Jamendo_1", stored.getId());
        // Files are named <name>_<id>.mp3 in the storage directory, so here the name is Summer
        // Breeze and the id is Jamendo_1.
        File file = new File(main.appUtils.getStorageDirectory(context), "Summer Breeze_Jamendo_1.mp3");
        assertEquals(file.getPath(), stored.getPath());
        // Fetches the stored url again and compares the result byte for byte with the written
        // file.
        try (InputStream in = new URL(stored.getUrl()).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        assertEquals("Download success!", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        ((ViewGroup) activity.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        // After the bottom bar's second child is clicked, tabs[1] shows the downloaded track as
        // its only row.
        DowloadFragment downloads = (DowloadFragment) main.tabs[1];
        assertEquals(1, downloads.rvItem.getAdapter().getItemCount());
        assertEquals("Summer Breeze", row(downloads.rvItem, 0).tvName.getText().toString());

        // Played again with the server stopped, the track can only play from its downloaded file.
        TestSupport.server.stop();
        // stopPlayback must bring playType back to 1 first, so that the replay below is a fresh
        // start.
        MusicService service = PlayerManager.getInstance().service;
        service.stopPlayback();
        TestSupport.waitUntil(() -> service.playType == 1);
        // No assertion follows: the wait for playType 3 inside playFirstHomeTrack is the check.
        playFirstHomeTrack(activity);
    }

    @Test
    public void failingDownloadPostsStateZeroAndStoresNothing() {
        MainActivity activity = TestSupport.startMain().get();
        PlayerFragment player = playFirstHomeTrack(activity);
        assertEquals(View.VISIBLE, player.rlDownload.getVisibility());
        // Registered before the server stops and before the click, so state 0 cannot be posted
        // before the subscriber exists.
        States states = new States();
        EventBus.getDefault().register(states);
        TestSupport.server.stop();
        player.rlDownload.performClick();
        TestSupport.waitUntil(() -> states.states.contains(0));
        assertEquals("Download music error!", ShadowToast.getTextOfLatestToast());
        // The button is visible again after the failure.
        assertEquals(View.VISIBLE, player.rlDownload.getVisibility());
        assertTrue(activity.findFragment(MainFragment.class).musicDatabase.getListDownloadedMusic().isEmpty());
    }

    @Test
    public void downloadsTabListsPlaysAndRemoves() throws IOException {
        // Seeds a downloaded track before start-up: a 32000-byte file of zeros plus a database row
        // written with updateMusic(..., 1), using the same file naming as a real download.
        File file = new File(new AppUtils().getStorageDirectory(context), "Summer Breeze_Jamendo_1.mp3");
        Files.write(file.toPath(), new byte[32000]);
        new MusicDatabase(context).updateMusic(track("Jamendo_1", "Summer Breeze", file.getPath()), 1);
        MainActivity activity = TestSupport.startMain().get();
        ((ViewGroup) activity.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        DowloadFragment downloads = (DowloadFragment) activity.findFragment(MainFragment.class).tabs[1];
        assertEquals(View.VISIBLE, downloads.rvItem.getVisibility());

        // Clicking the row opens the player for that track, and the service must then play the
        // local file path.
        row(downloads.rvItem, 0).itemView.performClick();
        PlayerFragment player = activity.findFragment(PlayerFragment.class);
        assertEquals("Jamendo_1", player.currentMusic.getId());
        MusicService service = PlayerManager.getInstance().service;
        TestSupport.waitUntil(() -> service.playType == 3);
        assertEquals(file.getPath(), service.currentMusic.getUri().getPath());

        activity.onBackPressed();
        // The row's close button deletes both the database row and the file. With no rows left,
        // the tab swaps the list for its empty view.
        row(downloads.rvItem, 0).rlClose.performClick();
        assertFalse(downloads.musicDatabase.hasMusic("Jamendo_1"));
        assertFalse(file.exists());
        assertEquals(View.VISIBLE, downloads.rlNotData.getVisibility());
        assertEquals(View.GONE, downloads.rvItem.getVisibility());
    }

    @Test
    public void updateMusicInsertsWithDelOneAndDeletesWithDelZero() {
        // The second argument of updateMusic selects insert (1) or delete (0); hasMusic looks rows
        // up by id only.
        MusicDatabase db = new MusicDatabase(context);
        Music m = track("Xiami_3", "Electric Heart", "/x/Electric Heart_Xiami_3.mp3");
        db.updateMusic(m, 1);
        assertTrue(db.hasMusic("Xiami_3"));
        assertFalse(db.hasMusic("Xiami_8"));
        assertEquals("/x/Electric Heart_Xiami_3.mp3", db.getListDownloadedMusic().get(0).getPath());
        db.updateMusic(m, 0);
        assertFalse(db.hasMusic("Xiami_3"));
        assertTrue(db.getListDownloadedMusic().isEmpty());
    }

    static DownloadTask task(String folder, String name, String suffix) {
        // Every task points at /missing on the test server, so each download fails.
        DownloadParams params = new DownloadParams(TestSupport.server.url() + "/missing", folder, name);
        params.suffix = suffix;
        return new DownloadTask(params);
    }

    @Test
    public void taskIdFollowsFolderNameSuffixAndCancelledTaskIgnoresFail() {
        String dir = context.getFilesDir().getPath();
        List<DownloadTask> tasks = new ArrayList<>();
        // Five tasks. Tasks 0 and 1 are identical, while tasks 2, 3 and 4 each change one of
        // folder, name or suffix.
        for (String[] t : new String[][]{{dir, "a", ".mp3"}, {dir, "a", ".mp3"}, {dir + "/b", "a", ".mp3"}, {dir, "b", ".mp3"}, {dir, "a", ".m4a"}}) {
            DownloadTask task = task(t[0], t[1], t[2]);
            task.enqueue(null);
            tasks.add(task);
        }
        // Equal inputs give equal ids, and a change to any one of the three inputs gives a
        // different id.
        assertEquals(tasks.get(0).id, tasks.get(1).id);
        for (int i = 2; i < 5; i++) assertNotEquals(tasks.get(0).id, tasks.get(i).id);
        TestSupport.waitUntil(() -> tasks.stream().allMatch(t -> t.state == TaskState.FAILED));
        // Drains what the failures posted to the main thread, so the final isIdle check sees only
        // what the cancelled task posts.
        shadowOf(Looper.getMainLooper()).idle();

        DownloadTask cancelled = task(dir, "c", ".mp3");
        // A request is attached, so fail() runs with a listener present.
        cancelled.request = new MusicSelectListener(null, track("Jamendo_1", "Summer Breeze", ""));
        cancelled.state = TaskState.CANCELLED;
        // A failure that arrives after cancellation must leave the state CANCELLED and post
        // nothing to the main looper.
        cancelled.fail(new DownloadError(new IOException("late")));
        assertEquals(TaskState.CANCELLED, cancelled.state);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
