/*
 * Lets the user choose how to pay an existing order and starts that payment. startActivity packs
 * the order's id, number, amount, freight, creation time and a list string into extras;
 * initListener reads them back and initData formats them for display. Tapping a method row calls
 * change, which records payType and swaps the check icons. Confirm then sends the order id to the
 * presenter for Alipay or WeChat, or asks for the pay password first for balance. Presenter
 * callbacks launch the payment SDK through PayUtils or, for balance, go straight to the success
 * screen, and SDK results arrive in onPay.
 */
package com.fenrevo.visualcelebration.ui.square.payType;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.loginSharePay.PayUtils;
import com.renvaren.loginSharePay.entity.PayEntity;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.WxEntry;
import com.fenrevo.visualcelebration.ui.mine.payPassword.PayPasswordActivity;
import com.fenrevo.visualcelebration.ui.mine.set.popup.InputPwdPopup;
import com.fenrevo.visualcelebration.ui.square.orderSture.failed.OrderDetialFailedActivity;
import com.fenrevo.visualcelebration.ui.square.orderSture.success.OrderDetialSuccesActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择支付方式
 */
@YContentView(R.layout.activity_paymoney)
public class payMoneyActivity extends BaseActivity<payMoneyPresenter> implements payMoneyView, View.OnClickListener {

    protected TextView tvMoney;
    protected RelativeLayout relaMoney;
    protected ImageView picSelectYe;
    protected RelativeLayout relatJfpay;
    protected ImageView picSelectZfb;
    protected RelativeLayout relatZfbpay;
    protected ImageView picSelectWx;
    protected RelativeLayout relatWxpay;
    protected TextView tvFh;
    protected TextView tvYf;
    protected TextView tvOk;
    protected TextView tvYe;

    /**
     * Check icons in row order balance, Alipay, WeChat. change indexes into this array with the
     * row number from onClick, so the order must match those indices.
     */
    private ImageView[] textViews;
    /**
     * -1 means nothing is chosen yet. Otherwise 1 is Alipay, 2 is WeChat and 3 is balance, and the
     * value is sent as the pay type string.
     */
    private int payType = -1;

    String orderId, orderNo, payMoney, freight, orderCreateTime, jsonListStr;

    /**
     * Extra keys here must match those read in initListener. Every value travels as a String, so
     * amounts arrive as text and are only formatted later.
     */
    public static void startActivity(Context context, String orderId, String orderNo, String payMoney, String freight,String orderCreateTime,String jsonListStr) {

        context.startActivity(new Intent(context, payMoneyActivity.class)
                .putExtra("orderId", orderId)
                .putExtra("orderNo", orderNo)
                .putExtra("payMoney", payMoney)
                .putExtra("freight", freight)
                .putExtra("orderCreateTime", orderCreateTime)
                .putExtra("jsonListStr", jsonListStr));
    }

    @Override
    protected payMoneyPresenter createPresenter() {
        return new payMoneyPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvMoney = findViewById(R.id.tv_money);
        relaMoney = findViewById(R.id.rela_money);
        picSelectYe = findViewById(R.id.pic_select_ye);
        relatJfpay = findViewById(R.id.relat_jfpay);
        relatJfpay.setOnClickListener(this);
        picSelectZfb = findViewById(R.id.pic_select_zfb);
        relatZfbpay = findViewById(R.id.relat_zfbpay);
        relatZfbpay.setOnClickListener(this);
        picSelectWx = findViewById(R.id.pic_select_wx);
        relatWxpay = findViewById(R.id.relat_wxpay);
        relatWxpay.setOnClickListener(this);
        tvFh = findViewById(R.id.tv_fh);
        tvYf = findViewById(R.id.tv_yf);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        tvYe = findViewById(R.id.tv_ye);
    }

    @Override
    protected void initListener() {
        // initData formats payMoney and freight, so it depends on these fields having been read
        // first.
        orderId = getIntent().getStringExtra("orderId");
        orderNo = getIntent().getStringExtra("orderNo");
        payMoney = getIntent().getStringExtra("payMoney");
        freight = getIntent().getStringExtra("freight");
        orderCreateTime = getIntent().getStringExtra("orderCreateTime");
        jsonListStr = getIntent().getStringExtra("jsonListStr");
    }

