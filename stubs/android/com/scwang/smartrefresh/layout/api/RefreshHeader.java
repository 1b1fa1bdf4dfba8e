/** Stand-in for SmartRefreshLayout 1.1.x's RefreshHeader (the library is not on Maven Central). */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
