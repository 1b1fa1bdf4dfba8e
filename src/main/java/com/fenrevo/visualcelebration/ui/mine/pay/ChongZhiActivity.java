/*
 * Top-up screen: the user taps one of two payment rows, enters an amount and confirms. onClick
 * records the choice in mPayType through change, then hands the amount to
 * ChongZhiPresenter.inMoney (type 1) or inMoneyWx (type 2). The inMoneyWx path comes back through
 * getSuccessWx, which packs the order fields into JSON for PayUtils.weChatPay. The final outcome
 * arrives as a PayEntity event in OnMobPay, which opens WithdrawalReviewActivity with a payResult
 * flag and closes this screen.
 */
package com.fenrevo.visualcelebration.ui.mine.pay;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.loginSharePay.PayUtils;
import com.renvaren.loginSharePay.entity.PayEntity;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.WxEntry;
import com.fenrevo.visualcelebration.ui.mine.WithdrawalReview.WithdrawalReviewActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */
@YContentView(R.layout.activity_chongzhi)
public class ChongZhiActivity extends BaseActivity<ChongZhiPresenter> implements ChongZhiView,View.OnClickListener {

    protected ImageView picSelectZfb;
    protected RelativeLayout relatZfbpay;
    protected ImageView picSelectWx;
    protected RelativeLayout relatWxpay;
    protected ClearEditText editMoney;
    protected TextView tvOk;

    @Override
    protected ChongZhiPresenter createPresenter() {
        return new ChongZhiPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        picSelectZfb = (ImageView) findViewById(R.id.pic_select_zfb);
        relatZfbpay = (RelativeLayout) findViewById(R.id.relat_zfbpay);

        relatZfbpay.setOnClickListener(this);
        picSelectWx = (ImageView) findViewById(R.id.pic_select_wx);
        relatWxpay = (RelativeLayout) findViewById(R.id.relat_wxpay);

        relatWxpay.setOnClickListener(this);
        editMoney = (ClearEditText) findViewById(R.id.edit_money);
        tvOk = (TextView) findViewById(R.id.tv_ok);

        tvOk.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Array order fixes the index used by change: 0 is the first row and 1 the second, so the
        // type sent is the index plus one. The views must already be found by initView, otherwise
        // the array holds nulls.
        mTags = new ImageView[]{picSelectZfb,picSelectWx};
    }

    @Override
    protected void initListener() {
    }

    /**
     * Selection icons, indexed the same way change uses them; filled in initData.
     */
    private ImageView [] mTags;
    // 支付方式 （1支付宝，2微信）
    private int mPayType = -1;
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.relat_zfbpay) {
            change(0,R.mipmap.ic_weigouxuan1,R.mipmap.ic_xz1);
        } else if (view.getId() == R.id.relat_wxpay) {
            change(1,R.mipmap.ic_weigouxuan1,R.mipmap.ic_xz1);
        } else if (view.getId() == R.id.tv_ok) {
            // -1 means neither row has been tapped yet, and no shown code sets it back once a row
            // is chosen.
            if (mPayType == -1){
                XToastUtil.showToast("请选择支付方式");
                return;
            }
            // change can only produce 1 or 2, so these two branches cover every value reachable
            // after a tap.
            if (mPayType == 1){
                // 支付宝充值
                mPresenter.inMoney(editMoney.getText().toString().trim(),mPayType +"");
            }else if (mPayType == 2){
                // 微信充值
                mPresenter.inMoneyWx(editMoney.getText().toString().trim(),mPayType +"");
            }
        }
    }

    /**
     * @param tag   下标
     * @param defId 没选中的状态
     * @param selId 选中的状态
     */
    private void change(int tag, int defId, int selId) {
        // Gives the tapped index its selected icon and every other index its unselected one.
        // mPayType ends as tag + 1, so tapping the second row (tag 1) gives 2.
        for (int i = 0; i < mTags.length; i++) {
            boolean b = tag == i;
            mPayType = tag + 1;
            mTags[i].setBackgroundResource(b ? selId : defId);
        }
    }

    // 微信充值
    @Override
    public void getSuccessWx(WxEntry.ResultBean wxEntry) {
        // A null payload starts no payment. The order fields are copied under these key names into
        // one JSON string, with the package value taken from getPackaged.
        if (wxEntry != null){
            try {
                JSONObject object = new JSONObject();
                object.put("appid", wxEntry.getAppid());
                object.put("partnerid",wxEntry.getPartnerid());
                object.put("noncestr",wxEntry.getNoncestr());
                object.put("package",wxEntry.getPackaged());
                object.put("prepayid",wxEntry.getPrepayid());
                object.put("sign",wxEntry.getSign());
                object.put("timestamp",wxEntry.getTimestamp());
                String jsonString = object.toString();
                Log.i("okhttp","---------" + jsonString);
                PayUtils.weChatPay(ChongZhiActivity.this,jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread because it shows a toast and starts an activity. Success and failure
     * both open WithdrawalReviewActivity with type "1" and differ only in payResult ("0" for
     * success, "1" for failure), then finish this screen. A cancel leaves the user here to try
     * again. The catch also absorbs a null state, since switching on a null enum throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMobPay(PayEntity payEntity) {
        try {
            switch (payEntity.getStateType()) {
                case SUCCESS: // 支付成功
                    XToastUtil.showToast("充值成功");
                    startActivity(new Intent(ChongZhiActivity.this,WithdrawalReviewActivity.class)
                            .putExtra("type","1")
                            .putExtra("payResult","0"));
                    finish();
                    break;
                case CANCEL:
                    break;
                case FAIL: // 支付失败
                    startActivity(new Intent(ChongZhiActivity.this,WithdrawalReviewActivity.class)
                            .putExtra("type","1")
                            .putExtra("payResult","1"));
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
