package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;

import com.db.chart.model.Bar;
import com.db.chart.model.BarSet;
import com.db.chart.model.ChartEntry;
import com.db.chart.model.ChartSet;

import java.util.ArrayList;

public class StackBarChartView extends BaseStackBarChartView {

    public StackBarChartView(Context context) {
        super(context);
        // Orientation is fixed to vertical in both constructors, and the drawing below assumes
        // bars grow along the y axis.
        setOrientation(ChartView.Orientation.VERTICAL);
        setMandatoryBorderSpacing();
    }

    public StackBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(ChartView.Orientation.VERTICAL);
        setMandatoryBorderSpacing();
    }

    /**
     * Sets the bar width barWidth. With one entry per set, a bar fills the inner width minus a border
     * spacing on each side. Otherwise calculateBarsWidth(...) gets the x positions of the first two entries, so two
     * or more entries are needed. An empty list fails on get(0).
     */
    @Override
    public void onPreDrawChart(ArrayList<ChartSet> data) {
        if (data.get(0).size() == 1)
            barWidth = getInnerChartRight() - getInnerChartLeft() - getBorderSpacing() * 2;
        else {
            calculateBarsWidth(-1, data.get(0).getEntry(0).getX(), data.get(0).getEntry(1).getX());
        }
    }

    @Override
    public void onDrawChart(Canvas canvas, ArrayList<ChartSet> dataset) {
        int nSeries = dataset.size();
        // The first set fixes the column count, so every set must hold at least that many entries.
        int nEntries = dataset.get(0).size();

        float zeroPosition = getZeroPosition();
        float posMaxValue;
        float negMaxValue;

        for (int j = 0; j < nEntries; j++) {
            // The background is centred on the first set's x, is barWidth wide and spans the full inner
            // height.
            if (style.hasBarBackground) {
                drawBarBackground(canvas, (int) (dataset.get(0).getEntry(j).getX() - barWidth / 2),
                        (int) getInnerChartTop(), (int) (dataset.get(0).getEntry(j).getX() + barWidth / 2),
                        (int) getInnerChartBottom());
            }

            posMaxValue = zeroPosition;
            negMaxValue = zeroPosition;
            int sTop = BaseStackBarChartView.discoverFirstSet(j, dataset);
            int sBottom = BaseStackBarChartView.discoverLastSet(j, dataset);

            float mHeightPos = 0;
            float mHeightNeg = 0;
            for (int i = 0; i < nSeries; i++) {
                // Every set must be a BarSet and each entry a Bar, or the cast throws
                // ClassCastException.
                ChartSet stack = (BarSet) dataset.get(i);
                ChartEntry sEntry = (Bar) stack.getEntry(j);

                float outsideSize = Math.abs(zeroPosition - sEntry.getY());

                // A segment is skipped when stack.isVisible() is false, the value is 0, or it would be under
                // 2 px. Skipped segments add nothing to the running heights.
                if (stack.isVisible() && sEntry.getValue() != 0 && !(outsideSize < 2)) {

                    style.barPaint.setColor(sEntry.getColor());
                    // stack.getAlpha() is scaled to a 0–255 alpha, so 0.5 gives 127.
                    style.barPaint.setAlpha((int) (stack.getAlpha() * 255));
                    applyAlpha(style.barPaint, stack.getAlpha(), sEntry);

                    int left = (int) (sEntry.getX() - barWidth / 2);
                    int right = (int) (sEntry.getX() + barWidth / 2);
                    if (sEntry.getValue() > 0) {
                        // Each positive segment ends at the previous top. With zero at 400 and
                        // sizes 50 then 30: 350–400, then 318–350, since mHeightPos grows by size
                        // + 2.
                        float top = zeroPosition - (outsideSize + mHeightPos);
                        float bottom = posMaxValue;

                        // Series sTop and sBottom are drawn with drawBar(...). With more than one
                        // segment, a plain rectangle covers the upper half here, only when style.cornerRadius is
                        // non-zero.
                        if (i == sTop) {
                            drawBar(canvas, left, (int) top, right, (int) bottom);

                            if (sTop != sBottom) {
                                if (style.cornerRadius != 0) {
                                    int mid = (int) (top + (bottom - top) / 2);
                                    Rect r = new Rect(left, (int) top, right, mid);
                                    canvas.drawRect(r, style.barPaint);
                                }
                            }
                        } else if (i == sBottom) {
                            // The lower half is covered with a plain rectangle whatever style.cornerRadius holds.
                            drawBar(canvas, left, (int) top, right, (int) bottom);
                            Rect r = new Rect(left, (int) (bottom - (bottom - top) / 2), right, (int) bottom);
                            canvas.drawRect(r, style.barPaint);
                        } else {
                            Rect r = new Rect(left, (int) top, right, (int) bottom);
                            canvas.drawRect(r, style.barPaint);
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
                            drawBar(canvas, left, (int) top, right, (int) bottom);

                            if (sTop != sBottom) {
                                if (style.cornerRadius != 0) {
                                    int mid = (int) (top + (bottom - top) / 2);
                                    Rect r = new Rect(left, (int) top, right, mid);
                                    canvas.drawRect(r, style.barPaint);
                                }
                            }
                        } else if (i == sBottom) {
                            drawBar(canvas, left, (int) top, right, (int) bottom);
                            Rect r = new Rect(left, (int) (bottom - (bottom - top) / 2), right, (int) bottom);
                            canvas.drawRect(r, style.barPaint);
                        } else {
                            Rect r = new Rect(left, (int) top, right, (int) bottom);
                            canvas.drawRect(r, style.barPaint);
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
    public ArrayList<ArrayList<Region>> defineRegions(ArrayList<ChartSet> data) {
        int nSeries = data.size();
        int nEntries = data.get(0).size();
        ArrayList<ArrayList<Region>> barRegions = new ArrayList<>(nSeries);
        for (int i=0; i<nSeries; i++){
            barRegions.add(new ArrayList<Region>(nEntries));
        }
        ChartSet stack;
        ChartEntry entry;
        float zeroPosition = getZeroPosition();
        float posMaxValue;
        float negMaxValue;

        for (int j = 0; j < nEntries; j++) {

            posMaxValue = zeroPosition;
            negMaxValue = zeroPosition;

            float mHeightPos = 0;
            float mHeightNeg = 0;

            for (int i = 0; i < nSeries; i++) {
                stack = (BarSet) data.get(i);
                entry = (Bar) stack.getEntry(j);

                float outsideSize = Math.abs(zeroPosition - entry.getY());

                if (stack.isVisible() && entry.getValue() != 0 && !(outsideSize < 2)) {
                    if (entry.getValue() > 0) {
                        float top = zeroPosition - (outsideSize + mHeightPos);
                        float bottom = posMaxValue;
                        Region r = new Region((int) (entry.getX() - barWidth / 2), (int) top,
                                (int) (entry.getX() + barWidth / 2), (int) bottom);
                        // Skipped segments get an empty region below, so list position matches j.
                        barRegions.get(i).add(r);

                        mHeightPos += (outsideSize + 2);

                        posMaxValue = top;

                    } else {
                        float top = negMaxValue;
                        float bottom = outsideSize - mHeightNeg + zeroPosition;
                        Region r = new Region((int) (entry.getX() - barWidth / 2), (int) top,
                                (int) (entry.getX() + barWidth / 2), (int) bottom);

                        barRegions.get(i).add(r);

                        mHeightNeg -= outsideSize;

                        negMaxValue = bottom;
                    }
                } else {
                    barRegions.get(i).add(new Region());
                }
            }
        }
        return barRegions;
    }
}
