/*
 * Sets DowloadFragment's rvItem and rlNotData from the inflated view by resource id.
 * findRequiredViewAsType fails at bind time if either view is missing or has another type.
 */
package com.free.musicz.download.fragment.download;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.free.musicz.download.R;

import butterknife.internal.Utils;

public class DowloadFragment_ViewBinding implements Unbinder {

    public DowloadFragment_ViewBinding(DowloadFragment target, View source) {

        target.rvItem = Utils.findRequiredViewAsType(source, R.id.rvItem, "field 'rvItem'", RecyclerView.class);
        target.rlNotData = Utils.findRequiredViewAsType(source, R.id.rlNotData, "field 'rlNotData'", RelativeLayout.class);
    }

    public void unbind() {
    }
}
