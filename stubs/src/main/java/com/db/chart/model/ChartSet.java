// Stand-in for the chart library (WilliamChart): ChartSet, a series of entries with alpha and visibility.
package com.db.chart.model;

import java.util.ArrayList;

public abstract class ChartSet {
    public final ArrayList<ChartEntry> entries = new ArrayList<>();
    public float alpha = 1;
    public boolean visible = true;

    public void addEntry(ChartEntry entry) {
        entries.add(entry);
    }

    public int size() {
        return entries.size();
    }

    public ChartEntry getEntry(int index) {
        return entries.get(index);
    }

    public float getValue(int index) {
        return entries.get(index).getValue();
    }

    public void updateValues(float[] newValues) {
        if (newValues.length != size())
            throw new IllegalArgumentException("New values size must equal the set size.");
        for (int i = 0; i < newValues.length; i++)
            entries.get(i).setValue(newValues[i]);
    }

    public float getAlpha() {
        return alpha;
    }

    public boolean isVisible() {
        return visible;
    }
}
