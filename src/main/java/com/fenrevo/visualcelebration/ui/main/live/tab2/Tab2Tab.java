/*
 * Shows the live listing as a web page inside an X5 web view wrapped in a pull-to-refresh layout.
 * initView finds the views and configures refresh, initData installs a client and loads the page,
 * and pulling down reloads the same address. The refresh spinner is stopped from onPageFinished.
 * Any link the page navigates to is handed to a separate web activity instead of loading in place.
 */
package com.fenrevo.visualcelebration.ui.main.live.tab2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseFragment;
import com.elvatra.mvpframework.utils.YContentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.LiveWebActivity;
import com.fenrevo.visualcelebration.utils.utils.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

@YContentView(R.layout.tab_main_live_t2)
public class Tab2Tab extends BaseFragment<Tab2Presenter> implements Tab2View,
        View.OnClickListener, OnRefreshListener {

    protected X5WebView mCustomWebView;
    private SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected Tab2Presenter createPresenter() {
        return new Tab2Presenter();
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mCustomWebView = view.findViewById(R.id.customWebView);
        mSmartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);

        // Only pull-down refresh is used, and its listener is this fragment's onRefresh.
        mSmartRefreshLayout.setEnableRefresh(true);
        //是否启用上拉加载
        mSmartRefreshLayout.setEnableLoadMore(false);
        //刷新时禁止操作内容
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        //加载时禁止操作内容
        mSmartRefreshLayout.setDisableContentWhenLoading(true);

        mSmartRefreshLayout.setOnRefreshListener(this);

        mCustomWebView.getSettings().setMixedContentMode(0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        // Relies on initView having already assigned mCustomWebView and mSmartRefreshLayout, since
        // both are read here and in the callbacks.
        mCustomWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //链接在新页面中打开
                mContext.startActivity(new Intent(mContext, LiveWebActivity.class)
                        .putExtra("url", url));
                // Returning true stops this web view from loading the link itself, so the list
                // page stays on screen.
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                // Ends the refresh animation started by onRefresh once the reloaded page has
                // finished.
                mSmartRefreshLayout.finishRefresh();
            }
        });
        //加载网页地址
        mCustomWebView.loadUrl("https://www.news-portal.example/live/livelist.html");

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mCustomWebView.loadUrl("https://www.news-portal.example/live/livelist.html");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the web view after the base fragment's teardown, so the view must not be used
        // afterwards.
        mCustomWebView.destroy();
    }
}
