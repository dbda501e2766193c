/*
 * Pairs the main fragment with one chosen Music as a DownloadTarget; the class itself defines no
 * methods, only these two fields.
 */
package app.ui;

import com.free.musicz.download.fragment.MainFragment;
import com.free.musicz.download.model.Music;

import app.download.DownloadTarget;

public class MusicSelectListener implements DownloadTarget {
    public final MainFragment fragment;
    public final Music music;

    public MusicSelectListener(MainFragment fragment, Music music) {
        this.fragment = fragment;
        this.music = music;
    }
}
