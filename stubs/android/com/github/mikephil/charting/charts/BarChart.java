package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
        if (n == 0) {
            return;
        }
        float pad = 16 * density;
        float slot = (getWidth() - 2 * pad) / n;
        float bottom = getHeight() - pad;
        for (int i = 0; i < n; i++) {
            float v = values.get(i) == null ? 0f : values.get(i);
            float left = pad + slot * i + slot * 0.2f;
            paint.setColor(COLORS[1]);
            canvas.drawRect(left, bottom - (bottom - pad) * v / max(), left + slot * 0.6f, bottom, paint);
            paint.setColor(Color.DKGRAY);
            float x = pad + slot * (i + 0.5f);
            canvas.drawText(label(i), x - paint.measureText(label(i)) / 2, getHeight() - 2 * density, paint);
        }
    }
}
