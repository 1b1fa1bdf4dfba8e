/*
 * Second registration step. It reads the mobile number and password passed in the intent, asks the
 * presenter to send an SMS code, and on success starts a 60-second lockout countdown on the send
 * button and calls presenter.code. The finish button submits the typed code with the stored
 * password and mobile. Timer ticks update the button on the main thread, and the one live
 * subscription is held in timeDisposable so it can be cancelled on restart and on destroy.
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
import com.fenrevo.visualcelebration.ui.login.presenter.LoginRegisteredSmsPresenter;
import com.fenrevo.visualcelebration.ui.login.view.LoginRegisteredSmsView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 注册页面，验证码
 */
@YContentView(R.layout.login_registered_sms_activity)
public class LoginRegisteredSmsActivity extends BaseActivity<LoginRegisteredSmsPresenter> implements LoginRegisteredSmsView, View.OnClickListener {

    private TextView tvSms;
    /**
     * Length of the resend lockout in seconds; the boxed Byte unboxes when it is assigned to the
     * primitive time.
     */
    private final Byte timeTotal = 60;
    private byte time = timeTotal;
    private Disposable timeDisposable;    //倒计时

    private String mobile;
    private String password;

    private EditText etSms;

    /**
     * The extra keys "MOBILE" and "PASSWORD" must match the ones read back in initView.
     */
    public static void start(Activity activity, String mobile,String password) {
        Intent intent = new Intent(activity, LoginRegisteredSmsActivity.class);
        intent.putExtra("MOBILE",mobile);
        intent.putExtra("PASSWORD",password);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected LoginRegisteredSmsPresenter createPresenter() {
        return new LoginRegisteredSmsPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Read once in initView; a missing extra leaves the field null, and that null is passed on
        // to the presenter.
        mobile = getIntent().getStringExtra("MOBILE");
        password = getIntent().getStringExtra("PASSWORD");

        StatusBarUtil.setLightMode(this);
        tvSms = (TextView) findViewById(R.id.tv_sms);
        etSms = findViewById(R.id.et_sms);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);
        tvSms.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sms: //获取验证码
                mPresenter.sendSmsApi(mobile);
                break;
            case R.id.tv_finish:
                String code = etSms.getText().toString();
                // The presenter takes the arguments in the order code, password, mobile.
                mPresenter.register(code,password,mobile);
                break;
        }
    }

    /**
     * 获取验证码按钮的倒计时
     */
    private void countdown() {
        // Cancels any running countdown, so a second send success doesn't leave two intervals
        // decrementing the same counter.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
        }
        time = timeTotal;
        // doOnSubscribe runs right away, disabling the button and showing "60s". Ticks are
        // observed on the main thread, so touching the views is allowed.
        timeDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            tvSms.setEnabled(false);
            tvSms.setTextColor(ContextCompat.getColor(this, R.color.text_hint));
            tvSms.setText(time + "s");
        }).subscribe(count -> {
            // Worked trace: the first tick after 1 s shows "59s". After the 60th tick time reaches
            // 0, the interval is disposed, the button is re-enabled with the resend text, and time
            // is reset to 60.
            time--;
            tvSms.setText(time + "s");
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
        // Stops the ticks so they don't touch the views of a destroyed activity.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
            timeDisposable = null;
        }
    }

    @Override
    public void sendSmsSuccess() {
        // The countdown starts only once the presenter reports a successful send, so a failed send
        // leaves the button enabled.
        countdown();
        mPresenter.code(mobile);
    }

    @Override
    public void getCodeSuccess() {

    }

    @Override
    public void regsinSuccess() {
        // 1002 closes the registration form and the login screen below, and finishing keeps back
        // navigation from returning to the code entry.
        startActivity(new Intent(LoginRegisteredSmsActivity.this, LoginChooseActivity.class));
        setResult(1002);
        finish();
    }
}
