/*
 * Builds the home screen from one home request and lets the user switch the top-views and
 * top-downloads lists between day, week and month ranges. onLazyInitView and onRefresh send the
 * full request with type -1. Range clicks, wired in the binding class, set pendingRequestType and
 * call updateRangeTabs, which sends a search request. Both kinds of reply reach onResponse through
 * musicApi.listener, which tells them apart by requestType and, for range replies, by
 * pendingRequestType. The adapters share the fragment's lists by reference, so the lists are
 * cleared and refilled in place and the adapters are then notified.
 */
package com.free.musicz.download.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.free.musicz.download.R;
import com.free.musicz.download.fragment.search.SearchFragment;
import com.free.musicz.download.model.Music;
import com.free.musicz.download.views.slider.SliderLayout;

import app.ui.adapter.MusicAdapter;
import app.ui.adapter.MusicHomeAdapter;
import app.model.PlayEvent;
import app.ui.base.BaseFragment;
import app.ui.home.HomeItemListener;
import app.views.slider.TextSliderView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import com.androidnetworking.error.ANError;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.imageSlider)
    public SliderLayout imageSlider;

    @BindView(R.id.rvTopViews)
    public RecyclerView rvTopViews;
    @BindView(R.id.rvTopDown)
    public RecyclerView rvTopDown;
    @BindView(R.id.rvTopNew)
    public RecyclerView rvTopNew;

    @BindView(R.id.swipeRefresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.nsvRoot)
    public NestedScrollView nsvRoot;

    @BindView(R.id.tvDay)
    public TextView tvDay;
    @BindView(R.id.tvMonth)
    public TextView tvMonth;
    @BindView(R.id.tvWeek)
    public TextView tvWeek;

    @BindView(R.id.tvDayDown)
    public TextView tvDayDown;
    @BindView(R.id.tvMonthDown)
    public TextView tvMonthDown;
    @BindView(R.id.tvWeekDown)
    public TextView tvWeekDown;

    public MusicHomeAdapter topViewsAdapter;
    public MusicHomeAdapter topDownAdapter;
    public MusicAdapter topNewAdapter;
    /**
     * topHotList feeds only the image slider and has no adapter; the other three lists are passed
     * to adapters in onCreateView.
     */
    public List<Music> topHotList = new ArrayList<>();
    public List<Music> topViewsList = new ArrayList<>();
    public List<Music> topDownloadsList = new ArrayList<>();
    public ArrayList<Music> topNewList = new ArrayList<>();
    /**
     * Selected range tab per section: 0 is day, 1 is week and 2 is month, matching the click
     * handlers in HomeFragment_ViewBinding.
     */
    public int dayWeekMonthIndex = 0;
    public int dayWeekMonthDownIndex = 0;
    // 0: top views tabs, 1: top downloads tabs, -1: none pending
    public int pendingRequestType = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);
        swipeRefreshLayout.setOnRefreshListener(this);
        topViewsAdapter = new MusicHomeAdapter(context, topViewsList);
        // Tapping an item posts a PlayEvent carrying a SearchFragment built for that music; the
        // top-downloads adapter below does the same.
        topViewsAdapter.listener = music -> EventBus.getDefault().post(new PlayEvent(SearchFragment.newInstanceWithMusic(music)));
        rvTopViews.setAdapter(topViewsAdapter);

        topDownAdapter = new MusicHomeAdapter(context, topDownloadsList);
        topDownAdapter.listener = music -> EventBus.getDefault().post(new PlayEvent(SearchFragment.newInstanceWithMusic(music)));
        rvTopDown.setAdapter(topDownAdapter);

        topNewAdapter = new MusicAdapter(context, topNewList);
        topNewAdapter.listener = new HomeItemListener(this);
        rvTopNew.setAdapter(topNewAdapter);
        return rootView;
    }

    @Override
    public void onError(ANError error, int requestType) {
        // The dialog is only hidden when isVisible() holds; the refresh spinner is stopped on every error.
        if (isVisible()) loadingDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        // With no attached activity, throw null raises a NullPointerException, so the dialog is
        // not shown and no request is sent.
        if (activity == null) throw null;
        loadingDialog.show();
        // Request type -1 marks the full home load, which onResponse tells apart from the range
        // requests.
        musicApi.postForm("http://songs.example/Service/api/dl/home", new HashMap<>(), -1);
        // Replies and errors for the request come back to this fragment's onResponse and onError
        // through this listener.
        musicApi.listener = this;
    }

    @Override
    public void onRefresh() {
        // A swipe reruns the full home load, which shows the loading dialog again and replaces all
        // four lists.
        onLazyInitView(null);
    }

    @Override
    public void onResponse(JSONObject jsonObject, int requestType) {
        // For any reply the dialog and spinner are stopped and the scroll content is shown, even
        // when status is not 1 and nothing is updated.
        if (isVisible()) loadingDialog.dismiss();
        nsvRoot.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        try {
            if (jsonObject.optInt("status") == 1) {
                // Type -1 is the full home load; any other type is handled as a range search
                // reply.
                if (requestType == -1) {
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    // All four lists are cleared first. If a key is missing, optString gives an
                    // empty string, Gson returns null for it and addAll throws. The catch below
                    // logs that, leaving that list and the later ones empty and the adapters not
                    // notified.
                    topHotList.clear();
                    topViewsList.clear();
                    topDownloadsList.clear();
                    topNewList.clear();
                    topHotList.addAll(new Gson().fromJson(dataObject.optString("topHot"), new TypeToken<List<Music>>() {
                    }.getType()));
                    topViewsList.addAll(new Gson().fromJson(dataObject.optString("topViews"), new TypeToken<List<Music>>() {
                    }.getType()));
                    topDownloadsList.addAll(new Gson().fromJson(dataObject.optString("topDownloads"), new TypeToken<List<Music>>() {
                    }.getType()));
                    topNewList.addAll(new Gson().fromJson(dataObject.optString("topNew"), new TypeToken<List<Music>>() {
                    }.getType()));


                    // Old slides are dropped and the static slider adapter is refreshed before the
                    // new slides are added, so a refresh does not stack slides.
                    imageSlider.sliderViews.clear();
                    
                    SliderLayout.sliderAdapter.refresh();
                    ArrayList<TextSliderView> listSliders = new ArrayList<>();
                    for (int index = 0; index < topHotList.size(); index++) {
                        // Each slide's click handler captures its own music item and posts a
                        // PlayEvent for it.
                        final Music music = topHotList.get(index);
                        TextSliderView textSliderView = new TextSliderView(context);
                        textSliderView
                                .setImageUrl(music.getThumb());

                        textSliderView.description = music.getName();
                        textSliderView.onSliderClickListener = slider -> EventBus.getDefault().post(new PlayEvent(SearchFragment.newInstanceWithMusic(music)));
                        listSliders.add(textSliderView);
                    }
                    imageSlider.setListSlider(listSliders);
                    topViewsAdapter.notifyDataSetChanged();
                    topDownAdapter.notifyDataSetChanged();
                    topNewAdapter.notifyDataSetChanged();
                } else {
                    // Range replies carry a JSON array under data. pendingRequestType, set by the
                    // clicked tab, picks which list this replaces; with -1 neither list changes.
                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    List<Music> dataList = new Gson().fromJson(dataArray.toString(), new TypeToken<List<Music>>() {
                    }.getType());
                    if (pendingRequestType == 0) {
                        topViewsList.clear();
                        topViewsList.addAll(dataList);
                        topViewsAdapter.notifyDataSetChanged();
                    }
                    if (pendingRequestType == 1) {
                        topDownloadsList.clear();
                        topDownloadsList.addAll(dataList);
                        topDownAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            Logger.d(e.toString());
        }
        // Reset after every reply, including a failed status or a parse error; onError leaves it
        // unchanged.
        pendingRequestType = -1;
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Highlights the selected range tab and requests that range's list
    public final void updateRangeTabs() {
        // pendingRequestType 0 updates the view-range tabs; any other value, such as the 1 set by
        // the download tabs, updates the download-range tabs. Each branch first greys all three
        // tabs, then highlights the chosen one and sends a search whose first argument is that
        // tab's own request code. For example, tvWeek with index 1 sends 6.
        if (pendingRequestType == 0) {
            tvDay.setBackgroundResource(R.drawable.bg_textview_disable);
            tvWeek.setBackgroundResource(R.drawable.bg_textview_disable);
            tvMonth.setBackgroundResource(R.drawable.bg_textview_disable);
            switch (dayWeekMonthIndex) {
                case 0:
                    tvDay.setBackgroundResource(R.drawable.bg_textview_selected);
                    musicApi.searchMusic(5, "", 0, 20);
                    break;
                case 1:
                    tvWeek.setBackgroundResource(R.drawable.bg_textview_selected);
                    musicApi.searchMusic(6, "", 0, 20);
                    break;
                case 2:
                    tvMonth.setBackgroundResource(R.drawable.bg_textview_selected);
                    musicApi.searchMusic(7, "", 0, 20);
                    break;
            }
        } else {
            tvDayDown.setBackgroundResource(R.drawable.bg_textview_disable);
            tvWeekDown.setBackgroundResource(R.drawable.bg_textview_disable);
            tvMonthDown.setBackgroundResource(R.drawable.bg_textview_disable);
            // An index outside 0 to 2 leaves all three tabs greyed and sends no request.
            switch (dayWeekMonthDownIndex) {
                case 0:
                    tvDayDown.setBackgroundResource(R.drawable.bg_textview_selected);
                    musicApi.searchMusic(9, "", 0, 20);
                    break;
                case 1:
                    tvWeekDown.setBackgroundResource(R.drawable.bg_textview_selected);
                    musicApi.searchMusic(10, "", 0, 20);
                    break;
                case 2:
                    tvMonthDown.setBackgroundResource(R.drawable.bg_textview_selected);
                    musicApi.searchMusic(11, "", 0, 20);
                    break;
            }
        }
    }
}
