package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;

import java.util.ArrayList;

public class StackBarChartView extends BaseStackBarChartView {

    public StackBarChartView(Context context) {
        super(context);
        // Orientation is fixed to vertical in both constructors, and the drawing below assumes
        // bars grow along the y axis.
        setOrientation(ChartView.c_2.VERTICAL);
        d();
    }

    public StackBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(ChartView.c_2.VERTICAL);
        d();
    }

    /**
     * Sets the bar width F. With one entry per set, a bar fills the inner width minus a border
     * spacing on each side. Otherwise a(...) gets the x positions of the first two entries, so two
     * or more entries are needed. An empty list fails on get(0).
     */
    @Override
    public void b(ArrayList<f.d.a.b.d_2> data) {
        if (data.get(0).b() == 1)
            F = getInnerChartRight() - getInnerChartLeft() - getBorderSpacing() * 2;
        else {
            a(-1, data.get(0).a(0).c, data.get(0).a(1).c);
        }
    }

    @Override
    public void a(Canvas canvas, ArrayList<f.d.a.b.d_2> dataset) {
        int nSeries = dataset.size();
        // The first set fixes the column count, so every set must hold at least that many entries.
        int nEntries = dataset.get(0).b();

        float zeroPosition = getZeroPosition();
        float posMaxValue;
        float negMaxValue;

        for (int j = 0; j < nEntries; j++) {
            // The background is centred on the first set's x, is F wide and spans the full inner
            // height.
            if (E.f_4) {
                c(canvas, (int) (dataset.get(0).a(j).c - F / 2),
                        (int) getInnerChartTop(), (int) (dataset.get(0).a(j).c + F / 2),
                        (int) getInnerChartBottom());
            }

            posMaxValue = zeroPosition;
            negMaxValue = zeroPosition;
            int sTop = BaseStackBarChartView.a(j, dataset);
            int sBottom = BaseStackBarChartView.b(j, dataset);

            float mHeightPos = 0;
            float mHeightNeg = 0;
            for (int i = 0; i < nSeries; i++) {
                // Every set must be an f.d.a.b.b and each entry an f.d.a.b.a, or the cast throws
                // ClassCastException.
                f.d.a.b.d_2 stack = (f.d.a.b.b) dataset.get(i);
                f.d.a.b.c_2 sEntry = (f.d.a.b.a) stack.a(j);

                float outsideSize = Math.abs(zeroPosition - sEntry.d_4);

                // A segment is skipped when stack.c is false, the value is 0, or it would be under
                // 2 px. Skipped segments add nothing to the running heights.
                if (stack.c && sEntry.b != 0 && !(outsideSize < 2)) {

                    E.a_5.setColor(sEntry.e);
                    // stack.b is scaled to a 0–255 alpha, so 0.5 gives 127.
                    E.a_5.setAlpha((int) (stack.b * 255));
                    a(E.a_5, stack.b, sEntry);

                    int left = (int) (sEntry.c - F / 2);
                    int right = (int) (sEntry.c + F / 2);
                    if (sEntry.b > 0) {
                        // Each positive segment ends at the previous top. With zero at 400 and
                        // sizes 50 then 30: 350–400, then 318–350, since mHeightPos grows by size
                        // + 2.
                        float top = zeroPosition - (outsideSize + mHeightPos);
                        float bottom = posMaxValue;

                        // Series sTop and sBottom are drawn with b(...). With more than one
                        // segment, a plain rectangle covers the upper half here, only when E.g is
                        // non-zero.
                        if (i == sTop) {
                            b(canvas, left, (int) top, right, (int) bottom);

                            if (sTop != sBottom) {
                                if (E.g != 0) {
                                    int mid = (int) (top + (bottom - top) / 2);
                                    Rect r = new Rect(left, (int) top, right, mid);
                                    canvas.drawRect(r, E.a_5);
                                }
                            }
                        } else if (i == sBottom) {
                            // The lower half is covered with a plain rectangle whatever E.g holds.
                            b(canvas, left, (int) top, right, (int) bottom);
                            Rect r = new Rect(left, (int) (bottom - (bottom - top) / 2), right, (int) bottom);
                            canvas.drawRect(r, E.a_5);
                        } else {
                            Rect r = new Rect(left, (int) top, right, (int) bottom);
                            canvas.drawRect(r, E.a_5);
                        }

                        if (outsideSize != 0)
                            mHeightPos += (outsideSize + 2);

                        posMaxValue = top;

                    } else {

                        // Negative segments hang below the previous bottom. With zero at 400 and
                        // sizes 50 then 30: 400–450, then 450–480, with no extra 2 px.
                        float top = negMaxValue;
                        float bottom = outsideSize - mHeightNeg + zeroPosition;

                        if (i == sTop) {
                            b(canvas, left, (int) top, right, (int) bottom);

                            if (sTop != sBottom) {
                                if (E.g != 0) {
                                    int mid = (int) (top + (bottom - top) / 2);
                                    Rect r = new Rect(left, (int) top, right, mid);
                                    canvas.drawRect(r, E.a_5);
                                }
                            }
                        } else if (i == sBottom) {
                            b(canvas, left, (int) top, right, (int) bottom);
                            Rect r = new Rect(left, (int) (bottom - (bottom - top) / 2), right, (int) bottom);
                            canvas.drawRect(r, E.a_5);
                        } else {
                            Rect r = new Rect(left, (int) top, right, (int) bottom);
                            canvas.drawRect(r, E.a_5);
                        }

                        if (outsideSize != 0)
                            mHeightNeg -= outsideSize;

                        negMaxValue = bottom;
                    }
                }
            }
        }
    }

    /**
     * Touch regions use the same geometry as the draw pass, so both must change together or taps
     * miss the bars.
     */
    @Override
    public ArrayList<ArrayList<Region>> a(ArrayList<f.d.a.b.d_2> data) {
        int nSeries = data.size();
        int nEntries = data.get(0).b();
        ArrayList<ArrayList<Region>> barRegions = new ArrayList<>(nSeries);
        for (int i=0; i<nSeries; i++){
            barRegions.add(new ArrayList<Region>(nEntries));
        }
        f.d.a.b.d_2 stack;
        f.d.a.b.c_2 entry;
        float zeroPosition = getZeroPosition();
        float posMaxValue;
        float negMaxValue;

        for (int j = 0; j < nEntries; j++) {

            posMaxValue = zeroPosition;
            negMaxValue = zeroPosition;

            float mHeightPos = 0;
            float mHeightNeg = 0;

            for (int i = 0; i < nSeries; i++) {
                stack = (f.d.a.b.b) data.get(i);
                entry = (f.d.a.b.a) stack.a(j);

                float outsideSize = Math.abs(zeroPosition - entry.d_4);

                if (stack.c && entry.b != 0 && !(outsideSize < 2)) {
                    if (entry.b > 0) {
                        float top = zeroPosition - (outsideSize + mHeightPos);
                        float bottom = posMaxValue;
                        Region r = new Region((int) (entry.c - F / 2), (int) top,
                                (int) (entry.c + F / 2), (int) bottom);
                        // Skipped segments get no region, so list position matches j only if
                        // nothing earlier in this set was skipped.
                        barRegions.get(i).add(r);

                        mHeightPos += (outsideSize + 2);

                        posMaxValue = top;

                    } else {
                        float top = negMaxValue;
                        float bottom = outsideSize - mHeightNeg + zeroPosition;
                        Region r = new Region((int) (entry.c - F / 2), (int) top,
                                (int) (entry.c + F / 2), (int) bottom);

                        barRegions.get(i).add(r);

                        mHeightNeg -= outsideSize;

                        negMaxValue = bottom;
                    }
                }
            }
        }
        return barRegions;
    }
}
