/** Stand-in for SmartRefreshLayout 1.1.x's ClassicsFooter (the library is not on Maven Central): state text and spinner for load-more. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics implements RefreshFooter {

    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        show("上拉加载更多", false);
    }

    /**
     * 进度图标的大小（dp）
     */
    public ClassicsFooter setDrawableSize(float sizeDp) {
        int size = (int) (sizeDp * getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams params = progressView.getLayoutParams();
        params.width = size;
        params.height = size;
        progressView.setLayoutParams(params);
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        show(noMoreData ? "没有更多数据了" : "上拉加载更多", false);
        return true;
    }

    /**
     * Unlike the real footer, no loaded or failed text is shown when loading ends.
     */
    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        if (noMoreData) {
            show("没有更多数据了", false);
        } else if (newState == RefreshState.ReleaseToLoad) {
            show("释放立即加载", false);
        } else if (newState == RefreshState.Loading) {
            show("正在加载...", true);
        } else {
            show("上拉加载更多", false);
        }
    }
}
