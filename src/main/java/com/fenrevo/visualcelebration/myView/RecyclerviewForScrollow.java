/*
 * RecyclerView that measures its height against a very large AT_MOST bound, so it grows to the
 * full height of its content instead of limiting itself to its parent's height.
 */
package com.fenrevo.visualcelebration.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerviewForScrollow extends RecyclerView {
    public RecyclerviewForScrollow(Context context) {
        super(context);
    }

    public RecyclerviewForScrollow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerviewForScrollow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
//  RecyclerView的高度被重新设置为只容纳内容(上下都会留出ItemDecoration) 的高度
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // MeasureSpec packs the mode into the top two bits, which is why the size is MAX_VALUE>>2.
        // The width spec is passed through unchanged.
        super.onMeasure(widthSpec, expandSpec);
    }
}
