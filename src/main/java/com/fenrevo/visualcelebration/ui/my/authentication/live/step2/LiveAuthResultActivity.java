/*
 * Shows the result of an anchor certification request. initData asks the presenter for the status,
 * and the presenter calls back setAuthenticationStatus. That callback stores the entity in data
 * and sets the status text, the icon and, on rejection, the button label. The confirm button later
 * reads the same stored data, so what it does depends on whether the callback has already arrived.
 * A rejected status ("3") reopens the agreement step before this screen closes, and every other
 * status just closes it.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.live.step2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;
import com.fenrevo.visualcelebration.ui.my.authentication.live.step1.LiveAuthAgreementActivity;

/***
 * 主播认证结果页面
 */
@YContentView(R.layout.activity_live_auth_result)
public class LiveAuthResultActivity extends BaseActivity<LiveAuthResultPresenter> implements LiveAuthResultView, View.OnClickListener {


    protected View view;
    protected TextView tvSture;
    protected TextView tvOk;
    /**
     * Last status handed over by the presenter. It stays null until setAuthenticationStatus runs,
     * and also afterwards if the response carried no data.
     */
    private AuthenticationStateEntity data;

    @Override
    protected LiveAuthResultPresenter createPresenter() {
        return new LiveAuthResultPresenter();
    }

    @Override
    protected void initView() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        view = (View) findViewById(R.id.view);
        tvSture = (TextView) findViewById(R.id.tv_dec);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        setTitle("认证中心-主播");

        // Starts the status request. Until the callback arrives, the screen shows its layout
        // defaults.
        mPresenter.getAuthenticationStatus();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_ok) {
            // If confirm is pressed before the status arrives, or after a null result, a data
            // error toast is shown and the screen closes instead of picking a next step.
            if (data == null) {
                XToastUtil.showToast("数据异常");
                finish();
                return;
            }
            // Only a rejection restarts the flow. For example, anchor "2" skips the intent and
            // goes straight to finish.
            if (TextUtils.equals(data.getAnchor(), "3")) {//重新认证，跳入第一步
                Intent intent = new Intent(this, LiveAuthAgreementActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }


    @Override
    public void setAuthenticationStatus(AuthenticationStateEntity data) {
        this.data = data;
        // A null entity leaves the layout unchanged. Any anchor value outside "1" to "4" also
        // changes nothing.
        if (data != null) {
            String anchor = data.getAnchor();
            if (TextUtils.equals(anchor, "1")) {//（审核中）
                tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenhez, 0, 0);
                tvSture.setText("审核中");
            } else if (TextUtils.equals(anchor, "2")) {//	审核成功
                tvSture.setText("审核成功");
                tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenhecg, 0, 0);
            } else if (TextUtils.equals(anchor, "3")) {//审核拒绝
                tvSture.setText("审核拒绝");
                // Only this case relabels the button to resubmit, which matches onClick restarting
                // the flow only for "3".
                tvOk.setText("重新提交");
                tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenheshib, 0, 0);

            } else if (TextUtils.equals(anchor, "4")) {//重新审核
                // Re-review uses the rejection icon but keeps the default button text, so confirm
                // only closes the screen.
                tvSture.setText("重新审核");
                tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenheshib, 0, 0);

            }
        }
    }
}
