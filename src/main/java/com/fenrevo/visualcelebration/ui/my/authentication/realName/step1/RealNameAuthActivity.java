/*
 * Runs the first step of real-name verification. It shows the signed-in user's phone number
 * read-only, asks the presenter to send an SMS code, and asks it to check the code the user typed.
 * The presenter answers through RealNameAuthView: getSuccess starts a 60-second countdown on the
 * get-code button, and getCode opens the ID card step with the phone number and closes this
 * screen.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.realName.step1;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.BaseUiEditText;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.my.authentication.realName.step2.RealNameInputCardActivity;
import com.fenrevo.visualcelebration.utils.RegexUtils;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

@YContentView(R.layout.activity_realname_auth)
public class RealNameAuthActivity extends BaseActivity<RealNameAuthPresenter> implements RealNameAuthView, View.OnClickListener {

    protected BaseUiEditText editPhone;
    protected ClearEditText editCode;
    protected TextView tvGetcode;
    protected TextView tvOk;

    @Override
    protected RealNameAuthPresenter createPresenter() {
        return new RealNameAuthPresenter();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editPhone = (BaseUiEditText) findViewById(R.id.edit_phone);
        editCode = (ClearEditText) findViewById(R.id.edit_code);
        tvGetcode = (TextView) findViewById(R.id.tv_getcode);
        tvGetcode.setOnClickListener(this);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        // The phone comes from the stored user info and the field is disabled, so the code request
        // and the verification use that number rather than typed input.
        editPhone.setText(UserInfoUtils.getUserInfo().getPhone());
        editPhone.setEnabled(false);

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_getcode) {
            // Phone format is checked inside code2, not here; the literal "4" is passed on
            // unchanged as the type argument.
            mPresenter.code2(editPhone.getText().toString().trim(), "4");
        } else if (v.getId() == R.id.tv_ok) {
            // The code must be exactly four characters after trimming, so "123" or "12345" stops
            // here before any phone check runs.
            if (TextUtils.isEmpty(editCode.getText().toString().trim()) || editCode.getText().toString().trim().length() != 4) {
                XToastUtil.showToast("请输入正确格式验证码");
                return;
            }
            if (TextUtils.isEmpty(editPhone.getText().toString().trim())) {
                XToastUtil.showToast("请输入手机号");
                return;
            }
            if (!RegexUtils.isMobile(editPhone.getText().toString().trim())) {
                XToastUtil.showToast("请输入正确的手机号");
                return;
            }
            // A successful verification comes back through getCode, which moves on to the card
            // step.
            mPresenter.codeVerfiy(editPhone.getText().toString().trim(), editCode.getText().toString().trim());
        }
    }

    @Override
    public void getSuccess() {
        // Called from the code request's success callback, so the countdown starts only once the
        // server has answered without error.
        timer.start();
    }

    @Override
    public void getCode() {
        startActivity(new Intent(RealNameAuthActivity.this, RealNameInputCardActivity.class)
                .putExtra("phone", editPhone.getText().toString().trim()));
        // Cancelling stops pending ticks from touching the views of a finishing activity, and
        // finish removes this step from the back stack so Back does not return to it.
        timer.cancel();
        finish();
    }


    /**
     * Counts down 60 seconds in 1-second steps; each tick disables the button and shows whole
     * seconds left, e.g. 42000 ms remaining shows "42s", and onFinish re-enables it and sets its
     * final text.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            tvGetcode.setEnabled(false);
            tvGetcode.setText(String.format("%ds", (l/1000)));
        }
        @Override
        public void onFinish() {
            tvGetcode.setEnabled(true);
            tvGetcode.setText("重新发送");
        }
    };
}
