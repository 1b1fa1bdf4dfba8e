package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/** Stand-in for MPAndroidChart's BarChart (not served): one bar per value over its label. */
public class BarChart extends ChartView {
    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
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
        float slot = slot();
        float max = max();
        for (int i = 0; i < n; i++) {
            float left = pad() + slot * i + slot * 0.2f;
            paint.setColor(COLORS[1]);
            canvas.drawRect(left, valueY(values.get(i), max), left + slot * 0.6f, bottom(), paint);
            drawLabel(canvas, i, slotX(i));
        }
    }
}
