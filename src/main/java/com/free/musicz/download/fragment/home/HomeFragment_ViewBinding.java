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

import e.b.b;
import e.b.c_2;

/**
 * Binds the home views and wires the toolbar and six range tabs to their handlers.
 */
public class HomeFragment_ViewBinding implements Unbinder {

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        View view;

        // The first lookup finds the view for the click listener, the second casts it into the
        // field.
        view = c_2.a(source, R.id.toolbar, "field 'toolbar' and method 'clickToolbar'");

        target.toolbar = c_2.a(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        toolbarView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                // Tapping the toolbar opens an empty SearchFragment through a PlayEvent.
                m.b.a.c_2.b().a(new PlayEvent(SearchFragment.newInstance()));
            }
        });
        target.imageSlider = c_2.b(source, R.id.imageSlider, "field 'imageSlider'", SliderLayout.class);
        target.rvTopViews = c_2.b(source, R.id.rvTopViews, "field 'rvTopViews'", RecyclerView.class);
        target.rvTopDown = c_2.b(source, R.id.rvTopDown, "field 'rvTopDown'", RecyclerView.class);
        target.rvTopNew = c_2.b(source, R.id.rvTopNew, "field 'rvTopNew'", RecyclerView.class);

        view = c_2.a(source, R.id.tvDay, "field 'tvDay' and method 'clickDay'");

        target.tvDay = c_2.a(view, R.id.tvDay, "field 'tvDay'", TextView.class);
        tvDayView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                // The index and pending type must be set before updateRangeTabs, which reads both.
                target.dayWeekMonthIndex = 0;
                target.pendingRequestType = 0;
                target.updateRangeTabs();
            }
        });

        view = c_2.a(source, R.id.tvMonth, "field 'tvMonth' and method 'clickMonth'");

        target.tvMonth = c_2.a(view, R.id.tvMonth, "field 'tvMonth'", TextView.class);
        tvMonthView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                // Month is index 2 and week index 1, matching the switch in updateRangeTabs.
                target.dayWeekMonthIndex = 2;
                target.pendingRequestType = 0;
                target.updateRangeTabs();
            }
        });

        view = c_2.a(source, R.id.tvWeek, "field 'tvWeek' and method 'clickWeek'");

        target.tvWeek = c_2.a(view, R.id.tvWeek, "field 'tvWeek'", TextView.class);
        tvWeekView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.dayWeekMonthIndex = 1;
                target.pendingRequestType = 0;
                target.updateRangeTabs();
            }
        });

        view = c_2.a(source, R.id.tvDayDown, "field 'tvDayDown' and method 'clickDayDown'");

        target.tvDayDown = c_2.a(view, R.id.tvDayDown, "field 'tvDayDown'", TextView.class);
        tvDayDownView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                // Pending type 1 routes the reply to the top downloads list.
                target.dayWeekMonthDownIndex = 0;
                target.pendingRequestType = 1;
                target.updateRangeTabs();
            }
        });

        view = c_2.a(source, R.id.tvWeekDown, "field 'tvWeekDown' and method 'clickWeekDown'");

        target.tvWeekDown = c_2.a(view, R.id.tvWeekDown, "field 'tvWeekDown'", TextView.class);
        tvWeekDownView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.dayWeekMonthDownIndex = 1;
                target.pendingRequestType = 1;
                target.updateRangeTabs();
            }
        });

        view = c_2.a(source, R.id.tvMonthDown, "field 'tvMonthDown' and method 'clickMonthDown'");

        target.tvMonthDown = c_2.a(view, R.id.tvMonthDown, "field 'tvMonthDown'", TextView.class);
        tvMonthDownView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.dayWeekMonthDownIndex = 2;
                target.pendingRequestType = 1;
                target.updateRangeTabs();
            }
        });

        // The layout id is swipeRefresh while the field is swipeRefreshLayout.
        target.swipeRefreshLayout = c_2.b(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.nsvRoot = c_2.b(source, R.id.nsvRoot, "field 'nsvRoot'", NestedScrollView.class);
    }

    /**
     * Keeps each clickable view the listeners were set on.
     */
    public View toolbarView;
    public View tvDayView;
    public View tvMonthView;
    public View tvWeekView;
    public View tvDayDownView;
    public View tvWeekDownView;
    public View tvMonthDownView;
}
