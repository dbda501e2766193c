// Stand-in for the chart library (WilliamChart): BarSet, a series of Bars.
package com.db.chart.model;

public class BarSet extends ChartSet {
    public BarSet(String[] labels, float[] values) {
        for (int i = 0; i < labels.length; i++)
            addEntry(new Bar(labels[i], values[i]));
    }

    public BarSet setColor(int color) {
        for (ChartEntry e : entries)
            e.setColor(color);
        return this;
    }
}
