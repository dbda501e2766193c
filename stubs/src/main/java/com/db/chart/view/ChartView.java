// Stand-in for the chart library (WilliamChart): ChartView lays entries out over the padded area, then lets the subclass draw.
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.db.chart.model.ChartEntry;
import com.db.chart.model.ChartSet;

import java.util.ArrayList;

public abstract class ChartView extends View {
    public enum Orientation { HORIZONTAL, VERTICAL }

    public final ArrayList<ChartSet> data = new ArrayList<>();
    public ArrayList<ArrayList<Region>> regions = new ArrayList<>();
    public Orientation orientation = Orientation.VERTICAL;
    public boolean shown, mandatoryBorderSpacing, hasAxisBorderValues;
    public float minValue, maxValue, borderSpacing;

    public ChartView(Context context) {
        super(context);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    // Entries sit in the middle of equal slots (bars) instead of spanning edge to edge (lines).
    public void setMandatoryBorderSpacing() {
        mandatoryBorderSpacing = true;
    }

    public void setBorderSpacing(float spacing) {
        borderSpacing = spacing;
    }

    public float getBorderSpacing() {
        return borderSpacing;
    }

    public void setAxisBorderValues(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        hasAxisBorderValues = true;
    }

    public void addData(ChartSet set) {
        data.add(set);
    }

    public void show() {
        shown = true;
        invalidate();
    }

    public void notifyDataUpdate() {
        invalidate();
    }

    public float getInnerChartLeft() {
        return getPaddingLeft();
    }

    public float getInnerChartRight() {
        return getWidth() - getPaddingRight();
    }

    public float getInnerChartTop() {
        return getPaddingTop();
    }

    public float getInnerChartBottom() {
        return getHeight() - getPaddingBottom();
    }

    // Axis range when none was set: the data's values and zero.
    protected float[] borderValues(ArrayList<ChartSet> data) {
        float min = 0, max = 0;
        for (ChartSet set : data)
            for (ChartEntry e : set.entries) {
                min = Math.min(min, e.getValue());
                max = Math.max(max, e.getValue());
            }
        return new float[]{min, max};
    }

    public float valueToY(float value) {
        float[] range = hasAxisBorderValues ? new float[]{minValue, maxValue} : borderValues(data);
        float span = range[1] - range[0] == 0 ? 1 : range[1] - range[0];
        return getInnerChartBottom() - (value - range[0]) * (getInnerChartBottom() - getInnerChartTop()) / span;
    }

    public float getZeroPosition() {
        float[] range = hasAxisBorderValues ? new float[]{minValue, maxValue} : borderValues(data);
        return valueToY(Math.max(range[0], Math.min(range[1], 0)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shown || data.isEmpty() || data.get(0).size() == 0)
            return;
        float left = getInnerChartLeft() + borderSpacing, width = getInnerChartRight() - borderSpacing - left;
        for (ChartSet set : data) {
            int n = set.size();
            for (int j = 0; j < n; j++) {
                float x = mandatoryBorderSpacing ? left + width * (j + 0.5f) / n
                        : n == 1 ? left + width / 2 : left + width * j / (n - 1);
                set.getEntry(j).setCoordinates(x, valueToY(set.getValue(j)));
            }
        }
        onPreDrawChart(data);
        regions = defineRegions(data);
        onDrawChart(canvas, data);
    }

    protected void onPreDrawChart(ArrayList<ChartSet> data) {
    }

    public ArrayList<ArrayList<Region>> defineRegions(ArrayList<ChartSet> data) {
        // No regions are built here, so no entry answers a touch, unlike the library's chart.
        return new ArrayList<>();
    }

    protected abstract void onDrawChart(Canvas canvas, ArrayList<ChartSet> data);
}
