package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

/** Stand-in for MPAndroidChart's LineChart (not served): the values as a polyline over their labels. */
public class LineChart extends ChartView {
    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = values.size();
        if (n == 0) {
            return;
        }
        float pad = 16 * density;
        float slot = (getWidth() - 2 * pad) / n;
        float bottom = getHeight() - pad;
        float top = pad;
        float lastX = 0f;
        float lastY = 0f;
        for (int i = 0; i < n; i++) {
            float v = values.get(i) == null ? 0f : values.get(i);
            float x = pad + slot * (i + 0.5f);
            float y = bottom - (bottom - top) * v / max();
            paint.setColor(COLORS[0]);
            paint.setStrokeWidth(2 * density);
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            canvas.drawCircle(x, y, 3 * density, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(label(i), x - paint.measureText(label(i)) / 2, getHeight() - 2 * density, paint);
            lastX = x;
            lastY = y;
        }
    }
}
