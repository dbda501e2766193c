/*
 * Handles taps and removals in the download list of DowloadFragment.
 */
package app.ui.download;

import app.ui.adapter.MusicAdapter;
import app.model.PlayEvent;

import com.free.musicz.download.fragment.download.DowloadFragment;
import com.free.musicz.download.fragment.player.PlayerFragment;
import com.free.musicz.download.model.Music;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

public class DownloadItemListener implements MusicAdapter.OnMusicActionListener {
    public final DowloadFragment fragment;

    public DownloadItemListener(DowloadFragment f) {
        this.fragment = f;
    }

    @Override
    public void onMusicClick(ArrayList<Music> musics, int position) {
        // Plays from fragment.musicList and not from the musics argument, so position must index
        // the fragment's list. The new player fragment is posted on EventBus instead of being
        // shown here.
        PlayEvent playEvent = new PlayEvent(PlayerFragment.newInstance(fragment.musicList, position));
        EventBus.getDefault().post(playEvent);
    }

    @Override
    public void onMusicRemove(Music music) {
        // Passing 0 deletes the stored row. The file is then removed from disk, and
        // onSupportVisible is called directly to repeat what the fragment does when it becomes
        // visible.
        fragment.musicDatabase.updateMusic(music, 0);
        new File(music.getPath()).delete();
        fragment.onSupportVisible();
    }
}
