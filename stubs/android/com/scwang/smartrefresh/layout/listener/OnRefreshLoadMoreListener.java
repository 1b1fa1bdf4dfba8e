/** Stand-in for SmartRefreshLayout 1.1.x's OnRefreshLoadMoreListener (the library is not on Maven Central). */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
