/*
 * Numeric password field limited to six characters that calls a listener when the text reaches
 * six. The length filter blocks longer input, so a length of exactly six is the completion signal.
 */
package com.fenrevo.visualcelebration.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import com.renvaren.base.utils.listener.TextWatcherPack;

/**
 * 6位数字密码输入框，输满6位时回调
 */
public class PwdInput extends EditText {
    private static final int LENGTH = 6;
    private OnInputFinished onInputFinished;

    public PwdInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setGravity(Gravity.CENTER);
        // Letter spacing is measured in ems, so 1f spreads the digits one em apart.
        setLetterSpacing(1f);
        addTextChangedListener(new TextWatcherPack() {
            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves six characters, so replacing one digit in a
                // full field fires again. A null listener is skipped.
                if (s.length() == LENGTH && onInputFinished != null) {
                    onInputFinished.onFinished(s.toString());
                }
            }
        });
    }

    public void setOnInputFinished(OnInputFinished onInputFinished) {
        this.onInputFinished = onInputFinished;
    }

    public interface OnInputFinished {
        void onFinished(String password);
    }
}
