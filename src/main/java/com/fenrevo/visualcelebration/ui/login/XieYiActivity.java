/*
 * Shows the agreement text. It reuses LoginRegisteredPresenter and its view callback: each time
 * the screen resumes, it asks the presenter for the agreement with argument "5". When the returned
 * entry has non-empty content, that content is rendered into the WebView through WebUtils.
 */
package com.fenrevo.visualcelebration.ui.login;

import android.text.TextUtils;
import android.webkit.WebView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.login.LoginXieYiEntry;
import com.fenrevo.visualcelebration.myView.WebUtils;
import com.fenrevo.visualcelebration.ui.login.presenter.LoginRegisteredPresenter;
import com.fenrevo.visualcelebration.ui.login.view.LoginRegisteredView;

/**
 * 协议详情
 */
@YContentView(R.layout.activity_xieyi)
public class XieYiActivity extends BaseActivity<LoginRegisteredPresenter> implements LoginRegisteredView {

    protected WebView tvmsg;
    private WebUtils webViewUtils;

    @Override
    protected LoginRegisteredPresenter createPresenter() {
        return new LoginRegisteredPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // toolbar is declared in BaseActivity, not here; this only assigns it from the layout.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvmsg = (WebView) findViewById(R.id.tvmsg);
    }

    @Override
    protected void initListener() {
        webViewUtils = new WebUtils();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume instead of initData means the text is fetched and re-rendered on
        // every return to the screen.
        mPresenter.xieyi("5");
    }

    @Override
    public void success(LoginXieYiEntry entry) {
        // TextUtils.isEmpty covers both null and "" content, and in either case the WebView keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(entry.getContent())) {
            WebUtils.seWebSettingst(tvmsg, entry.getContent());
        }
    }
}
