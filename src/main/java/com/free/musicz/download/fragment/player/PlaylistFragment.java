/*
 * Shows the playback service's queue in a RecyclerView and marks the track being played. musicList
 * is handed to the adapter by reference in onCreateView and filled later in onLazyInitView, which
 * then refreshes the list and scrolls to the current index. While the view exists, the fragment
 * listens on EventBus and moves the mark on each buffering event.
 */
package com.free.musicz.download.fragment.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.free.musicz.download.R;
import com.free.musicz.download.model.Music;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.ui.adapter.MusicAdapter;
import app.ui.base.CommonFragment;
import app.ui.player.PlaylistBannerAdListener;
import app.ui.player.PlaylistBannerListener;
import app.ui.player.PlaylistItemListener;
import app.player.PlaybackStateEvent;
import app.util.FacebookAdIds;
import com.google.android.exoplayer2.Player;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlaylistFragment extends CommonFragment {

    @BindView(R.id.rvPlaylist)
    public RecyclerView rvPlaylist;

    @BindView(R.id.adViewContainer)
    public RelativeLayout adViewContainer;
    @BindView(R.id.adView)
    public AdView admobBanner;
    @BindView(R.id.rlAds)
    public RelativeLayout rlAds;

    public MusicAdapter adapter;
    /**
     * Same list object the adapter draws, so additions show only after notifyDataSetChanged.
     */
    public ArrayList<Music> musicList = new ArrayList<>();



    public com.facebook.ads.AdView facebookAdView;

    public static PlaylistFragment newInstance() {
        Bundle args = new Bundle();
        PlaylistFragment fragment = new PlaylistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlist, container, false);
        ButterKnife.bind(this, view);

        adapter = new MusicAdapter(activity, musicList);
        // Taps on rows go to PlaylistItemListener, which gets this fragment.
        adapter.listener = new PlaylistItemListener(this);
        rvPlaylist.setAdapter(adapter);

        // Unlike on the player screen, the ad area starts as GONE and takes no space.
        rlAds.setVisibility(View.GONE);
        AdRequest adRequest = new AdRequest.Builder().build();
        facebookAdView = new com.facebook.ads.AdView(activity, FacebookAdIds.bannerId, AdSize.BANNER_HEIGHT_50);
        adViewContainer.addView(facebookAdView);
        facebookAdView.setAdListener(new PlaylistBannerAdListener(this, adRequest));
        admobBanner.setAdListener(new PlaylistBannerListener(this));
        facebookAdView.loadAd();
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with register in onCreateView, as in PlayerFragment.
        EventBus.getDefault().unregister(this);
    }

    // Fills the list from the playback service and highlights the current track.
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        try {
            // addAll appends the service's playlist to whatever the list already holds; with a
            // null service the exception is logged and the list is left as it was.
            musicList.addAll(playerManager.service.playlist);
            // selectedPosition is the row the adapter highlights, and scrolling to it brings the
            // current track into view.
            adapter.selectedPosition = playerManager.service.currentIndex;
            adapter.notifyDataSetChanged();
            rvPlaylist.scrollToPosition(playerManager.service.currentIndex);
        } catch (Exception e) {
            Logger.d(e.toString());
        }
    }

    @Subscribe
    public void playEvent(PlaybackStateEvent event) {
        Logger.d(String.valueOf(event.state));
        switch (event.state) {
            // Only buffering moves the highlight, since that state is reported when the service
            // starts loading a track; the list itself is not reloaded, so a changed queue is not
            // shown.
            case Player.STATE_BUFFERING:
                adapter.selectedPosition = playerManager.service.currentIndex;
                adapter.notifyDataSetChanged();
                break;
        }
    }

}
