/*
 * Builds a SmartRefreshLayout holding a RecyclerView and owns the YRecyclerViewAdapter set on it.
 * The adapter's refresh hook is routed to autoRefresh, so callRefresh restarts loading through
 * whichever refresh listener is attached.
 */
package com.renvaren.base.view.yRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 下拉刷新、上拉加载的列表：SmartRefreshLayout 包着 RecyclerView，adapter 由本控件创建。
 * 默认是竖直的 LinearLayoutManager
 */
public class YRecyclerView extends FrameLayout {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private YRecyclerViewAdapter adapter;

    public YRecyclerView(Context context) {
        this(context, null);
    }

    public YRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // createRefreshLayout and createLayoutManager run inside this constructor, before a
        // subclass's own fields are initialised, so overrides must not rely on those fields.
        smartRefreshLayout = createRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(createLayoutManager(context));
        adapter = new YRecyclerViewAdapter(context);
        // Lets rows and pages reload the list through adapter.callRefresh without holding this
        // view.
        adapter.setRefreshRunnable(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(smartRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected SmartRefreshLayout createRefreshLayout(Context context) {
        return new SmartRefreshLayout(context);
    }

    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public YRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * 刷新（回调刷新监听，如 YPageController 从第一页加载）；正在刷新时重新开始，但每次刷新只重新开始一次
     * （页面在第一页的回调里又调 autoRefresh 时不会无限循环）
     */
    public void autoRefresh() {
        // Trace: when idle, restarted is cleared and a refresh starts. A call during that refresh
        // sets restarted, ends it and starts again. Any further call during the restarted refresh
        // returns at once, until a call arrives while idle.
        if (smartRefreshLayout.isRefreshing()) {
            if (restarted) {
                return;
            }
            restarted = true;
            smartRefreshLayout.finishRefresh();
        } else {
            restarted = false;
        }
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Set once a running refresh has been restarted; cleared only by a call made while not
     * refreshing.
     */
    private boolean restarted;
}
