/*
 * Makes YRecyclerView scroll sideways by overriding its two factory hooks: the refresh container
 * becomes a SmartRefreshHorizontal and the list gets a horizontal LinearLayoutManager. The three
 * constructors pass straight to the superclass, which decides when these hooks are called.
 */
package com.renvaren.base.view.yRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 横向的 YRecyclerView：左拉刷新、右拉加载
 */
public class YRecyclerViewHorizontal extends YRecyclerView {

    public YRecyclerViewHorizontal(Context context) {
        super(context);
    }

    public YRecyclerViewHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YRecyclerViewHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected SmartRefreshLayout createRefreshLayout(Context context) {
        return new SmartRefreshHorizontal(context);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Passing false keeps the natural item order, so the first item sits at the start edge
        // instead of the list being reversed.
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }
}
