/** Stand-in for SmartRefreshLayout 1.1.x's ClassicsHeader (the library is not on Maven Central): state text and spinner for pull-to-refresh. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        show("下拉可以刷新", false);
    }

    /**
     * Unlike the real header, there is no last-update time line or failure text here.
     */
    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.ReleaseToRefresh) {
            show("释放立即刷新", false);
        } else if (newState == RefreshState.Refreshing) {
            show("正在刷新...", true);
        } else if (newState == RefreshState.None && oldState == RefreshState.Refreshing) {
            show("刷新完成", false);
        } else {
            show("下拉可以刷新", false);
        }
    }
}
