// Stand-in for the chart library (WilliamChart): Bar entry.
package com.db.chart.model;

public class Bar extends ChartEntry {
    public Bar(String label, float value) {
        super(label, value);
    }
}
