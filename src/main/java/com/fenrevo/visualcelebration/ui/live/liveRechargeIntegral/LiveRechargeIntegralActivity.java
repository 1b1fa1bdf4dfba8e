/*
 * Screen where the user types an amount and picks a payment row, then starts a live-room recharge
 * through LiveRechargeIntegralPresenter. initView looks up the views and attaches click listeners.
 * initListener must run after it, because it uses tvInfo and the selection images; it clears the
 * info text and preselects row 1. onClick reads the amount and, using the selectPayType field that
 * the row clicks set, sends either the Alipay or the WeChat request. Payment results arrive as
 * PayEntity events in the EventBus method OnPay, which shows a toast for success or failure.
 */
package com.fenrevo.visualcelebration.ui.live.liveRechargeIntegral;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.BaseUiEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.loginSharePay.entity.PayEntity;
import com.renvaren.loginSharePay.type.StateType;
import com.fenrevo.visualcelebration.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout resource for this screen is given by the YContentView annotation; initView looks up
 * its ids.
 */
@YContentView(R.layout.activity_my_recharge_integral)
public class LiveRechargeIntegralActivity extends BaseActivity<LiveRechargeIntegralPresenter> implements LiveRechargeIntegralView, View.OnClickListener {

    /**
     * Amount field; its raw text, not the parsed number, is what gets sent as the amount.
     */
    protected BaseUiEditText editMoney;
    protected TextView tvYe;
    protected ImageView picSelectYe;
    protected RelativeLayout rlPayYe;
    protected ImageView picSelectZfb;
    protected RelativeLayout rlPayZfb;
    protected ImageView picSelectWx;
    protected RelativeLayout rlPayWx;
    protected TextView tvJifen;
    protected TextView tvInfo;
    protected TextView tvNext;

    @Override
    protected LiveRechargeIntegralPresenter createPresenter() {
        return new LiveRechargeIntegralPresenter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editMoney = (BaseUiEditText) findViewById(R.id.edit_money);
        tvYe = (TextView) findViewById(R.id.tv_ye);
        picSelectYe = (ImageView) findViewById(R.id.pic_select_ye);
        rlPayYe = (RelativeLayout) findViewById(R.id.rl_pay_ye);
        rlPayYe.setOnClickListener(this);
        picSelectZfb = (ImageView) findViewById(R.id.pic_select_zfb);
        rlPayZfb = (RelativeLayout) findViewById(R.id.rl_pay_zfb);
        rlPayZfb.setOnClickListener(this);
        picSelectWx = (ImageView) findViewById(R.id.pic_select_wx);
        rlPayWx = (RelativeLayout) findViewById(R.id.rl_pay_wx);
        rlPayWx.setOnClickListener(this);
        tvJifen = (TextView) findViewById(R.id.tv_jifen);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // tvInfo starts empty, and nothing else in this class sets its text.
        tvInfo.setText(null);
        // Preselects Alipay (type 1), so both the field and the check marks hold that choice
        // before any click.
        selectPayType(1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            String number = editMoney.getText().toString();
            // The text is parsed with 0.00 as the fallback value, and the parsed number is used
            // only for this check. An amount of "0" or "-5" stops here with a toast, while "10"
            // goes on and is sent as the string "10".
            double money = NumberUtils.getDoubleFromString(number, 0.00);
            if (money <= 0) {
                XToastUtil.showToast("请输入正确的数量");
                return;
            }
            // The selected index is also the paymentType sent to the server: "1" goes with the
            // Alipay request and "2" with the WeChat request.
            String paymentType = String.valueOf(selectPayType);
            if (selectPayType == 1) {
                mPresenter.livePayRechargeAlipay(number, paymentType);
            } else if (selectPayType == 2) {
                mPresenter.livePayRechargeWx(number, paymentType);
            }
        } else if (v.getId() == R.id.rl_pay_ye) {
            selectPayType(0);
        } else if (v.getId() == R.id.rl_pay_zfb) {
            selectPayType(1);
        } else if (v.getId() == R.id.rl_pay_wx) {
            selectPayType(2);
        }
    }

    /**
     * Index of the selected payment row: 0 balance, 1 Alipay, 2 WeChat. It is written only by
     * selectPayType(int), and initListener sets it to 1.
     */
    private int selectPayType = 0;

    /**
     * 0:余额,1:支付宝,2:微信
     */
    private void selectPayType(int type) {
        selectPayType = type;
        // All three marks are reset to the unselected image first, so only the row for type shows
        // the selected image afterwards. A type outside 0 to 2 leaves no row marked, but the field
        // still stores it.
        picSelectYe.setImageResource(R.mipmap.ic_weigouxuan2);
        picSelectZfb.setImageResource(R.mipmap.ic_weigouxuan2);
        picSelectWx.setImageResource(R.mipmap.ic_weigouxuan2);
        switch (type) {
            case 0:
                picSelectYe.setImageResource(R.mipmap.ic_xz1);
                break;
            case 1:
                picSelectZfb.setImageResource(R.mipmap.ic_xz1);
                break;
            case 2:
                picSelectWx.setImageResource(R.mipmap.ic_xz1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread so the toast can be shown from the event. Any exception while
     * reading the event is caught and printed, so it does not reach the caller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPay(PayEntity payEntity) {
        try {
            if (payEntity.getStateType() == StateType.SUCCESS) {
                XToastUtil.showToast("充值成功");
            } else if (payEntity.getStateType() == StateType.FAIL) {
                XToastUtil.showToast("充值失败");
            } else if (payEntity.getStateType() == StateType.CANCEL) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
