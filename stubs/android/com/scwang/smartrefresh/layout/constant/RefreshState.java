/** Stand-in for SmartRefreshLayout 1.1.x's RefreshState (the library is not on Maven Central): states of the container. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
