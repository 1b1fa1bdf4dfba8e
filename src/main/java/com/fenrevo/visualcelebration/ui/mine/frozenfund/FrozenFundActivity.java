/*
 * Shows a frozen amount, taken from the "money" intent extra and formatted to two decimals, above
 * a WebView whose content the presenter fetches. The WebView helper is built and handed to
 * FrozenFundPresenter.getHelp, which loads the returned content into it. Tapping tv_ok opens
 * UnfreezeFundsActivity with the same money string and closes this screen.
 */
package com.fenrevo.visualcelebration.ui.mine.frozenfund;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.webView.MyWebViewUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.mine.unfreezefunds.UnfreezeFundsActivity;

/**
 * 我的钱包-冻结资金-冻结资金
 *
 */
@YContentView(R.layout.main_frozen)
public class FrozenFundActivity extends BaseActivity<FrozenFundPresenter> implements FrozenFundView,View.OnClickListener{
    protected ImageView ivBaseleft;
    protected TextView tvBasetitle;
    protected TextView tvTitle;
    protected WebView webView;
    protected TextView tvOk;
    protected TextView tvMonry;
    private MyWebViewUtils myWebViewUtils;
    /**
     * Kept as the raw extra string so it can be forwarded unchanged to UnfreezeFundsActivity; only
     * the displayed copy is formatted.
     */
    String money;

    @Override
    protected FrozenFundPresenter createPresenter() {
        return new FrozenFundPresenter();
    }
    @Override
    protected void initView() {
        tvMonry=(TextView) findViewById(R.id.tv_monry);
        tvOk=(TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        // toolbar is not declared here, so it is a field inherited from BaseActivity.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webView);
    }

    @Override
    protected void initListener() {
        // The helper wraps the WebView found in initView and must exist before getHelp, which
        // loads content into it.
        myWebViewUtils = new MyWebViewUtils(mContext, webView);
        myWebViewUtils.initWeb();
        myWebViewUtils.setLoadNext(false);
        mPresenter.getHelp(myWebViewUtils);
    }

    @Override
    protected void initData() {
        money=getIntent().getStringExtra("money");
        // Rounds the display to 2 decimal places via NumberUtils.getNewDoubleString.
        tvMonry.setText(NumberUtils.getNewDoubleString(money, 2));
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_ok){
            //解封资金
            startActivity(new Intent(this, UnfreezeFundsActivity.class).putExtra("money",money));
            // Finishing removes this screen from the back stack, so going back from the unfreeze
            // screen skips it.
            finish();
        }
    }

    @Override
    public void success() {
        // The view callback simply closes the screen.
        finish();
    }
}
