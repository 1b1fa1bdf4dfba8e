/*
 * A TabLayout subclass that adds nothing. Its three constructors forward context, XML attributes
 * and default style unchanged, so it behaves exactly like the Material TabLayout.
 */
package com.elvatra.mvpframework.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class MyTabLayout extends TabLayout {

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
