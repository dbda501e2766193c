// Stand-in for the chart library (WilliamChart): LineSet, a series drawn as one line.
package com.db.chart.model;

public class LineSet extends ChartSet {
    public int color = 0xFF000000;
    public float thickness = 4;

    public void addPoint(String label, float value) {
        addEntry(new ChartEntry(label, value));
    }

    public LineSet setColor(int color) {
        this.color = color;
        return this;
    }

    public LineSet setThickness(float thickness) {
        this.thickness = thickness;
        return this;
    }
}
