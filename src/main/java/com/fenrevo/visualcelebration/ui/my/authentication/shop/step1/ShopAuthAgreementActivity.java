/*
 * Shows the merchant settlement agreement and allows the user to continue to the payment step only
 * after accepting it. initListener sets up the web view helper, initData asks the presenter for
 * the agreement, and setAgreement loads the returned title and content. Tapping tv_xieyi flips the
 * isShow flag and swaps its tick icon. tv_ok opens ShopAuthPayActivity and finishes this screen
 * only while isShow is true, and iv_baseleft simply finishes it.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.shop.step1;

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
import com.fenrevo.visualcelebration.ui.my.authentication.shop.step2.ShopAuthPayActivity;

import java.util.HashMap;

@YContentView(R.layout.activity_shop_auth_agreement)
public class ShopAuthAgreementActivity extends BaseActivity<ShopAuthAgreementPresenter> implements ShopAuthAgreementView, View.OnClickListener {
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
    protected ShopAuthAgreementPresenter createPresenter() {
        return new ShopAuthAgreementPresenter();
    }

    @Override
    protected void initView() {
        ivBaseleft = findViewById(R.id.iv_baseleft);
        ivBaseleft.setOnClickListener(this);
        tvBasetitle = findViewById(R.id.tv_basetitle);
        view = findViewById(R.id.view);
        tvIsshow = findViewById(R.id.tv_isshow);
        tvIsshow.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.mWebView);
        cbCheck = findViewById(R.id.cb_check);
        cbCheck.setOnClickListener(this);
        tvXieyi = findViewById(R.id.tv_xieyi);
        tvXieyi.setOnClickListener(this);
        lineSelect = findViewById(R.id.line_select);
        lineSelect.setOnClickListener(this);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // setAgreement uses myWebViewUtils, so this helper has to exist before the agreement
        // response arrives.
        myWebViewUtils = new MyWebViewUtils(mContext, mWebView);
        myWebViewUtils.initWeb();
        myWebViewUtils.setLoadNext(false);
        // This title is shown until setAgreement replaces it with the title from the server.
        tvTitle.setText("入驻协议");
        tvBasetitle.setText("认证中心-入驻");
    }

    @Override
    protected void initData() {
        mPresenter.getAgreement();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_isshow) {
        } else if (v.getId() == R.id.line_select) {
        } else if (v.getId() == R.id.tv_ok) {
            // On a fresh screen isShow is false, so tapping OK only shows a toast asking the user
            // to tick the agreement. After one tap on tv_xieyi it is true, and OK moves on to
            // payment.
            if (!isShow) {
                XToastUtil.showToast("请先勾选协议");
                return;
            }
            startActivity(new Intent(this, ShopAuthPayActivity.class));
            finish();
        } else if (v.getId() == R.id.iv_baseleft) {
            finish();
        } else if (v.getId() == R.id.cb_check) {
        } else if (v.getId() == R.id.tv_xieyi) {
            // Each tap flips acceptance; the left-hand icon becomes ic_xz2 when accepted and ic_mr
            // when not, so two taps return to the starting state.
            isShow = !isShow;
            if (isShow) {
                tvXieyi.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_xz2, 0, 0, 0);
            } else {
                tvXieyi.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_mr, 0, 0, 0);
            }
        }
    }

    /**
     * Acceptance flag read by the OK handler; it starts false for each new instance of the screen.
     */
    boolean isShow = false;

    @Override
    public void setAgreement(HashMap<String, Object> model) {
        // Both values are read by key from the response map; the "content" value goes to the web
        // view helper for display.
        tvTitle.setText(HashMapUtils.getString(model, "title"));
        myWebViewUtils.loadDataOrUrl(HashMapUtils.getString(model, "content"), null);
    }
}
