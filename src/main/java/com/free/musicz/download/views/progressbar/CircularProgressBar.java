/*
 * Draws a grey ring and, on top of it, a red arc that starts at the top and sweeps clockwise by
 * progress/1000 of a full turn. setProgress stores the value and invalidates the view, so onDraw
 * repaints with it.
 */
package com.free.musicz.download.views.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring with a progress arc from the top, clockwise; progress runs 0..1000.
 */
public class CircularProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG), arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3dp converted to pixels, so the ring keeps the same thickness on every
        // screen density.
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#616161"));
        // Copies the style, stroke width and anti-aliasing from the ring paint, so only the colour
        // differs.
        arcPaint.set(ringPaint);
        arcPaint.setColor(Color.parseColor("#F44336"));
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on the oval's edge, so each side is inset by half the stroke.
        // Without this, the outer half of the ring would be clipped at the view bounds.
        float inset = ringPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(oval, ringPaint);
        // The sweep is progress*360/1000 degrees, starting at -90 (the top). A progress of 250
        // gives 90 degrees, a quarter ring, and 1000 closes the circle.
        canvas.drawArc(oval, -90, progress * 360 / 1000, false, arcPaint);
    }
}
