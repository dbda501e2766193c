package com.free.musicz.download.fragment.folder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.free.musicz.download.R;

import butterknife.internal.Utils;

/**
 * Looks up rvItem and then always throws, so binding this fragment never returns normally.
 */
public class FolderMusicFragment_ViewBinding implements Unbinder {

    public FolderMusicFragment_ViewBinding(FolderMusicFragment target, View source) {

        RecyclerView rvItem;
        rvItem = Utils.findRequiredViewAsType(source, R.id.rvItem, "field 'rvItem'", RecyclerView.class);
        // FolderMusicFragment has no field to receive the view
        throw null;
    }

    public void unbind() {
    }
}
