/**
 * Stand-in for SmartRefreshLayout 1.1.x's InternalClassics (the library is not on Maven Central):
 * a row with a progress spinner and a state text, shared by the classic header and footer.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public abstract class InternalClassics extends LinearLayout implements RefreshInternal {

    /**
     * Only a spinner and a title are shown; the real classic header and footer also show an arrow,
     * which this stub lacks.
     */
    protected final ProgressBar progressView;
    protected final TextView titleText;

    public InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        setPadding(padding, padding, padding, padding);
        int size = (int) (20 * density);
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(size, size));
        titleText = new TextView(context);
        titleText.setTextSize(15);
        titleText.setTextColor(0xFF666666);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) (8 * density);
        addView(titleText, params);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * colors[0] 背景色，colors[1] 文字色
     */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            titleText.setTextColor(colors[1]);
        }
    }

    protected void show(String text, boolean progress) {
        titleText.setText(text);
        progressView.setVisibility(progress ? VISIBLE : GONE);
    }
}
