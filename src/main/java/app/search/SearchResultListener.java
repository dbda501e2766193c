/*
 * Turns a tap on a search result into a PlayEvent posted on the default EventBus. The event
 * carries a player fragment built for the tapped list and position. Removal does nothing, and the
 * fragment passed to the constructor is not kept.
 */
package app.search;

import com.free.musicz.download.fragment.player.PlayerFragment;
import com.free.musicz.download.fragment.search.SearchFragment;
import com.free.musicz.download.model.Music;

import app.model.PlayEvent;
import app.ui.adapter.MusicAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class SearchResultListener implements MusicAdapter.OnMusicActionListener {

    public SearchResultListener(SearchFragment fragment) {

    }

    @Override
    public void onMusicClick(ArrayList<Music> musics, int position) {

        EventBus.getDefault().post(new PlayEvent(PlayerFragment.newInstance(musics, position)));
    }

    @Override
    public void onMusicRemove(Music music) {

    }
}
