package com.free.musicz.download.fragment.folder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.free.musicz.download.R;

import e.b.c_2;

/**
 * Looks up rvItem and then always throws, so binding this fragment never returns normally.
 */
public class FolderMusicFragment_ViewBinding implements Unbinder {

    public FolderMusicFragment_ViewBinding(FolderMusicFragment target, View source) {

        RecyclerView rvItem;
        rvItem = c_2.b(source, R.id.rvItem, "field 'rvItem'", RecyclerView.class);
        // FolderMusicFragment has no field to receive the view
        throw null;
    }
}
