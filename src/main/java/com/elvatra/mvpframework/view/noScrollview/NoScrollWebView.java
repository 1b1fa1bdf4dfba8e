/*
 * A WebView that takes the full height of its content inside a scrolling parent, so the page
 * itself never scrolls and the outer layout does the scrolling.
 */
package com.elvatra.mvpframework.view.noScrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 放在滚动布局内的 WebView，高度展开为全部内容
 */
public class NoScrollWebView extends WebView {

    public NoScrollWebView(Context context) {
        super(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height constraint is swapped for AT_MOST with a very large size, shifted
        // right by two so it fits the size bits and leaves the mode bits alone. The view can then
        // grow to the height its content needs.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
