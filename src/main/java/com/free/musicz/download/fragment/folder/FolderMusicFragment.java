package com.free.musicz.download.fragment.folder;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.free.musicz.download.R;

import app.ui.base.BaseFragment;

/**
 * Holds the rvItem view that its binding fills.
 */
public class FolderMusicFragment extends BaseFragment {
    @BindView(R.id.rvItem)
    public RecyclerView rvItem;
}
