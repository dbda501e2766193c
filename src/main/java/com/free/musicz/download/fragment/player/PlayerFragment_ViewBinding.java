/*
 * Wires PlayerFragment's @BindView fields to views of fragment_player by id and attaches the click
 * handlers; ButterKnife.bind in onCreateView builds it for the fragment. Each findRequired call
 * throws if the id is absent, using the quoted text in its message. Play, next and previous call
 * the playback service directly, while download, equalizer and playlist only post EventBus events
 * for other subscribers, and close pops the fragment. DebouncingOnClickListener ignores rapid
 * repeat clicks.
 */
package com.free.musicz.download.fragment.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.free.musicz.download.R;
import com.free.musicz.download.fragment.player.equalizer.EqualizerFragment;
import com.free.musicz.download.views.progressbar.CircularProgressBar;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.ads.AdView;
import com.xw.repo.BubbleSeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.model.EmptyModel;
import app.model.PlayEvent;

import org.greenrobot.eventbus.EventBus;

public class PlayerFragment_ViewBinding implements Unbinder {
  /**
   * Clickable views kept after binding; unbind leaves them and the target's fields as they are.
   */
  public View play;
  public View next;
  public View prev;
  public View download;
  public View equalizer;
  public View playlist;
  public View close;

  public PlayerFragment_ViewBinding(final PlayerFragment target, View source) {
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.bsbVolume = Utils.findRequiredViewAsType(source, R.id.bsbVolume, "field 'bsbVolume'", BubbleSeekBar.class);
    // ivPlay is looked up once, cast into the field and reused as the click target.
    view = Utils.findRequiredView(source, R.id.ivPlay, "field 'ivPlay' and method 'clickPlay'");
    target.ivPlay = Utils.castView(view, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    play = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // playerManager.service must be set by the time of a click, and the screen then follows
        // through playEvent rather than here.
        target.playerManager.service.togglePlayPause();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'clickNext'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playerManager.service.playNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPrev, "field 'ivPrev' and method 'clickPrev'");
    target.ivPrev = Utils.castView(view, R.id.ivPrev, "field 'ivPrev'", ImageView.class);
    prev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playerManager.service.playPrevious();
      }
    });
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", RelativeLayout.class);
    target.admobBanner = Utils.findRequiredViewAsType(source, R.id.adView, "field 'admobBanner'", AdView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rlDownload, "field 'rlDownload' and method 'clickDownload'");
    target.rlDownload = Utils.castView(view, R.id.rlDownload, "field 'rlDownload'", RelativeLayout.class);
    download = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Posts an EmptyModel event and does nothing else; the download itself is left to its
        // subscribers.
        EventBus.getDefault().post(new EmptyModel());
      }
    });
    target.pbData = Utils.findRequiredViewAsType(source, R.id.pbData, "field 'pbData'", CircularProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivEqualizer, "method 'clickEqualizer'");
    equalizer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The equalizer opens only when the service's playType equals STATE_READY; otherwise a
        // long toast asks the user to wait.
        if (target.playerManager.service.playType == Player.STATE_READY) {
          // The new screen is sent as a PlayEvent for a subscriber to show, not pushed from here.
          EventBus.getDefault().post(new PlayEvent(EqualizerFragment.newInstance()));
        } else {
          Toast.makeText(target.activity, "Wait loading music...!!!", Toast.LENGTH_LONG).show();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlaylist, "method 'clickPlaylist'");
    playlist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Opens the playlist the same way, without any state check.
        EventBus.getDefault().post(new PlayEvent(PlaylistFragment.newInstance()));
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'clickClose'");
    close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Leaves the screen through pop, after which the fragment's onDestroyView unregisters it
        // and stops the polling.
        target.pop();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
