/*
 * Shows the music that musicDatabase reports as downloaded, and reloads that list each time the
 * fragment becomes visible. onCreateView binds the views and attaches a MusicAdapter over
 * musicList with a DownloadItemListener. onSupportVisible then refills musicList in place and
 * switches between the list and the no-data layout.
 */
package com.free.musicz.download.fragment.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.free.musicz.download.R;
import com.free.musicz.download.model.Music;

import app.ui.adapter.MusicAdapter;
import app.ui.base.BaseFragment;
import app.ui.download.DownloadItemListener;

import java.util.ArrayList;

/**
 * Lists the downloaded music held by musicDatabase, or a no-data layout when there is none.
 */
public class DowloadFragment extends BaseFragment {
    @BindView(R.id.rvItem)
    public RecyclerView rvItem;
    @BindView(R.id.rlNotData)
    public RelativeLayout rlNotData;
    public MusicAdapter adapter;
    public ArrayList<Music> musicList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_music_download, container, false);
        ButterKnife.bind(this, rootView);
        // The adapter holds musicList itself, so onSupportVisible() refills that same list rather than replacing
        // it.
        adapter = new MusicAdapter(context, musicList);
        adapter.editMode = 1;
        adapter.listener = new DownloadItemListener(this);
        rvItem.setAdapter(adapter);

        return rootView;
    }


    @Override
    public void onSupportVisible() {
        // With no attached activity, throw null raises a NullPointerException before the list is
        // touched.
        if (activity == null) throw null;
        // Clearing first stops entries from an earlier visit from repeating; the adapter is only
        // notified when the new list is non-empty.
        musicList.clear();
        musicList.addAll(musicDatabase.getListDownloadedMusic());
        if (musicList.size() > 0) {
            rvItem.setVisibility(View.VISIBLE);
            rlNotData.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            rvItem.setVisibility(View.GONE);
            rlNotData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static DowloadFragment newInstance() {
        Bundle args = new Bundle();
        DowloadFragment fragment = new DowloadFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
