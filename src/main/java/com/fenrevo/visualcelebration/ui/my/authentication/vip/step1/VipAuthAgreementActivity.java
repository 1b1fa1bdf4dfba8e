/*
 * Shows the first step of the VIP certification flow, an agreement the user must accept before
 * going on. initView looks up the views and wires clicks, initListener builds the web view helper
 * and sets fixed titles, and initData asks the presenter for the agreement, which comes back
 * through setAgreement. Tapping tvXieyi flips the isShow flag, and tvOk opens VipAuthPhotoActivity
 * only while that flag is true. setAgreement uses myWebViewUtils, so it depends on initListener
 * having run before the response arrives.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.vip.step1;

import android.content.Intent;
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
import com.fenrevo.visualcelebration.ui.my.authentication.vip.step2.VipAuthPhotoActivity;

import java.util.HashMap;

@YContentView(R.layout.activity_vip_auth_agreement)
public class VipAuthAgreementActivity extends BaseActivity<VipAuthAgreementPresenter> implements VipAuthAgreementView, View.OnClickListener {

    @Override
    protected VipAuthAgreementPresenter createPresenter() {
        return new VipAuthAgreementPresenter();
    }

    protected ImageView ivBaseleft;
    protected TextView tvBasetitle;
    protected View view;
    protected TextView tvIsshow;
    protected TextView tvTitle;
    protected NoScrollWebView mWebView;
    protected ImageView cbCheck;
    protected TextView tvXieyi;
    protected LinearLayout lineSelect;
    protected TextView tvOk;
    private MyWebViewUtils myWebViewUtils;

    @Override
    protected void initView() {
        ivBaseleft = (ImageView) findViewById(R.id.iv_baseleft);
        ivBaseleft.setOnClickListener(this);
        tvBasetitle = (TextView) findViewById(R.id.tv_basetitle);
        view = (View) findViewById(R.id.view);
        tvIsshow = (TextView) findViewById(R.id.tv_isshow);
        tvIsshow.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mWebView = (NoScrollWebView) findViewById(R.id.mWebView);
        cbCheck = (ImageView) findViewById(R.id.cb_check);
        cbCheck.setOnClickListener(this);
        tvXieyi = (TextView) findViewById(R.id.tv_xieyi);
        tvXieyi.setOnClickListener(this);
        lineSelect = (LinearLayout) findViewById(R.id.line_select);
        lineSelect.setOnClickListener(this);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // The helper is created here, not in initView, so it must exist before setAgreement is
        // called with the server content.
        myWebViewUtils = new MyWebViewUtils(mContext, mWebView);
        myWebViewUtils.initWeb();
        myWebViewUtils.setLoadNext(false);
        tvTitle.setText("官方协议");
        tvBasetitle.setText("认证中心-官方");
    }

    @Override
    protected void initData() {
        mPresenter.getAgreement();
    }

    /**
     * Starts false, so tvOk is blocked until tvXieyi has been tapped an odd number of times; no
     * other branch of onClick changes it.
     */
    boolean isShow = false;//协议是否已勾选

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_isshow) {

        } else if (v.getId() == R.id.line_select) {

        } else if (v.getId() == R.id.tv_ok) {
            if (!isShow) {
                // Shows "please tick the agreement first" and stays on this screen.
                XToastUtil.showToast("请先勾选协议");
                return;
            }
            startActivity(new Intent(this, VipAuthPhotoActivity.class));
            // Finishing here means pressing back on the photo step does not return to the
            // agreement.
            finish();
        } else if (v.getId() == R.id.iv_baseleft) {
            finish();
        } else if (v.getId() == R.id.cb_check) {

        } else if (v.getId() == R.id.tv_xieyi) {
            // Each tap inverts the flag and swaps the left drawable so the icon always matches the
            // current state.
            isShow = !isShow;
            if (isShow) {
                tvXieyi.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_xz2, 0, 0, 0);
            } else {
                tvXieyi.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_mr, 0, 0, 0);
            }
        }
    }

    /**
     * Called by the presenter on success; the map is expected to carry "title" and "content" keys,
     * and content goes to the web view helper with null as the second argument.
     */
    @Override
    public void setAgreement(HashMap<String, Object> data) {
        tvTitle.setText(HashMapUtils.getString(data, "title"));
        myWebViewUtils.loadDataOrUrl(HashMapUtils.getString(data, "content"), null);
    }
}
