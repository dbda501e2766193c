/*
 * Plays a list of tracks and shows the current one: newInstance packs the list and a start index
 * into arguments, onCreate reads them back and picks currentMusic, onCreateView binds views, loads
 * the banner and registers for EventBus, and onLazyInitView either reattaches to what the playback
 * service already has loaded or starts the list. After that, playEvent and progressDownload react
 * to events from the service and the downloader, while progressRunnable polls the ExoPlayer every
 * 300 ms for the elapsed time and seek position. handler, player and currentMusic are shared by
 * these paths, and onDestroyView stops both the events and the polling.
 */
package com.free.musicz.download.fragment.player;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.free.musicz.download.R;
import com.free.musicz.download.model.Music;
import com.free.musicz.download.views.progressbar.CircularProgressBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.xw.repo.BubbleSeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.db.MusicDatabase;
import app.model.TrackInfo;
import app.ui.base.CommonFragment;
import app.ui.player.PlayerBannerAdListener;
import app.ui.player.PlayerBannerListener;
import app.ui.player.PlayerSeekListener;
import app.player.PlaybackStateEvent;
import app.player.PlayerManager;
import app.util.FacebookAdIds;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Player screen for one list of tracks. It mirrors the playback service's state through EventBus
 * events and drives playback through playerManager.
 */
