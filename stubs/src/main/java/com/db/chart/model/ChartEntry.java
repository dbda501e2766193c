// Stand-in for the chart library (WilliamChart): ChartEntry, one labelled value and its drawn position.
package com.db.chart.model;

public class ChartEntry {
    public final String label;
    public float value, x, y;
    public int color = 0xFF000000;

    public ChartEntry(String label, float value) {
        this.label = label;
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setCoordinates(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
