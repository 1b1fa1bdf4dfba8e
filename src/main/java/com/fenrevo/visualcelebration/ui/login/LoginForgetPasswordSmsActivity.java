/*
 * Runs the first step of the password reset: sending an SMS code to the entered mobile and
 * verifying it. The send button asks the presenter to send a code. On sendSmsSuccess a 60-second
 * countdown locks that button and the presenter's code is called with the trimmed mobile. Next
 * stops the countdown and calls code2. Its callback, getCodeSuccess2, supplies a time string that
 * verifySmsCodeApi sends along with the mobile and code. A child started with request 1001 that
 * returns 1002 makes this screen return 1003 and close.
 */
package com.fenrevo.visualcelebration.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.jaeger.library.StatusBarUtil;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.login.presenter.LoginForgetPasswordSmsPresenter;
import com.fenrevo.visualcelebration.ui.login.view.LoginForgetPasswordSmsView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@YContentView(R.layout.login_forget_password_sms_activity)
public class LoginForgetPasswordSmsActivity extends BaseActivity<LoginForgetPasswordSmsPresenter>
        implements LoginForgetPasswordSmsView, View.OnClickListener {
    
    String timeStr;
    private TextView tvSms;
    private EditText etMobile;
    private EditText etSms;

    //开启短信验证码的倒计时
    private Disposable timeDisposable;
    /**
     * Gives the countdown length in seconds. It fits in a byte, because time is a byte reset from
     * this boxed value.
     */
    private final Byte timeTotal = 60;
    private byte time = timeTotal;

    /**
     * Started for a result with request 1001. LoginBySmsActivity finishes itself when this screen
     * returns 1003.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginForgetPasswordSmsActivity.class);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected LoginForgetPasswordSmsPresenter createPresenter() {
        return new LoginForgetPasswordSmsPresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        tvSms = findViewById(R.id.tv_sms);
        etMobile = findViewById(R.id.et_mobile);
        etSms = findViewById(R.id.et_sms);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        tvSms.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.tv_next: {
                String mobile = etMobile.getText().toString();
                String sms = etSms.getText().toString();
                // A running countdown is stopped and the button is restored right away, instead of
                // waiting out the remaining seconds.
                if (timeDisposable != null && !timeDisposable.isDisposed()) {
                    timeDisposable.dispose();
                    timeDisposable = null;
                    tvSms.setText("重新发送");
                    tvSms.setEnabled(true);
                    tvSms.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                    time = timeTotal;
                }

                // Verification takes two calls: code2 here, then verifySmsCodeApi from
                // getCodeSuccess2 once the time string arrives.
                mPresenter.code2(mobile,sms);


                break;
            }
            case R.id.tv_sms: {
                String mobile = etMobile.getText().toString();
                mPresenter.sendSmsApi(mobile);
                break;
            }
        }
    }

    /**
     * 短信验证码的倒计时
     */
    private void countdown() {
        // Disposing the earlier timer keeps a second send from running two intervals against the
        // same counter.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
        }
        time = timeTotal;
        // Emits every second, starting one second after subscribing. Ticks are observed on the
        // main thread so the label can be changed.
        timeDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Runs once on subscription. It disables the button and shows "60s" before the
                    // first tick.
                    tvSms.setEnabled(false);
                    tvSms.setTextColor(ContextCompat.getColor(this, R.color.text_hint));
                    tvSms.setText(time + "s");
                })
                .subscribe(aLong -> {
                    // Worked example: 60 becomes 59 on the first tick. On the sixtieth tick it
                    // hits 0, and the button gets the resend text, is re-enabled and has its count
                    // reset.
                    time--;
                    tvSms.setText( time + "s");
                    if (time == 0) {
                        timeDisposable.dispose();
                        tvSms.setText("重新发送");
                        tvSms.setEnabled(true);
                        tvSms.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                        time = timeTotal;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the interval so that no tick updates views after the activity is destroyed.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
            timeDisposable = null;
        }
    }

    @Override
    public void sendSmsSuccess() {
        //短信发送成功后，开启倒计时
        countdown();
        // The presenter's code is called only after a successful send, with the mobile trimmed.
        mPresenter.code(etMobile.getText().toString().trim());
    }

    @Override
    public void getCodeSuccess(String code) {

    }

    @Override
    public void getCodeSuccess2(String strTime) {
        // The fields are read again when the callback runs, so the values verified are those on
        // screen at that moment.
        String mobile = etMobile.getText().toString();
        String sms = etSms.getText().toString();
        mPresenter.verifySmsCodeApi(mobile, sms,strTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1001 == requestCode  && 1002==resultCode) {
            // Passes completion up as 1003 so the SMS login screen that started this one can close
            // too.
            setResult(1003);
            finish();
        }
    }
}
