/*
 * Activity that shows a web view through MyWebViewUtils. initView creates and initializes the
 * helper; initData then uses it, setting the title from the "title" extra and loading the
 * "content" extra.
 */
package com.renvaren.base.ui.loadWeb;

import android.webkit.WebView;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.utils.webView.MyWebViewUtils;

/**
 * 显示网页或html：extra "title" 标题，"content" 内容（html或网址）
 */
@YContentView(R.layout.fw_b_activity_load_web)
public class LoadWebActivity extends BaseActivity {

    private MyWebViewUtils myWebViewUtils;

    @Override
    protected void initView() {
        // Assigns the toolbar field inherited from BaseActivity.
        toolbar = findViewById(R.id.toolbar);
        WebView webView = findViewById(R.id.fw_b_web_view);
        myWebViewUtils = new MyWebViewUtils(mContext, webView);
        myWebViewUtils.initWeb();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        setTitle(getIntent().getStringExtra("title"));
        // A missing extra passes null on to loadDataOrUrl.
        myWebViewUtils.loadDataOrUrl(getIntent().getStringExtra("content"), null);
    }
}
