/*
 * Shows the result of a real-name verification request and reloads it from the server each time
 * the screen returns to the foreground. onResume asks the presenter for the status, and the
 * presenter calls setAuthenticationStatus with the response data. That method picks a label and an
 * icon for the status code, or sends the user back to the first step. The retry button and the
 * unrecognised-status branch both open RealNameAuthActivity and finish this screen, so the two
 * screens do not pile up on the back stack.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.realName.step3;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;
import com.fenrevo.visualcelebration.ui.my.authentication.realName.step1.RealNameAuthActivity;

@YContentView(R.layout.activity_realname_auth_result)
public class RealNameAuthResultActivity extends BaseActivity<RealNameAuthResultPresenter> implements RealNameAuthResultView, View.OnClickListener {
    protected TextView tvSture;
    protected TextView tv1;
    protected TextView tv2;
    protected TextView tv3;
    protected TextView tvAgain;

    @Override
    protected RealNameAuthResultPresenter createPresenter() {
        return new RealNameAuthResultPresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        tvSture = findViewById(R.id.tv_sture);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tvAgain = findViewById(R.id.tv_again);
        // Only the retry button gets a click listener; the other text views only display state.
        tvAgain.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        setTitle("认证中心-实名");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData reloads the status whenever the user comes back to
        // this screen, for example after resubmitting.
        mPresenter.getAuthenticationStatus();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_again) {
            startActivity(new Intent(this, RealNameAuthActivity.class));
            finish();
        }
    }

    @Override
    public void setAuthenticationStatus(AuthenticationStateEntity model) {
        // A null model, meaning the response carried no data, leaves the screen as it was.
        if (model != null) {
            String s = model.getReal();
            if (TextUtils.equals(s, "1")) {
                tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenhez, 0, 0);
                tvSture.setText("审核中");
            } else if (TextUtils.equals(s, "2")) {
                tvSture.setText("审核成功");
                tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenhecg, 0, 0);
            } else if (TextUtils.equals(s, "3")) {
                tvSture.setText("审核拒绝");
                // Only status "3" makes the retry button visible, and no branch here hides it.
                tvAgain.setVisibility(View.VISIBLE);
                tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenheshib, 0, 0);
            } else if (TextUtils.equals(s, "4")){
                tvSture.setText("重新审核");
                tvSture.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shenheshib, 0, 0);
            } else {
                // Not yet submitted: go back to the first step
                startActivity(new Intent(this, RealNameAuthActivity.class));
                finish();
            }
        }
    }
}
