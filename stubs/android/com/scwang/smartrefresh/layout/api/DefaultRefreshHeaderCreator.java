/** Stand-in for SmartRefreshLayout 1.1.x's DefaultRefreshHeaderCreator (the library is not on Maven Central). */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
