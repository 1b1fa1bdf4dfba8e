/*
 * Adds a clear icon in the right compound-drawable slot and an optional numeric range clamp. An
 * inner watcher runs after every text change to refresh the icon and enforce the range, focus
 * changes also refresh the icon, and a touch released over the right padding area clears the text.
 */
package com.elvatra.mvpframework.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.elvatra.mvpframework.R;
import com.renvaren.base.utils.listener.TextWatcherPack;

import java.math.BigDecimal;

/**
 * 有内容且获得焦点时右侧显示清除按钮；可限制输入的数值范围
 */
public class ClearEditText extends BaseUiEditText {
    /**
     * Shown only while focused with text; otherwise the right slot is set to null, dropping any
     * right drawable that was there.
     */
    private Drawable clearDrawable;
    private boolean hasRange;
    private double min;
    private double max;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.fw_x_clear);
        // setCompoundDrawables uses the drawable's own bounds, so they are set once here from its
        // intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Added as an inner watcher so removeAllTextChangedListener never detaches it.
        addInnerTextChangedListener(new TextWatcherPack() {
            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
                checkRange(s.toString());
            }
        });
        updateClearIcon();
    }

    /**
     * 输入的数值超出 [min, max] 时改为边界值
     */
    public void setInputNumberRange(double min, double max) {
        this.hasRange = true;
        this.min = min;
        this.max = max;
        // Applies the new range to text already in the field.
        checkRange(getText().toString());
    }

    private void checkRange(String text) {
        // With no range set or empty text the input is left alone, so the field can be cleared
        // even when min is above zero.
        if (!hasRange || text.isEmpty()) {
            return;
        }
        double value;
        try {
            value = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            // Text that is not a number, such as a lone minus sign or dot, is left as typed.
            return;
        }
        if (value > max || value < min) {
            // Example: with range 0 to 100, input 150 becomes 100, since stripping trailing zeros
            // turns 100.0 into 100, and input -5 becomes 0.
            String bound = BigDecimal.valueOf(value > max ? max : min).stripTrailingZeros().toPlainString();
            // setText fires the watcher again, but the bound is within range, so the second pass
            // changes nothing.
            setText(bound);
            // Puts the cursor after the replaced text.
            setSelection(bound.length());
        }
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = isFocused() && length() > 0 ? clearDrawable : null;
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Skips the refresh when called before init has loaded the drawable.
        if (clearDrawable != null) {
            updateClearIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the total right padding, which includes the icon's width; only ACTION_UP
        // is handled here, so down and move events still reach the superclass.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            // Consumes the release so the superclass does not handle it as well.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
