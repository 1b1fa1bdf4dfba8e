/*
 * Same web-view flow as LoadWebActivity, with two additions: a second title TextView above the
 * content, and a setLoadNext(false) call on the helper after initWeb. initView must run before
 * initData, which reads the extras into the toolbar title, the second title and the web view.
 */
package com.renvaren.base.ui.loadWebTitle;

import android.webkit.WebView;
import android.widget.TextView;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.utils.webView.MyWebViewUtils;

/**
 * 带标题的html详情：extra "title" 标题栏文字，"title2" 正文上方的标题，"content" html正文
 */
@YContentView(R.layout.fw_b_activity_load_web_title)
public class LoadWebTitleActivity extends BaseActivity {

    private TextView tvTitle2;
    private MyWebViewUtils myWebViewUtils;

    @Override
    protected void initView() {
        // Assigns the toolbar field inherited from BaseActivity.
        toolbar = findViewById(R.id.toolbar);
        tvTitle2 = findViewById(R.id.fw_b_tv_title2);
        WebView webView = findViewById(R.id.fw_b_web_view);
        myWebViewUtils = new MyWebViewUtils(mContext, webView);
        myWebViewUtils.initWeb();
        myWebViewUtils.setLoadNext(false);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        setTitle(getIntent().getStringExtra("title"));
        // A missing "title2" extra leaves the TextView empty, because setText treats null as empty
        // text.
        tvTitle2.setText(getIntent().getStringExtra("title2"));
        myWebViewUtils.loadDataOrUrl(getIntent().getStringExtra("content"), null);
    }
}
