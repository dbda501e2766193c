/*
 * Draws a two-set stacked bar chart into a 300 by 400 bitmap under Robolectric's native graphics
 * mode, so getPixel reads pixels that were really drawn. It then checks both the colours and the
 * regions the chart keeps, indexed by set and then by entry.
 */
package com.free.musicz.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;

import androidx.test.core.app.ApplicationProvider;

import com.db.chart.model.BarSet;
import com.db.chart.view.StackBarChartView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StackBarChartViewTest extends TestSupport {
    @Test
    public void drawsStackedBarsAndGivesTheirRegions() {
        StackBarChartView chart = new StackBarChartView(ApplicationProvider.getApplicationContext());
        String[] labels = {"a", "b", "c"};
        chart.addData(new BarSet(labels, new float[]{50, 0, 30}).setColor(Color.RED));
        chart.addData(new BarSet(labels, new float[]{20, 40, 0}).setColor(Color.BLUE));
        chart.setAxisBorderValues(0, 80);
        chart.show();
        chart.layout(0, 0, 300, 400);
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));

        // 5 px a unit, zero at y=400; columns centred at x=50, 150, 250, bars 100-16 px wide
        ArrayList<ArrayList<Region>> regions = chart.regions;
        // one region per entry, empty where a zero value draws no segment
        assertEquals(3, regions.get(0).size());
        assertEquals(3, regions.get(1).size());
        assertTrue(regions.get(0).get(1).isEmpty());
        assertTrue(regions.get(1).get(2).isEmpty());
        // Red 50 units at 5 px each is 250 px, so this segment spans from y=400 up to 150.
        assertEquals(new Rect(8, 150, 92, 400), regions.get(0).get(0).getBounds());
        assertEquals(new Rect(8, 48, 92, 150), regions.get(1).get(0).getBounds());
        // In column b red is 0, so blue 40 starts at the baseline: 200 px, with its top at 200.
        assertEquals(new Rect(108, 200, 192, 400), regions.get(1).get(1).getBounds());
        // Red 30 is 150 px, so the top is at 250.
        assertEquals(new Rect(208, 250, 292, 400), regions.get(0).get(2).getBounds());

        assertEquals(Color.RED, bitmap.getPixel(50, 300));
        assertEquals(Color.BLUE, bitmap.getPixel(50, 100));
        assertEquals(Color.BLUE, bitmap.getPixel(150, 300));
        // Nothing is drawn above blue's top at 200, so this pixel stays transparent 0.
        assertEquals(0, bitmap.getPixel(150, 150));
        assertEquals(Color.RED, bitmap.getPixel(250, 300));
        assertEquals(0, bitmap.getPixel(250, 200));
        // x=100 falls in the gap between the first bar's right edge at 92 and the second bar's
        // left edge at 108.
        assertEquals(0, bitmap.getPixel(100, 300));
    }
}
