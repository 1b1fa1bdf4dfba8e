/** Stand-in for SmartRefreshLayout 1.1.x's DefaultRefreshFooterCreator (the library is not on Maven Central). */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
