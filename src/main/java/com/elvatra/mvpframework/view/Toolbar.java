/*
 * An AppCompat Toolbar subclass with no added behaviour. Its simple name hides the library class,
 * so the superclass has to be written with its fully qualified name.
 */
package com.elvatra.mvpframework.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标题栏，BaseActivity 把它设为 ActionBar
 */
public class Toolbar extends androidx.appcompat.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
