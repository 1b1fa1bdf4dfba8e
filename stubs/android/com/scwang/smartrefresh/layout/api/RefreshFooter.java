/** Stand-in for SmartRefreshLayout 1.1.x's RefreshFooter (the library is not on Maven Central). */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    boolean setNoMoreData(boolean noMoreData);
}
