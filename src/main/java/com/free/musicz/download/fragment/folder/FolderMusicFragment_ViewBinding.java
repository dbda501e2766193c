/*
 * Binds one view for FolderMusicFragment; the constructor does all the work and unbind leaves the
 * field as set.
 */
package com.free.musicz.download.fragment.folder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.free.musicz.download.R;

import butterknife.internal.Utils;

/**
 * Fills the FolderMusicFragment rvItem field from the inflated layout by id.
 */
public class FolderMusicFragment_ViewBinding implements Unbinder {

    /**
     * Throws at bind time if the layout has no rvItem or it is not a RecyclerView.
     */
    public FolderMusicFragment_ViewBinding(FolderMusicFragment target, View source) {

        target.rvItem = Utils.findRequiredViewAsType(source, R.id.rvItem, "field 'rvItem'", RecyclerView.class);
    }

    public void unbind() {
    }
}
