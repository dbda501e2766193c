/*
 * Connects HomeFragment's fields to the inflated home layout and gives the toolbar and the six
 * range tabs their click handlers. Each clickable view is looked up once, cast into its field,
 * kept in a matching View field and given a DebouncingOnClickListener, which drops clicks that
 * come too close together. The tab handlers only change state on the fragment and call
 * updateRangeTabs, which sends the request. The toolbar handler posts a PlayEvent with a plain
 * SearchFragment.
 */
package com.free.musicz.download.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.free.musicz.download.R;
import com.free.musicz.download.fragment.search.SearchFragment;
import com.free.musicz.download.views.slider.SliderLayout;

import app.model.PlayEvent;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment_ViewBinding implements Unbinder {

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        View view;

        // findRequiredView throws if the id is absent and castView throws if the view has the
        // wrong type, so a layout change shows up at bind time.
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'clickToolbar'");

        target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        toolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A toolbar tap opens a search screen with no music preselected, unlike the item
                // taps in HomeFragment.
                EventBus.getDefault().post(new PlayEvent(SearchFragment.newInstance()));
            }
        });
        // The slider and the three lists get no click wiring here; their item taps are set up
        // through adapters in HomeFragment.
        target.imageSlider = Utils.findRequiredViewAsType(source, R.id.imageSlider, "field 'imageSlider'", SliderLayout.class);
        target.rvTopViews = Utils.findRequiredViewAsType(source, R.id.rvTopViews, "field 'rvTopViews'", RecyclerView.class);
        target.rvTopDown = Utils.findRequiredViewAsType(source, R.id.rvTopDown, "field 'rvTopDown'", RecyclerView.class);
        target.rvTopNew = Utils.findRequiredViewAsType(source, R.id.rvTopNew, "field 'rvTopNew'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.tvDay, "field 'tvDay' and method 'clickDay'");

        target.tvDay = Utils.castView(view, R.id.tvDay, "field 'tvDay'", TextView.class);
        tvDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both fields must be set before updateRangeTabs runs. The index picks the tab and
                // the request code, and pendingRequestType 0 picks the top-views section there and
                // the list that onResponse replaces.
                target.dayWeekMonthIndex = 0;
                target.pendingRequestType = 0;
                target.updateRangeTabs();
            }
        });

        view = Utils.findRequiredView(source, R.id.tvMonth, "field 'tvMonth' and method 'clickMonth'");

        target.tvMonth = Utils.castView(view, R.id.tvMonth, "field 'tvMonth'", TextView.class);
        tvMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Month is index 2 and week is index 1, so the handler order here does not follow
                // the index order.
                target.dayWeekMonthIndex = 2;
                target.pendingRequestType = 0;
                target.updateRangeTabs();
            }
        });

        view = Utils.findRequiredView(source, R.id.tvWeek, "field 'tvWeek' and method 'clickWeek'");

        target.tvWeek = Utils.castView(view, R.id.tvWeek, "field 'tvWeek'", TextView.class);
        tvWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dayWeekMonthIndex = 1;
                target.pendingRequestType = 0;
                target.updateRangeTabs();
            }
        });

        view = Utils.findRequiredView(source, R.id.tvDayDown, "field 'tvDayDown' and method 'clickDayDown'");

        target.tvDayDown = Utils.castView(view, R.id.tvDayDown, "field 'tvDayDown'", TextView.class);
        tvDayDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // pendingRequestType 1 sends updateRangeTabs to the download-range tabs and makes
                // onResponse replace topDownloadsList.
                target.dayWeekMonthDownIndex = 0;
                target.pendingRequestType = 1;
                target.updateRangeTabs();
            }
        });

        view = Utils.findRequiredView(source, R.id.tvWeekDown, "field 'tvWeekDown' and method 'clickWeekDown'");

        target.tvWeekDown = Utils.castView(view, R.id.tvWeekDown, "field 'tvWeekDown'", TextView.class);
        tvWeekDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dayWeekMonthDownIndex = 1;
                target.pendingRequestType = 1;
                target.updateRangeTabs();
            }
        });

        view = Utils.findRequiredView(source, R.id.tvMonthDown, "field 'tvMonthDown' and method 'clickMonthDown'");

        target.tvMonthDown = Utils.castView(view, R.id.tvMonthDown, "field 'tvMonthDown'", TextView.class);
        tvMonthDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Index 2 selects month, which gives request code 11 in updateRangeTabs.
                target.dayWeekMonthDownIndex = 2;
                target.pendingRequestType = 1;
                target.updateRangeTabs();
            }
        });

        // These are plain lookups with no listeners; the refresh listener itself is set in
        // HomeFragment.onCreateView.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.nsvRoot = Utils.findRequiredViewAsType(source, R.id.nsvRoot, "field 'nsvRoot'", NestedScrollView.class);
    }

    /**
     * References to the clickable views, set in the constructor alongside the listeners; unbind
     * leaves both the references and the listeners in place.
     */
    public View toolbarView;
    public View tvDayView;
    public View tvMonthView;
    public View tvWeekView;
    public View tvDayDownView;
    public View tvWeekDownView;
    public View tvMonthDownView;

    public void unbind() {
    }
}
