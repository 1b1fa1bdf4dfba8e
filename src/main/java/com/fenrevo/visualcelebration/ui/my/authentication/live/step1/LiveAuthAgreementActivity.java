/*
 * Shows the anchor agreement and lets the user submit an anchor application once they have
 * accepted it. The presenter loads the agreement. setAgreement then puts its title in tvTitle and
 * its content in the web view through myWebViewUtils, which initListener must have created by
 * then. Tapping tvXieyi flips isShow and swaps its left icon. The OK button submits through the
 * presenter only while isShow is true.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.live.step1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.noScrollview.NoScrollWebView;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.webView.MyWebViewUtils;
import com.fenrevo.visualcelebration.R;

import java.util.HashMap;

@YContentView(R.layout.activity_live_auth_agreement)
public class LiveAuthAgreementActivity extends BaseActivity<LiveAuthAgreementPresenter> implements LiveAuthAgreementView, View.OnClickListener {

    protected TextView tvIsshow;
    protected LinearLayout lineSelect;
    protected TextView tvOk;
    protected TextView tvTitle;
    protected ImageView ivBaseleft;
    protected TextView tvBasetitle;
    protected ImageView cbCheck;
    protected TextView tvXieyi;
    protected View view;
    protected NoScrollWebView mWebView;
    private MyWebViewUtils myWebViewUtils;
    /**
     * Acceptance flag for the agreement. It starts false, so the OK button only shows a toast
     * until tvXieyi has been tapped an odd number of times.
     */
    boolean isShow = false;

    @Override
    protected LiveAuthAgreementPresenter createPresenter() {
        return new LiveAuthAgreementPresenter();
    }

    @Override
    protected void initView() {
        tvIsshow = (TextView) findViewById(R.id.tv_isshow);
        tvIsshow.setOnClickListener(this);

        lineSelect = (LinearLayout) findViewById(R.id.line_select);
        lineSelect.setOnClickListener(this);

        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBaseleft = (ImageView) findViewById(R.id.iv_baseleft);
        ivBaseleft.setOnClickListener(this);
        tvBasetitle = (TextView) findViewById(R.id.tv_basetitle);
        cbCheck = (ImageView) findViewById(R.id.cb_check);
        cbCheck.setOnClickListener(this);
        tvXieyi = (TextView) findViewById(R.id.tv_xieyi);
        tvXieyi.setOnClickListener(this);
        view = (View) findViewById(R.id.view);
        mWebView = (NoScrollWebView) findViewById(R.id.mWebView);
    }

    @Override
    protected void initListener() {
        myWebViewUtils = new MyWebViewUtils(mContext, mWebView);
        myWebViewUtils.initWeb();
        myWebViewUtils.setLoadNext(false);

        // Fallback title, shown until setAgreement replaces it with the server's title.
        tvTitle.setText("主播协议");
        tvBasetitle.setText("认证中心-主播");
    }

    @Override
    protected void initData() {
        mPresenter.getAgreement();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_isshow || v.getId() == R.id.line_select) {

        } else if (v.getId() == R.id.tv_ok) {
              // Blocks submission until the agreement is accepted; the presenter handles
              // navigation on success.
              if (!isShow) {
                  XToastUtil.showToast("请先勾选协议");
                  return;
              }

            // 我要成为主播
            mPresenter.myAnchor();
        } else if (v.getId() == R.id.iv_baseleft) {
            finish();
        } else if (v.getId() == R.id.cb_check) {
        } else if (v.getId() == R.id.tv_xieyi) {
            // Each tap toggles acceptance: the selected icon ic_xz2 when true, the default ic_mr
            // when false.
            isShow = !isShow;

            if (isShow) {
                tvXieyi.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_xz2, 0, 0, 0);
            } else {
                tvXieyi.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_mr, 0, 0, 0);
            }

        }
    }

    @Override
    public void setAgreement(HashMap<String, Object> data) {
        // Reads the "title" and "content" entries of the reply map; the content is handed to the
        // web view helper with a null second argument.
        tvTitle.setText(HashMapUtils.getString(data, "title"));
        myWebViewUtils.loadDataOrUrl(HashMapUtils.getString(data, "content"), null);

    }
}
