/*
 * Shows the user's real-name, anchor, store and official authentication states, and sends a tap on
 * each row to that flow's agreement screen or result screen. Every resume asks the presenter for
 * the status. The reply comes back through setAuthenticationStatus, which stores the entity in
 * data and relabels the four status texts. The click handler reads only data, so a tap before the
 * first reply, or after a null reply, just shows an error toast. The anchor, store and official
 * rows are also gated on the real-name state.
 */
package com.fenrevo.visualcelebration.ui.my.authentication;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;
import com.fenrevo.visualcelebration.ui.my.authentication.live.step1.LiveAuthAgreementActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.live.step2.LiveAuthResultActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.realName.step1.RealNameAuthActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.realName.step3.RealNameAuthResultActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.shop.step1.ShopAuthAgreementActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.shop.step3.ShopAuthResulActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.vip.step1.VipAuthAgreementActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.vip.step4.VipAuthResultActivity;

@YContentView(R.layout.activity_authentication_main)
public class AuthenticationMainActivity extends BaseActivity<AuthenticationMainPresenter> implements AuthenticationMainView, View.OnClickListener {
    protected TextView tvIsverfy;
    protected TextView tvOk;
    protected RelativeLayout relatUser;
    protected RelativeLayout relatZb;
    protected RelativeLayout relatRz;
    protected RelativeLayout relatGf;
    protected TextView tvIsverfyZb;
    protected TextView tvIsverfyRz;
    protected TextView tvIsverfyGw;

    /**
     * Latest status entity from the presenter; null until the first reply, and overwritten by each
     * later reply, including a null one.
     */
    private AuthenticationStateEntity data;

    @Override
    protected AuthenticationMainPresenter createPresenter() {
        return new AuthenticationMainPresenter();
    }

    @Override
    protected void initView() {
        // toolbar is not declared here, so it is a field inherited from BaseActivity.
        toolbar = (Toolbar) findViewById(R.id.toolbar);


        tvIsverfy = (TextView) findViewById(R.id.tv_isverfy);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        relatUser = (RelativeLayout) findViewById(R.id.relat_user);
        relatUser.setOnClickListener(this);
        relatZb = (RelativeLayout) findViewById(R.id.relat_zb);
        relatZb.setOnClickListener(this);
        relatRz = (RelativeLayout) findViewById(R.id.relat_rz);
        relatRz.setOnClickListener(this);
        relatGf = (RelativeLayout) findViewById(R.id.relat_gf);
        relatGf.setOnClickListener(this);

        tvIsverfyZb = (TextView) findViewById(R.id.tv_isverfy_zb);
        tvIsverfyRz = (TextView) findViewById(R.id.tv_isverfy_rz);
        tvIsverfyGw = (TextView) findViewById(R.id.tv_isverfy_gw);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Guards every branch below, since they all call data's getters.
        if (data == null) {
            XToastUtil.showToast("数据有误");
            return;
        }

        // Only an exact "0" opens the real-name form; any other value, including null, opens the
        // real-name result screen.
        if (v.getId() == R.id.relat_user) {
            // 认证实名
            if (TextUtils.equals(data.getReal(), "0")) {
                // 未认证实名
                startActivity(new Intent(this, RealNameAuthActivity.class));
            } else {
                // 已经认证实名
                startActivity(new Intent(this, RealNameAuthResultActivity.class));
            }
        } else if (v.getId() == R.id.relat_zb) {
            //            认证主播(0未认证1审核中2已通过3已拒绝4重新审核）
            if (TextUtils.equals(data.getReal(), "0") || TextUtils.equals(data.getReal(), "1")) {
                // A real-name state of "0" or "1" blocks this row, and "3" is blocked by the next
                // check. Only other values, such as "2", "4" or null, reach the anchor state check
                // below.
                XToastUtil.showToast("请先实名认证");
                return;
            }

            if (TextUtils.equals(data.getReal(), "3")) {
                XToastUtil.showToast("请重新实名认证");
                return;
            }

            // Anchor state "0" opens the agreement screen; any other value, null included, opens
            // the result screen with extra type "1".
            if (TextUtils.equals(data.getAnchor(), "0")) {
                startActivity(new Intent(this, LiveAuthAgreementActivity.class));
            } else {
                startActivity(new Intent(this, LiveAuthResultActivity.class).putExtra("type", "1"));
            }
        } else if (v.getId() == R.id.relat_rz) {
            // Same real-name gate as the anchor row, written inline in each branch, so a change to
            // the rule must be made in all three.
            if (TextUtils.equals(data.getReal(), "0") || TextUtils.equals(data.getReal(), "1")) {
                XToastUtil.showToast("请先实名认证");
                return;
            }

            if (TextUtils.equals(data.getReal(), "3")) {
                XToastUtil.showToast("请重新实名认证");
                return;
            }

            // Store state "0" leads to the store agreement screen; every other value leads to the
            // store result screen.
            if (TextUtils.equals(data.getStore(), "0")) {
                startActivity(new Intent(this, ShopAuthAgreementActivity.class));
            } else {
                startActivity(new Intent(this, ShopAuthResulActivity.class));
            }
        } else if (v.getId() == R.id.relat_gf) {
            if (TextUtils.equals(data.getReal(), "0") || TextUtils.equals(data.getReal(), "1")) {
                XToastUtil.showToast("请先实名认证");
                return;
            }

            if (TextUtils.equals(data.getReal(), "3")) {
                XToastUtil.showToast("请重新实名认证");
                return;
            }

            // Official state "0" leads to the VIP agreement screen; every other value leads to the
            // VIP result screen.
            if (TextUtils.equals(data.getOfficial(), "0")) {
                startActivity(new Intent(this, VipAuthAgreementActivity.class));
            } else {
                startActivity(new Intent(this, VipAuthResultActivity.class));
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches on every resume, so returning from any authentication sub-screen refreshes
        // data and the labels.
        mPresenter.getAuthenticationStatus();
    }

    @Override
    public void setAuthenticationStatus(AuthenticationStateEntity data) {
        // Stored before the null check, so a null reply clears data and later taps show the error
        // toast, while the labels keep their last text.
        this.data = data;

        if (data != null) {
            setStateText(tvIsverfy, data.getReal());
            setStateText(tvIsverfyZb, data.getAnchor());
            setStateText(tvIsverfyRz, data.getStore());
            setStateText(tvIsverfyGw, data.getOfficial());
        }
    }

    @Override
    public void setNowAuthenticationStatus(AuthenticationStateEntity data) {
        // Only replaces data; unlike setAuthenticationStatus it does not touch the status labels.
        this.data = data;
    }


    /**
     * Maps state codes "0" to "4" onto labels (to authenticate, under review, passed, rejected,
     * re-review). Any other value, including null, leaves tv's current text unchanged.
     */
    private void setStateText(TextView tv, String state) {
        if (TextUtils.equals(state, "0")) {
            tv.setText("去认证");
        } else if (TextUtils.equals(state, "1")) {
            tv.setText("审核中");
        } else if (TextUtils.equals(state, "2")) {
            tv.setText("已通过");
        } else if (TextUtils.equals(state, "3")) {
            tv.setText("已拒绝");
        } else if (TextUtils.equals(state, "4")) {
            tv.setText("重新审核");
        }
    }
}
