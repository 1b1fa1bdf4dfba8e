/*
 * Shows the outcome of the official authentication request. Each time the screen resumes it asks
 * VipAuthResultPresenter for the status, and the presenter calls setAuthenticationStatus back with
 * the server's entity. That callback maps the official status code to a label and a top icon on
 * tvSture. A refused status also reveals tvAgain, whose click reopens the agreement step and
 * closes this screen. The title and the three step labels are fixed text set in initListener.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.vip.step4;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;
import com.fenrevo.visualcelebration.ui.my.authentication.vip.step1.VipAuthAgreementActivity;

/**
 * 第四步 审核结果
 */
@YContentView(R.layout.activity_vip_auth_result)
public class VipAuthResultActivity extends BaseActivity<VipAuthResultPresenter> implements VipAuthResultView, View.OnClickListener {

    /**
     * Carries the status label, with the matching status icon drawn above the text.
     */
    protected TextView tvSture;
    protected TextView tv1;
    protected TextView tv2;
    protected TextView tv3;
    /**
     * Only the refused branch of setAuthenticationStatus changes its visibility; clicking it
     * restarts the flow.
     */
    protected TextView tvAgain;

    @Override
    protected VipAuthResultPresenter createPresenter() {
        return new VipAuthResultPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvSture = (TextView) findViewById(R.id.tv_sture);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tvAgain = (TextView) findViewById(R.id.tv_again);
        tvAgain.setOnClickListener(this);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        setTitle("认证中心-官方");
        tv1.setText("营业执照");
        tv2.setText("法人信息");
        tv3.setText("等待审核");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData refreshes the status every time the user comes
        // back to this screen, not only when it is first created.
        mPresenter.getAuthenticationStatus();
    }

    @Override
    public void setAuthenticationStatus(AuthenticationStateEntity status) {
        // A null entity, for example when the response has no data, leaves the screen unchanged.
        if (status != null) {
            String official = status.getOfficial();//认证状态 1认证中 2认证完成 3认证拒绝
            // TextUtils.equals accepts a null code, so null or any unlisted code matches no branch
            // and leaves the label as it was. The (0, icon, 0, 0) arguments place the icon in the
            // top slot.
            if (TextUtils.equals(official, "1")) {
                tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenhez, 0, 0);
                tvSture.setText("审核中");
            } else if (TextUtils.equals(official, "2")) {
                tvSture.setText("审核成功");
                tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenhecg, 0, 0);
            } else if (TextUtils.equals(official, "3")) {
                tvSture.setText("审核拒绝");
                tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenheshib, 0, 0);
                tvAgain.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(official, "4")) {
                tvSture.setText("重新审核");
                tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenheshib, 0, 0);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_again) {
            Intent intent = new Intent(this, VipAuthAgreementActivity.class);
            startActivity(intent);
            // Finishing removes this result screen, so pressing back on the agreement screen does
            // not return to it.
            finish();
        }
    }
}