public class PlayerFragment extends CommonFragment {

    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvStart)
    public TextView tvStart;
    @BindView(R.id.tvEnd)
    public TextView tvEnd;
    @BindView(R.id.pbData)
    public CircularProgressBar pbData;
    @BindView(R.id.ivPlay)
    public ImageView ivPlay;
    @BindView(R.id.ivPrev)
    public ImageView ivPrev;
    @BindView(R.id.ivNext)
    public ImageView ivNext;
    @BindView(R.id.rlDownload)
    public RelativeLayout rlDownload;
    @BindView(R.id.adViewContainer)
    public RelativeLayout adViewContainer;
    @BindView(R.id.adView)
    public AdView admobBanner;
    @BindView(R.id.ivThumb)
    public ImageView ivThumb;
    @BindView(R.id.tvDesc)
    public TextView tvDesc;
    @BindView(R.id.bsbVolume)
    public BubbleSeekBar bsbVolume;
    @BindView(R.id.pbLoading)
    public ProgressBar pbLoading;
    @BindView(R.id.rlAds)
    public RelativeLayout rlAds;

    /**
     * Handler that runs progressRunnable on the thread that created it; set in onCreateView.
     */
    public Handler handler;
    /**
     * Taken from playerManager.service in onLazyInitView and null before then.
     */
    public SimpleExoPlayer player;
    /**
     * Track shown on screen; it starts as musicList at position and is replaced by the service's
     * track on every buffering event and on reattach.
     */
    public Music currentMusic;
    /**
     * Queried in playEvent to decide whether the download button is shown.
     */
    public MusicDatabase downloadStore;

    public List<Music> musicList = new ArrayList<>();
    /**
     * Index into musicList of the track to start, passed through newInstance.
     */
    public int position = 0;

    public com.facebook.ads.AdView facebookAdView;



    /**
     * The keys listMusic and position must match the ones read back in onCreate.
     */
    public static PlayerFragment newInstance(ArrayList<Music> data, int position) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("listMusic", data);
        args.putInt("position", position);
        PlayerFragment fragment = new PlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                tvStart.setText(appUtils.formatDuration(player.getCurrentPosition()));
                // The seek bar runs 0..1000 of the duration, so at 30000 ms of 120000 ms it is set
                // to 250. A zero duration or a null player throws here, the catch logs it and the
                // repost below is skipped, so the polling stops.
                bsbVolume.setProgress((player.getCurrentPosition() * 1000L / player.getDuration()));
                // Reposts itself, so it keeps running until removeCallbacks is called in
                // playEvent, onLazyInitView, or onDestroyView.
                handler.postDelayed(this, 300);
            } catch (Exception e) {
                Logger.d(e.toString());

            }
        }
    };


    /**
     * Fills name, description and rounded cover from currentMusic; it does nothing while
     * currentMusic is null, and any failure is only logged.
     */
    public final void updateTrackInfo() {
        try {
            if (currentMusic != null) {
                tvName.setText(currentMusic.getName());
                tvDesc.setText(currentMusic.getDesc());
                RequestOptions sharedOptions =
                        new RequestOptions()
                                .transform(new RoundedCorners(appUtils.dpToPx(activity, 10F)));

                // The cover loads at half size first and falls back to the default image if
                // loading fails.
                Glide.with(activity)
                        .load(currentMusic.getThumb())
                        .thumbnail(0.5f)
                        .placeholder(R.drawable.ic_default_image)
                        .error(R.drawable.ic_default_image)
                        .apply(sharedOptions)
                        .into(ivThumb);
            }
        } catch (Exception e) {
            Logger.d(e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        ButterKnife.bind(this, view);
        rlAds.setVisibility(View.INVISIBLE);
        // The AdMob request is built here but handed only to the Facebook banner's listener,
        // together with this fragment.
        AdRequest adRequest = new AdRequest.Builder().build();
        facebookAdView = new com.facebook.ads.AdView(activity, FacebookAdIds.bannerId, AdSize.BANNER_HEIGHT_50);
        adViewContainer.addView(facebookAdView);
        facebookAdView.setAdListener(new PlayerBannerAdListener(this, adRequest));
        admobBanner.setAdListener(new PlayerBannerListener(this));
        facebookAdView.loadAd();
        // This handler must exist before any progressRunnable post or removeCallbacks call,
        // including those in onLazyInitView and playEvent.
        handler = new Handler();
        // Dragging the seek bar is handled by PlayerSeekListener, which gets this fragment.
        bsbVolume.setOnProgressChangedListener(new PlayerSeekListener(this));
        updateTrackInfo();
        // Registered with the view and unregistered in onDestroyView, so a view recreated from the
        // back stack receives events again.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any failure here, such as missing arguments or a position outside the list, is
            // logged and leaves currentMusic null because it is assigned last; updateTrackInfo
            // then draws nothing and onLazyInitView goes straight to startPlayback.
            musicList = getArguments().getParcelableArrayList("listMusic");
            position = getArguments().getInt("position", 0);
            musicApi.logDownload(musicList.get(position), 1);
            downloadStore = new MusicDatabase(activity);
            currentMusic = musicList.get(position);
        } catch (Exception e) {
            Logger.d(e.toString());
        }
    }

    @Subscribe
    public void playEvent(PlaybackStateEvent event) {
        // Buffering makes the screen take the service's current track, hide play and download and
        // show the spinner. Ready restores the play button and sets its icon and the polling from
        // isPlaying. State 5 shows the play icon and stops polling, and other states are ignored.
        switch (event.state) {
            case Player.STATE_BUFFERING:
                ivPlay.setVisibility(View.INVISIBLE);
                pbLoading.setVisibility(View.VISIBLE);
                currentMusic = playerManager.service.currentMusic;
                rlDownload.setVisibility(View.GONE);
                updateTrackInfo();
                break;
            case Player.STATE_READY:
                // The download button appears only for tracks not yet stored in downloadStore,
                // with its circle reset to 0.
                if (downloadStore.hasMusic(currentMusic.getId())) {
                    rlDownload.setVisibility(View.GONE);
                } else {
                    rlDownload.setVisibility(View.VISIBLE);
                    pbData.setProgress(0F);
                }
                ivPlay.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.GONE);
                if (playerManager.isPlaying()) {
                    ivPlay.setImageResource(R.drawable.ic_pause);
                    handler.post(progressRunnable);
                } else {
                    ivPlay.setImageResource(R.drawable.ic_play);
                    handler.removeCallbacks(progressRunnable);
                }
                // Uses player, which is set in onLazyInitView. An event arriving before that throws a
                // NullPointerException that is not caught.
                tvEnd.setText(appUtils.formatDuration(player.getDuration()));
                break;
            case 5:
                ivPlay.setImageResource(R.drawable.ic_play);
                handler.removeCallbacks(progressRunnable);
                break;
        }
    }

    /**
     * Download progress for any track. Only events whose musicId equals the current track's id
     * update the circle. The progress runs 0..1000 of bytesTotal, so 512 of 2048 bytes gives 250.
     */
    @Subscribe
    public void progressDownload(TrackInfo trackInfo) {
        try {
            // Events for other tracks are ignored; a null currentMusic throws here and is logged.
            if (trackInfo.musicId.equals(currentMusic.getId())) {
                // Shown for every matching event; state 1 below hides it again and state 0 resets
                // the circle to 0.
                rlDownload.setVisibility(View.VISIBLE);
                if (trackInfo.state == -1) {
                    // A zero bytesTotal throws here, which is caught and logged.
                    pbData.setProgress(trackInfo.bytesDone * 1000L / trackInfo.bytesTotal);
                } else if (trackInfo.state == 1) {
                    rlDownload.setVisibility(View.GONE);
                } else if (trackInfo.state == 0) {
                    pbData.setProgress(0F);
                }
            }
        } catch (Exception e) {
            Logger.d(e.toString());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // handler is set in onCreateView, so it exists whenever a view was created and is now
        // being destroyed.
        handler.removeCallbacks(progressRunnable);
    }

    // Shows the track that the service already has loaded, playing or paused, or starts playback
    // of the given list.
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        try {
            player = playerManager.service.player;
            // Reattaches only when the service is past idle and already holds the same track id as
            // this screen; otherwise playback of musicList restarts at position. A null service or
            // service track throws, is logged, and neither branch runs.
            if (player != null && player.getPlaybackState() != Player.STATE_IDLE && currentMusic != null
                    && currentMusic.getId().equals(playerManager.service.currentMusic.getId())) {
                currentMusic = playerManager.service.currentMusic;
                updateTrackInfo();
                if (playerManager.isPlaying()) {
                    ivPlay.setImageResource(R.drawable.ic_pause);
                    handler.post(progressRunnable);
                } else {
                    ivPlay.setImageResource(R.drawable.ic_play);
                    handler.removeCallbacks(progressRunnable);
                }
                tvEnd.setText(appUtils.formatDuration(player.getDuration()));
            } else {
                startPlayback();
            }
        } catch (Exception e) {
            Logger.d(e.toString());
        }
    }

    public final void startPlayback() {
        // PlayerManager.bound is a static flag; when it is false the call is retried once after
        // 800 ms without checking it again.
        if (PlayerManager.bound) {
            playerManager.play(musicList, position);
        } else {
            // Not bound yet: try again a little later.
            new Handler().postDelayed(() -> playerManager.play(musicList, position), 800);
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Vertical enter and exit animation for this screen.
        return new DefaultVerticalAnimator();
    }
}
