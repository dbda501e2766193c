/*
 * On a tap in the PlaylistFragment list, this marks the row as selected, plays the list from that
 * position and scrolls the row into view. Removal does nothing.
 */
package app.ui.player;

import com.free.musicz.download.fragment.player.PlaylistFragment;
import com.free.musicz.download.model.Music;

import app.ui.adapter.MusicAdapter;

import java.util.ArrayList;

public class PlaylistItemListener implements MusicAdapter.OnMusicActionListener {
    public final PlaylistFragment fragment;

    public PlaylistItemListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMusicClick(ArrayList<Music> musics, int position) {
        // selectedPosition is set before notifyDataSetChanged so that the rebind sees the new
        // position.
        fragment.adapter.selectedPosition = position;
        fragment.playerManager.play(musics, position);
        fragment.adapter.notifyDataSetChanged();
        fragment.rvPlaylist.scrollToPosition(position);
    }

    @Override
    public void onMusicRemove(Music music) {

    }
}
