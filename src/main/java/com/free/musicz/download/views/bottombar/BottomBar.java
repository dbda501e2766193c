/*
 * A tab bar that casts every child to TextView, so all its children must be TextViews. Tapping
 * child i calls setCurrentItem(i), which ignores the current tab and otherwise recolours every tab
 * before notifying the listener with the new and previous positions. currentPosition starts at 0,
 * so the first child is selected after inflation.
 */
package com.free.musicz.download.views.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

// Tab bar: each child TextView is a tab; the selected one is drawn in the selected colour.
public class BottomBar extends LinearLayout {
    public static final int SELECTED_COLOR = 0xFFFFFFFF, UNSELECTED_COLOR = 0xFF9E9E9E;
    public OnTabSelectedListener listener;
    public int currentPosition;

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            // Click handlers are attached here because the XML children exist only once inflation
            // finishes.
            getChildAt(i).setOnClickListener(v -> setCurrentItem(position));
        }
        refresh();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int position) {
        // Selecting the current tab does nothing and does not notify, and calls made from code
        // notify the same way as taps.
        if (position == currentPosition) return;
        int prePosition = currentPosition;
        currentPosition = position;
        refresh();
        // The listener runs after refresh, so the tab colours already show the new selection when
        // it is called.
        if (listener != null) listener.onTabSelected(position, prePosition);
    }

    void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == currentPosition);
            tab.setTextColor(i == currentPosition ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }
}
