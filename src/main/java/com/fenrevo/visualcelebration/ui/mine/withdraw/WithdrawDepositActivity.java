/*
 * Screen for withdrawing diamonds as money. It receives the cash balance and diamond count as
 * intent extras and asks the presenter for the exchange rules and the agreement text. It
 * recomputes the expected payout on every edit of the diamond field, using the rules that setRules
 * stored. The confirm button checks the account, the diamond count and the payout against the
 * balance before calling withdrawal. Both the success and the failure callback open
 * WithdrawalReviewActivity and close this screen.
 */
package com.fenrevo.visualcelebration.ui.mine.withdraw;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.listener.TextWatcherPack;
import com.renvaren.base.utils.math.BigDecimalUtils;
import com.renvaren.base.utils.webView.MyWebViewUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.mine.WithdrawalReview.WithdrawalReviewActivity;

import java.util.HashMap;

@YContentView(R.layout.main_withdraw)
public class WithdrawDepositActivity
        extends BaseActivity<WithdrawDepositPresenter>
        implements WithdrawDepositView, View.OnClickListener {


    protected TextView tvZsNum;

    protected TextView tvTitle;

    protected TextView tvMoney;

    protected ClearEditText editCount;

    protected ClearEditText editMoney;


    protected TextView tvOk;

    protected TextView tvShowMoney;

    protected TextView tvInfo;
    protected WebView webView;
    /**
     * Cash balance string from the "money" extra, which the payout check in onClick compares
     * against.
     */
    private String money;
    /**
     * Diamond count from the "liveIntegral" extra, which is also the upper bound of the diamond
     * input.
     */
    private String liveIntegral;
    /**
     * Money per diamond and the fee fraction, both filled in by setRules and read by the text
     * watcher.
     */
    private String money_diamond,rule;
    /**
     * Expected payout after the fee, recomputed by the text watcher and sent as the withdrawal
     * amount.
     */
    private String outMoney;

    @Override
    protected WithdrawDepositPresenter createPresenter() {
        return new WithdrawDepositPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvZsNum=findViewById(R.id.tv_zsNum);
        tvTitle=findViewById(R.id.tv_title);
        this.tvMoney = (TextView) findViewById(R.id.tv_money);
        this.editCount = (ClearEditText) findViewById(R.id.edit_count);
        this.editMoney = (ClearEditText) findViewById(R.id.edit_money);
        this.tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        this.tvShowMoney = (TextView) findViewById(R.id.tv_show_money);
        this.tvInfo = (TextView) findViewById(R.id.tv_info);
        webView=findViewById(R.id.webView);
    }

    @Override
    protected void initListener() {
        editMoney.addTextChangedListener(new TextWatcherPack(){
            @Override
            public void afterTextChanged(Editable s) {
                // The payout is money per diamond times diamonds, minus that sum times rule. For
                // example, 0.1 per diamond, a rule of 0.05 and 100 diamonds give 10 minus 0.5,
                // which is 9.5.
                int point = NumberUtils.getIntFromString(editMoney.getText().toString(), 0);

                if (point>0){
                    String money=BigDecimalUtils.multiply(String.valueOf(point),money_diamond);
                    String ruleTv=BigDecimalUtils.multiply(money,rule);
                    outMoney=BigDecimalUtils.sub(money,ruleTv);

                    tvShowMoney.setText("预计可提现：￥"+NumberUtils.getNewDoubleString(outMoney,2));
                }else
                {
                    // Otherwise the payout resets to zero, so an earlier estimate is not kept.
                    outMoney="0.00";
                    tvShowMoney.setText("预计可提现：￥0.00");
                }
            }
        });
        mPresenter.getRules();
        myWebViewUtils=new MyWebViewUtils(mContext,webView);
        myWebViewUtils.initWeb();
        myWebViewUtils.setLoadNext(false );
        // The agreement text is loaded into this web view when the help request returns, so the
        // view is set up before the request is made.
        mPresenter.getHelp(myWebViewUtils);
    }

    private MyWebViewUtils myWebViewUtils;
    @Override
    protected void initData() {
        money = getIntent().getStringExtra("money");
        liveIntegral = getIntent().getStringExtra("liveIntegral");

        tvMoney.setText("￥"+ NumberUtils.getNewDoubleString(money,2));

        tvZsNum.setText("钻石数量："+NumberUtils.getStringByIntOrDouble(liveIntegral));

        // The diamond field accepts values from 0 up to the diamond count, with 1 as the bound if
        // the extra cannot be read.
        editMoney.setInputNumberRange(0, NumberUtils.getDoubleFromString(liveIntegral, 1));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            String account = editCount.getText().toString();
            String count = editMoney.getText().toString();

            // Checks run in order: an account is present, the diamond count is positive, then the
            // expected payout is not above the balance. The first failure shows a toast and stops.
            if (TextUtils.isEmpty(account)){
                XToastUtil.showToast("提现账户不能为空");
                return;
            }

            if (NumberUtils.getDoubleFromString(count, 0)<=0){
                XToastUtil.showToast("请输入钻石数量");
                return;
            }

            //预计提现金额判断
            if (NumberUtils.getDoubleFromString(outMoney, 0)>NumberUtils.getDoubleFromString(money, 0)){
                XToastUtil.showToast("提现金额不可大于可提现金额");
                return;
            }
            mPresenter.withdrawal(count,account,outMoney);
        }
    }

    /**
     * The type argument is not read. Both outcomes open the review screen with type 0, with
     * payResult 0 here and 1 in txFailed.
     */
    @Override
    public void txSuccess(int type) {
        //提现申详情
        startActivity(new Intent(this, WithdrawalReviewActivity.class)
                .putExtra("type","0")
                .putExtra("payResult","0"));
        finish();
    }

    @Override
    public void txFailed() {
        //提现申详情
        startActivity(new Intent(this, WithdrawalReviewActivity.class)
                .putExtra("type","0")
                .putExtra("payResult","1"));
        finish();
    }

    @Override
    public void setRules(HashMap<String, Object> t) {
        if (!EmptyUtils.isEmpty(t)) {

            // chargeRule gives how much money buys how many diamonds, and exchangeRule's rule is
            // the fee as a fraction.
            HashMap chargeRule=(HashMap)HashMapUtils.getObject(t,"chargeRule");
            HashMap exchangeRule=(HashMap)HashMapUtils.getObject(t,"exchangeRule");

            String diamond=HashMapUtils.getString(chargeRule,"diamond");
            String money=HashMapUtils.getString(chargeRule,"money");
            rule=HashMapUtils.getString(exchangeRule,"rule");

            //每颗钻石对应的金额
            money_diamond=BigDecimalUtils.divide(money,diamond);
            // The fee is shown as a percentage, so a rule of 0.05 reads 5%. Likewise, money 1 for
            // diamond 10 gives 0.1 per diamond above.
            String s=BigDecimalUtils.multiply(rule,"100");

            tvInfo.setText("注意："
                    +"\n1.暂只支持使用支付宝提现"
                    +"\n2.审核发放账号为绑定的支付宝账号"
                    +"\n3.发起提现申请后1~7个工作日内进行审核"
                    +"\n4.提现平台收取:"+s+"%"
                    );
        }
    }
}
