/*
 * Hosts the home and downloads tabs under a bottom bar whose listener is given this fragment, and
 * listens on the default EventBus from onCreate to onDestroy. A PlayEvent stores its target in
 * pendingFragment, then either opens it at once or first shows whichever interstitial has loaded.
 * The two ads are requested in onCreate, and the listener of each is built with this fragment. An
 * EmptyModel event starts a download of the track that is playing, reposting each progress report
 * as a TrackInfo event with the track's id.
 */
package com.free.musicz.download.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.free.musicz.download.R;
import com.free.musicz.download.fragment.download.DowloadFragment;
import com.free.musicz.download.fragment.home.HomeFragment;
import com.free.musicz.download.model.Music;
import com.free.musicz.download.views.bottombar.BottomBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.download.task.DownloadParams;
import app.download.task.DownloadTask;
import app.model.EmptyModel;
import app.model.PlayEvent;
import app.model.TrackInfo;
import app.player.PlayerManager;
import app.ui.BottomBarListener;
import app.ui.MainAdClosedListener;
import app.ui.MainInterstitialListener;
import app.ui.MusicSelectListener;
import app.ui.base.BaseFragment;
import app.util.AdUnitIds;
import app.util.FacebookAdIds;
import app.util.PrefsHelper;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Random;

/**
 * Root screen: the Home and Downloads tabs over a bottom bar; opens the screens that PlayEvents carry.
 */
public class MainFragment extends BaseFragment {
    public SupportFragment[] tabs = new SupportFragment[2];
    public SupportFragment pendingFragment;
    public InterstitialAd adMobAd;
    public com.facebook.ads.InterstitialAd facebookAd;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy covers the fragment's whole life, so
        // events also arrive while no view exists.
        EventBus.getDefault().register(this);
        adMobAd = new InterstitialAd(context);
        adMobAd.setAdUnitId(AdUnitIds.adUnitId);
        adMobAd.setAdListener(new MainAdClosedListener(this));
        // Both ads are requested at creation so that one may be ready by the first PlayEvent;
        // onPlayEvent shows one only if it reports loaded.
        adMobAd.loadAd(new AdRequest.Builder().build());
        facebookAd = new com.facebook.ads.InterstitialAd(context, FacebookAdIds.interstitialId);
        facebookAd.setAdListener(new MainInterstitialListener(this));
        facebookAd.loadAd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ((BottomBar) view.findViewById(R.id.bottomBar)).setOnTabSelectedListener(new BottomBarListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the fragment is restored, its existing children are looked up first; only when Home
        // is absent are both tabs created and loaded into fl_tab_container, with index 0 (Home)
        // shown.
        tabs[0] = findChildFragment(HomeFragment.class);
        tabs[1] = findChildFragment(DowloadFragment.class);
        if (tabs[0] == null) {
            tabs[0] = HomeFragment.newInstance();
            tabs[1] = DowloadFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_tab_container, 0, tabs[0], tabs[1]);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // An interstitial comes first about once in value_random_ads opens; its close listener opens the screen.
    @Subscribe
    public void onPlayEvent(PlayEvent event) {
        pendingFragment = event.payload;
        // The check value > 0 keeps nextInt from getting a bound of zero or less; e.g. value 3
        // gives 0, 1 or 2, so an ad is tried one time in three, and value 1 tries every time.
        int value = PrefsHelper.getInstance().get("value_random_ads", Integer.class);
        if (value > 0 && new Random().nextInt(value) == 0) {
            // The adMobAd interstitial is tried first and facebookAd second; if neither has
            // loaded, the screen opens directly below.
            if (adMobAd.isLoaded()) {
                adMobAd.show();
                return;
            }
            if (facebookAd.isAdLoaded()) {
                facebookAd.show();
                return;
            }
        }
        showFragment(pendingFragment);
    }

    // The player's download button: downloads the playing track into the storage directory.
    @Subscribe
    public void onDownload(EmptyModel event) {
        // The track is read when the event arrives, and it names the file, e.g. name "Song" with
        // id "42" gives "Song_42.mp3".
        final Music music = PlayerManager.getInstance().service.currentMusic;
        DownloadParams params = new DownloadParams(music.getUrl(), appUtils.getStorageDirectory(context), music.getName() + "_" + music.getId() + ".mp3");
        // The lambda captures music, so every progress post carries this track's id even if
        // playback moves to another track.
        params.listener = (done, total) -> EventBus.getDefault().post(new TrackInfo(music.getId(), done, total, -1));
        new DownloadTask(params).enqueue(new MusicSelectListener(this, music));
    }

    /**
     * Pushes the fragment on top of this one with the fragmentation library's start call.
     */
    public void showFragment(SupportFragment fragment) {
        start(fragment);
    }
}
