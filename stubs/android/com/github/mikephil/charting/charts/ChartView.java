package com.github.mikephil.charting.charts;

import android.content.Context;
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

    /** labels.get(i) names values.get(i); a null list counts as empty. */
    public void setData(List<String> labels, List<Float> values) {
        this.labels.clear();
        this.values.clear();
        if (labels != null) {
            this.labels.addAll(labels);
        }
        if (values != null) {
            this.values.addAll(values);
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
        for (Float v : values) {
            max = Math.max(max, v == null ? 0f : v);
        }
        return max == 0f ? 1f : max;
    }
}
