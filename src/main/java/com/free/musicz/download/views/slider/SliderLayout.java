/*
 * Pages a horizontal scroller one view-width at a time. A single inner LinearLayout holds the
 * pages, onMeasure stretches every page to the scroller's width, and onTouchEvent snaps to a
 * neighbouring page when the finger lifts. setListSlider appends views to sliderViews, then has
 * the static adapter rebuild the pages from that list and scroll back to the first page.
 */
package com.free.musicz.download.views.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import app.views.slider.TextSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal slider: one full-width page per TextSliderView; a swipe moves to the next or previous page.
 */
public class SliderLayout extends HorizontalScrollView {
    /**
     * Static and reassigned in every constructor, so a refresh through it acts on the slider that
     * was built last.
     */
    public static SliderAdapter sliderAdapter;
    public final List<TextSliderView> sliderViews = new ArrayList<>();
    private final LinearLayout pages;
    private int downPage;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        pages = new LinearLayout(context);
        addView(pages, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        sliderAdapter = new SliderAdapter(this);
    }

    public void setListSlider(List<TextSliderView> list) {
        sliderViews.addAll(list);
        sliderAdapter.refresh();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Page widths are set before super measures. refresh() gave each page getWidth(), which is
        // 0 before the first layout.
        for (int i = 0; i < pages.getChildCount(); i++) pages.getChildAt(i).getLayoutParams().width = width;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        // The width is at least 1, so the page division below cannot divide by zero before layout.
        int width = Math.max(1, getWidth()), action = ev.getActionMasked();
        // Stores the page nearest the scroll position when the touch starts; the drag on release
        // is measured against it.
        if (action == MotionEvent.ACTION_DOWN) downPage = Math.round((float) getScrollX() / width);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int shift = getScrollX() - downPage * width, page = downPage;
            // A drag beyond a quarter page moves one page. With a width of 1000, starting on page
            // 0 and lifting at scrollX 300, the shift of 300 is over 250, so the target is page 1.
            // A drag of 200 snaps back to page 0.
            if (shift > width / 4) page++;
            else if (shift < -width / 4) page--;
            // The target is clamped to the existing pages. With no pages at all, min gives -1 and
            // max turns that into page 0.
            smoothScrollTo(Math.max(0, Math.min(pages.getChildCount() - 1, page)) * width, 0);
        }
        return handled;
    }

    /** Rebuilds the pages of the last created slider from its sliderViews. */
    public static class SliderAdapter {
        private final SliderLayout slider;

        SliderAdapter(SliderLayout slider) {
            this.slider = slider;
        }

        /**
         * Clears and rebuilds every page, so repeated setListSlider calls re-add the whole
         * accumulated list, not only the new views.
         */
        public void refresh() {
            slider.pages.removeAllViews();
            for (TextSliderView view : slider.sliderViews)
                slider.pages.addView(view.getView(), new LinearLayout.LayoutParams(slider.getWidth(), LayoutParams.MATCH_PARENT));
            slider.scrollTo(0, 0);
        }
    }
}
