package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

/** Stand-in for MPAndroidChart's PieChart (not served): one slice per value, labelled, with an optional centre text. */
public class PieChart extends ChartView {
    private String centerText = "";

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(String text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float sum = 0f;
        for (float v : values) {
            sum += Math.max(0f, v);
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - 8 * density;
        // Without a positive value only the centre text is drawn, whereas MPAndroidChart draws its
        // no-data text while no data is set.
        if (sum > 0f && r > 0f) {
            RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
            float angle = -90f;
            for (int i = 0; i < values.size(); i++) {
                float v = Math.max(0f, values.get(i));
                float sweep = 360f * v / sum;
                paint.setColor(COLORS[i % COLORS.length]);
                canvas.drawArc(oval, angle, sweep, true, paint);
                double mid = Math.toRadians(angle + sweep / 2);
                paint.setColor(Color.DKGRAY);
                String text = label(i);
                canvas.drawText(text, (float) (cx + Math.cos(mid) * r * 0.65) - paint.measureText(text) / 2,
                        (float) (cy + Math.sin(mid) * r * 0.65), paint);
                angle += sweep;
            }
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawText(centerText, cx - paint.measureText(centerText) / 2, cy, paint);
    }
}
