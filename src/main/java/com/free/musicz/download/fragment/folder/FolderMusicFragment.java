package com.free.musicz.download.fragment.folder;

import app.ui.base.BaseFragment;

/**
 * Declares no view fields, so its binding has nowhere to store rvItem.
 */
public class FolderMusicFragment extends BaseFragment {

}
