/*
 * Shows one help article, with the title in a TextView and the HTML content in a WebView. Both
 * values come from the intent extras that HelpCenterChildHolder puts when a row is clicked.
 * initData relies on initView having already found web and tvTitle.
 */
package com.fenrevo.visualcelebration.ui.mine.helpCenter.helpDetial;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.YStringUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.myView.WebUtils;

@YContentView(R.layout.activity_help_detial)
public class HelpDetialActivity extends BaseActivity<HelpDetialPresenter> implements HelpDetialView {

    protected WebView web;
    protected TextView tvTitle;
    private WebUtils webViewUtils;

    @Override
    protected HelpDetialPresenter createPresenter() {
        return new HelpDetialPresenter();
    }


    @Override
    protected void initView() {
        webViewUtils = new WebUtils();
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        web = (WebView) findViewById(R.id.web);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        String content = getIntent().getStringExtra("content");
        String title = getIntent().getStringExtra("title");
        // The title is turned from HTML into plain text first, then passed through dateStr before
        // it is displayed.
        tvTitle.setText(TextviewEmpty.dateStr(YStringUtils.getHtmlString(title)));

        // With no content extra, the WebView is left as it is and nothing is loaded into it.
        if (!TextUtils.isEmpty(content)) {
            WebUtils.seWebSettingst(web, content);

        }


    }
}