    @Override
    protected void initData() {

        textViews = new ImageView[]{picSelectYe, picSelectZfb, picSelectWx};
        // Amounts are rounded to two decimals for display only; the raw strings are what get
        // passed on to the popup and the success screen.
        tvMoney.setText("￥" + NumberUtils.getNewDoubleString(payMoney, 2));
        tvYf.setText("￥" + NumberUtils.getNewDoubleString(freight, 2));
        // The balance comes from the cached user info, so it shows the value known when the screen
        // was set up.
        tvYe.setText("余额支付(￥" + NumberUtils.getNewDoubleString(UserInfoUtils.getUserInfo().getMoney(), 2) + ")");
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_see) {

        } else if (view.getId() == R.id.relat_jfpay) {
            change(0, R.mipmap.ic_weigouxuan2, R.mipmap.ic_xz1);
        } else if (view.getId() == R.id.relat_zfbpay) {
            change(1, R.mipmap.ic_weigouxuan2, R.mipmap.ic_xz1);
        } else if (view.getId() == R.id.relat_wxpay) {
            change(2, R.mipmap.ic_weigouxuan2, R.mipmap.ic_xz1);
        } else if (view.getId() == R.id.tv_ok) {
            // Confirm with no row chosen stops here with a prompt, so no request is ever sent with
            // -1.
            if (payType == -1) {
                XToastUtil.showToast("请选择支付方式");
                return;
            }
            // Only the order id and pay type are sent from here; the amount is not.
            if (payType == 1) {
                mPresenter.payZFB(orderId, String.valueOf(payType));
            } else if (payType == 2) {
                mPresenter.pay(orderId, String.valueOf(payType));
            } else if (payType == 3) {
                // Balance payment needs a pay password. If one is set, the popup shows the amount
                // and its callback sends the entered password with type "3". If not, the user is
                // sent to set one and no request is made.
                if (UserInfoUtils.getUserInfo().isSetPayPassWord()) {
                    new InputPwdPopup(mContext, new InputPwdPopup.Listener() {
                        @Override
                        public void callBack(String pwd) {
                            mPresenter.payjf(orderId, "3", pwd);
                        }
                    }).setMoney(payMoney).showSelect(view);
                } else {
                    XToastUtil.showToast("请先设置支付密码");
                    mContext.startActivity(new Intent(mContext, PayPasswordActivity.class));
                }

            }
        }
    }

    // index 0 selects balance payment, stored as pay type 3
    private void change(int pay, int pic, int piSel) {
        // For example, the WeChat row calls change(2, ...): index 2 gets piSel, indices 0 and 1
        // get pic, and payType is set to 2. payType is reassigned on every pass of the loop, but
        // always to the same value.
        for (int i = 0; i < textViews.length; i++) {
            boolean s = false;
            boolean b = pay == i;
            if (b) {
                s = true;
            }
            if (pay == 0) {
                payType = 3;
            } else {
                payType = pay;
            }
            textViews[i].setBackgroundResource(s ? piSel : pic);
        }
    }

    /***
     * 阿里支付
     **/
    @Override
    public void orderZfb(String data) {
        // A null or empty order string is dropped silently. The presenter already toasts on null,
        // so only an empty string is skipped here.
        if (!TextUtils.isEmpty(data)) {
            PayUtils.aliPay(this, data, true);
        }
    }

    /***
     * 积分支付
     **/
    @Override
    public void orderJF() {
        // Balance payment has no SDK step, so success opens the result screen directly with the
        // same extras onPay uses. This screen then closes so Back skips it.
        startActivity(new Intent(this, OrderDetialSuccesActivity.class).putExtra("createTime", orderCreateTime).putExtra("type", "1").putExtra("id", orderId).putExtra("goodsMoney", payMoney).putExtra("orderNo", orderNo));
        this.finish();
    }

    @Override
    public void orderSuccess(WxEntry.ResultBean data) {
        //微信返回
        if (data != null) {
            // The keys are the field names passed to PayUtils.weChatPay; "package" is filled from
            // getPackaged. If building the JSON throws, the error is only printed and no payment
            // starts.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appid", data.getAppid());
                jsonObject.put("partnerid", data.getPartnerid());
                jsonObject.put("noncestr", data.getNoncestr());
                jsonObject.put("package", data.getPackaged());
                jsonObject.put("prepayid", data.getPrepayid());
                jsonObject.put("sign", data.getSign());
                jsonObject.put("timestamp", data.getTimestamp());
                String json = jsonObject.toString();
                Log.i("okhttp", "---------" + json);
                PayUtils.weChatPay(this, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread because it starts activities. Any state other than SUCCESS or FAIL
     * falls through with no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPay(PayEntity payEntity) {
        try {
            switch (payEntity.getStateType()) {
                case SUCCESS:
                    startActivity(new Intent(this, OrderDetialSuccesActivity.class).putExtra("createTime", orderCreateTime).putExtra("type", "1").putExtra("goodsMoney", payMoney).putExtra("orderNo", orderNo).putExtra("id", orderId));
                    this.finish();
                    break;
                case FAIL:
                    // Unlike the success case, this screen is not finished, so closing the failure
                    // screen returns here to try another method.
                    startActivity(new Intent(this, OrderDetialFailedActivity.class));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
