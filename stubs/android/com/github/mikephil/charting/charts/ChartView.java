package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the chart stand-ins (the MPAndroidChart library is not served): holds labelled values
 * given through setData and redraws them plainly.
 */
public abstract class ChartView extends View {
    protected static final int[] COLORS = {0xFF5B8FF9, 0xFF5AD8A6, 0xFFF6BD16, 0xFFE8684A, 0xFF6DC8EC, 0xFF9270CA};
    protected final List<String> labels = new ArrayList<>();
    protected final List<Float> values = new ArrayList<>();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;

    protected ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * density);
    }

    /** labels.get(i) names values.get(i); a null list counts as empty, a null value as 0. */
    public void setData(List<String> labels, List<Float> values) {
        this.labels.clear();
        this.values.clear();
        if (labels != null) {
            this.labels.addAll(labels);
        }
        if (values != null) {
            for (Float v : values) {
                this.values.add(v == null ? 0f : v);
            }
        }
        invalidate();
    }

    public List<String> getLabels() {
        return labels;
    }

    public List<Float> getValues() {
        return values;
    }

    protected String label(int i) {
        return i < labels.size() ? labels.get(i) : "";
    }

    protected float max() {
        float max = 0f;
        for (float v : values) {
            max = Math.max(max, v);
        }
        return max == 0f ? 1f : max;
    }

    // Layout of the bar and line charts: one slot per value between side margins, labels under the plot.

    protected float pad() {
        return 16 * density;
    }

    protected float slot() {
        return (getWidth() - 2 * pad()) / values.size();
    }

    /** Bottom of the plot, where value 0 sits. */
    protected float bottom() {
        return getHeight() - pad();
    }

    /** Centre of value i's slot. */
    protected float slotX(int i) {
        return pad() + slot() * (i + 0.5f);
    }

    /** Height of value v on the plot, whose top stands for max. */
    protected float valueY(float v, float max) {
        return bottom() - (bottom() - pad()) * v / max;
    }

    /** Label i centred on x under the plot. */
    protected void drawLabel(Canvas canvas, int i, float x) {
        paint.setColor(Color.DKGRAY);
        canvas.drawText(label(i), x - paint.measureText(label(i)) / 2, getHeight() - 2 * density, paint);
    }
}
