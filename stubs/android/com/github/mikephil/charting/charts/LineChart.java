package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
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
        // Empty data draws nothing in this stub, whereas MPAndroidChart draws its no-data text
        // while no data is set.
        if (n == 0) {
            return;
        }
        float max = max();
        float lastX = 0f;
        float lastY = 0f;
        for (int i = 0; i < n; i++) {
            float x = slotX(i);
            float y = valueY(values.get(i), max);
            paint.setColor(COLORS[0]);
            paint.setStrokeWidth(2 * density);
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            canvas.drawCircle(x, y, 3 * density, paint);
            drawLabel(canvas, i, x);
            lastX = x;
            lastY = y;
        }
    }
}
