/*
 * Binds PlaylistFragment's list and ad views from fragment_playlist by id and makes ivClose pop
 * the fragment; ButterKnife.bind in onCreateView builds it. A missing id throws from findRequired
 * with the quoted text as its message.
 */
package com.free.musicz.download.fragment.player;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.free.musicz.download.R;
import com.google.android.gms.ads.AdView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlaylistFragment_ViewBinding implements Unbinder {
  /**
   * Kept after binding; unbind does not touch it.
   */
  public View close;

  public PlaylistFragment_ViewBinding(final PlaylistFragment target, View source) {
    View view;
    target.rvPlaylist = Utils.findRequiredViewAsType(source, R.id.rvPlaylist, "field 'rvPlaylist'", RecyclerView.class);
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", RelativeLayout.class);
    target.admobBanner = Utils.findRequiredViewAsType(source, R.id.adView, "field 'admobBanner'", AdView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'clickClose'");
    close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Closing pops the screen, and onDestroyView then unregisters it from EventBus.
        target.pop();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
