// Stand-in for the chart library (WilliamChart): BaseBarChartView, bar width and the bar style and drawing.
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.db.chart.model.ChartEntry;

public abstract class BaseBarChartView extends ChartView {
    public final Style style = new Style();
    public float barWidth;

    public static class Style {
        public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint barBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public boolean hasBarBackground;
        public float cornerRadius, barSpacing = 16;
    }

    public BaseBarChartView(Context context) {
        super(context);
    }

    public BaseBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Width of one bar from the distance of two neighbouring columns; nSets below 1 means one (stacked) bar per column.
    public void calculateBarsWidth(int nSets, float x0, float x1) {
        barWidth = (x1 - x0 - style.barSpacing) / Math.max(nSets, 1);
    }

    public void applyAlpha(Paint paint, float alpha, ChartEntry entry) {
        paint.setAlpha((int) (alpha * 255));
    }

    public void drawBar(Canvas canvas, float left, float top, float right, float bottom) {
        canvas.drawRoundRect(new RectF(left, top, right, bottom), style.cornerRadius, style.cornerRadius, style.barPaint);
    }

    public void drawBarBackground(Canvas canvas, float left, float top, float right, float bottom) {
        canvas.drawRoundRect(new RectF(left, top, right, bottom), style.cornerRadius, style.cornerRadius, style.barBackgroundPaint);
    }
}
