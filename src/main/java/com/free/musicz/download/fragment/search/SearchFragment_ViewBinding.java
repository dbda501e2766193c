/*
 * Connects the bound fields of SearchFragment to views in the inflated layout and wires two click
 * targets. Tapping the no-data panel reruns search(), and tapping the back button calls
 * clickBack(). Both use ButterKnife's debouncing listener, which drops repeated taps in quick
 * succession.
 */
package com.free.musicz.download.fragment.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.musicz.download.R;
import com.free.musicz.download.views.FlowLayout;

public class SearchFragment_ViewBinding implements Unbinder {

    /**
     * Each lookup fails with an error naming the given field if the view is absent or has the
     * wrong type, so the layout must contain all eight ids.
     */
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.rvItem = Utils.findRequiredViewAsType(source, R.id.rvItem, "field 'rvItem'", RecyclerView.class);
        target.rvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'rvTags'", RecyclerView.class);
        target.flKeyword = Utils.findRequiredViewAsType(source, R.id.flKeyword, "field 'flKeyword'", FlowLayout.class);
        target.llKeyword = Utils.findRequiredViewAsType(source, R.id.llKeyword, "field 'llKeyword'", LinearLayout.class);
        target.rvSuggest = Utils.findRequiredViewAsType(source, R.id.rvSuggest, "field 'rvSuggest'", RecyclerView.class);
        // The no-data panel is both a bound field and a click target, so it is found once and then
        // cast.
        View view = Utils.findRequiredView(source, R.id.rlNotData, "field 'rlNotData' and method 'clickRetry'");
        target.rlNotData = Utils.castView(view, R.id.rlNotData, "field 'rlNotData'", RelativeLayout.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }


    /**
     * These hold the two views that received click listeners in the constructor.
     */
    public View retryView;

    public View backView;

    public void unbind() {
    }
}
