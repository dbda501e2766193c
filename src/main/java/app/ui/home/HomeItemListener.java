/*
 * Handles taps in the home list by posting a PlayEvent that opens a search fragment for the tapped
 * track. The HomeFragment passed in is not kept, and removal does nothing.
 */
package app.ui.home;

import app.ui.adapter.MusicAdapter;
import app.model.PlayEvent;

import com.free.musicz.download.fragment.home.HomeFragment;
import com.free.musicz.download.fragment.search.SearchFragment;
import com.free.musicz.download.model.Music;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class HomeItemListener implements MusicAdapter.OnMusicActionListener {

    public HomeItemListener(HomeFragment f) {
    }

    @Override
    public void onMusicClick(ArrayList<Music> musics, int position) {
        // position must lie inside musics; otherwise get throws IndexOutOfBoundsException.
        PlayEvent playEvent = new PlayEvent(SearchFragment.newInstanceWithMusic(musics.get(position)));
        EventBus.getDefault().post(playEvent);
    }

    @Override
    public void onMusicRemove(Music music) {
    }
}
