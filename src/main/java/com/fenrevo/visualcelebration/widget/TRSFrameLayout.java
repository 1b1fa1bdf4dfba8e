/*
 * Redirects this layout's child drawing onto the canvas that a sibling view exposes, rather than
 * onto the canvas Android passes in; the sibling is looked up lazily by its resource id on the
 * first draw.
 */
package com.fenrevo.visualcelebration.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenrevo.visualcelebration.R;

public class TRSFrameLayout extends FrameLayout {

    private MyView myView;

    public TRSFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // The lookup is cached, so it happens only once it succeeds; until a view1 sibling is
        // found, no children are drawn at all.
        if (myView == null) {
            ViewGroup parent = (ViewGroup) getParent();
            myView = parent.findViewById(R.id.view1);
        }

        if (myView != null) {
            super.dispatchDraw(myView.getCanvas());
        }

    }
}
