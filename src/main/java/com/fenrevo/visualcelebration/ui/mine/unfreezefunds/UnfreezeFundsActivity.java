/*
 * Lets the user request release of a frozen amount to an entered account, with help text shown in
 * a WebView. initView binds the views; initListener then sets up MyWebViewUtils and asks the
 * presenter to load the help content into it. initData reads the amount from the launching intent.
 * The confirm button sends the amount and the typed account to the presenter, which calls
 * success() on completion to close the screen.
 */
package com.fenrevo.visualcelebration.ui.mine.unfreezefunds;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.webView.MyWebViewUtils;
import com.fenrevo.visualcelebration.R;

/**
 * The layout is supplied by the annotation, which the base activity reads, rather than by a
 * setContentView call.
 */
@YContentView(R.layout.main_unfreezen)
public class UnfreezeFundsActivity extends BaseActivity<UnfreezeFundsPresenter> implements UnfreezeFundsView, View.OnClickListener {

    protected TextView tvMoney;
    protected TextView tvOk;
    protected WebView webView;
    private MyWebViewUtils myWebViewUtils;
    protected TextView edit_user;
    protected TextView tvMsg;
    String money;

    @Override
    protected UnfreezeFundsPresenter createPresenter() {
        return new UnfreezeFundsPresenter();
    }

    @Override
    protected void initView() {
        this.tvMoney = findViewById(R.id.tv_money);
        this.tvMsg = findViewById(R.id.tv_msg);
        this.tvOk = findViewById(R.id.tv_ok);
        this.tvOk.setOnClickListener(this);
        this.edit_user = findViewById(R.id.edit_user);
        this.toolbar = findViewById(R.id.toolbar);
        this.webView = findViewById(R.id.webView);
    }

    @Override
    protected void initListener() {
        // The web helper must exist before getHelp, because the presenter loads the returned
        // content straight into it.
        myWebViewUtils = new MyWebViewUtils(mContext, webView);
        myWebViewUtils.initWeb();
        myWebViewUtils.setLoadNext(false);

        mPresenter.getHelp(myWebViewUtils);
    }

    @Override
    protected void initData() {
        // If the intent has no "money" extra this is null, and the presenter later rejects it with
        // a toast.
        money = getIntent().getStringExtra("money");
        tvMoney.setText(NumberUtils.getNewDoubleString(money, 2));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            String yhzh = edit_user.getText().toString();
            // Validation of empty amount or account happens in the presenter, not here.
            mPresenter.myMoney(money, yhzh);
        }
    }

    @Override
    public void success() {
        // Called only after the bond request returns a result, so the screen closes once the
        // server has answered.
        finish();
    }
}
