// Stand-in for the chart library (WilliamChart): LineChartView draws each visible LineSet as a polyline.
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.db.chart.model.ChartSet;
import com.db.chart.model.LineSet;

import java.util.ArrayList;

public class LineChartView extends ChartView {
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context) {
        super(context);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDrawChart(Canvas canvas, ArrayList<ChartSet> data) {
        linePaint.setStyle(Paint.Style.STROKE);
        for (ChartSet set : data) {
            if (!set.isVisible() || set.size() == 0) continue;
            LineSet line = (LineSet) set;
            // Only a straight polyline is drawn; the library can also draw dots, fill and
            // smoothing.
            Path path = new Path();
            path.moveTo(set.getEntry(0).getX(), set.getEntry(0).getY());
            for (int j = 1; j < set.size(); j++)
                path.lineTo(set.getEntry(j).getX(), set.getEntry(j).getY());
            linePaint.setColor(line.color);
            linePaint.setAlpha((int) (set.getAlpha() * 255));
            linePaint.setStrokeWidth(line.thickness);
            canvas.drawPath(path, linePaint);
        }
    }
}
