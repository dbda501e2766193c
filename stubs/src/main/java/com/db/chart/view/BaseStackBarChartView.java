// Stand-in for the chart library (WilliamChart): BaseStackBarChartView, axis range from stacked sums and the stack's end sets.
package com.db.chart.view;

import android.content.Context;
import android.util.AttributeSet;

import com.db.chart.model.ChartSet;

import java.util.ArrayList;

public abstract class BaseStackBarChartView extends BaseBarChartView {
    public BaseStackBarChartView(Context context) {
        super(context);
    }

    public BaseStackBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float[] borderValues(ArrayList<ChartSet> data) {
        float min = 0, max = 0;
        for (int j = 0; j < data.get(0).size(); j++) {
            float pos = 0, neg = 0;
            for (ChartSet set : data) {
                float v = set.getValue(j);
                if (v > 0) pos += v; else neg += v;
            }
            min = Math.min(min, neg);
            max = Math.max(max, pos);
        }
        return new float[]{min, max};
    }

    // Index of the first set with a non-zero value at the entry, -1 if none.
    public static int discoverFirstSet(int entryIndex, ArrayList<ChartSet> data) {
        for (int i = 0; i < data.size(); i++)
            if (data.get(i).getValue(entryIndex) != 0) return i;
        return -1;
    }

    // Index of the last set with a non-zero value at the entry, -1 if none.
    public static int discoverLastSet(int entryIndex, ArrayList<ChartSet> data) {
        for (int i = data.size() - 1; i >= 0; i--)
            if (data.get(i).getValue(entryIndex) != 0) return i;
        return -1;
    }
}
