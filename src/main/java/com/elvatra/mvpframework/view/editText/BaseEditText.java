/*
 * An EditText subclass whose only addition is a helper that puts the cursor after the last
 * character of the current text.
 */
package com.elvatra.mvpframework.view.editText;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class BaseEditText extends EditText {

    public BaseEditText(Context context) {
        super(context);
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 光标移到末尾
     */
    public void setCursorToEnd() {
        // length() is the current text length, so the collapsed selection lands just past the last
        // character, for example index 5 for "hello". Empty text gives index 0.
        setSelection(length());
    }
}
