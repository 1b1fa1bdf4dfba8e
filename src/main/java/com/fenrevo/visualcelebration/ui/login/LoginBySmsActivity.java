/*
 * Runs the SMS-code login screen. The send button asks the presenter to send a code. On
 * sendSmsSuccess this view starts a 60-second countdown on that button and calls the presenter's
 * code with the trimmed mobile. The login button sends the mobile and code to the presenter.
 * loginSuccess then routes by inLogin in a cleared task, as the password screen does. The
 * countdown state (timeDisposable, time) is shared by countdown and onDestroy, and the
 * subscription is disposed before each restart and on destroy.
 */
package com.fenrevo.visualcelebration.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.jaeger.library.StatusBarUtil;
import com.renvaren.base.utils.NumberUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.login.presenter.LoginBySmsPresenter;
import com.fenrevo.visualcelebration.ui.login.view.LoginBySmsView;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@YContentView(R.layout.login_by_sms_activity)
public class LoginBySmsActivity extends BaseActivity<LoginBySmsPresenter> implements LoginBySmsView, View.OnClickListener {

    private TextView tvSms;
    private EditText etMobile;
    private EditText etSms;

    //开启短信验证码的倒计时
    private Disposable timeDisposable;
    /**
     * Gives the countdown length in seconds. It must fit in a byte, because time is a byte that is
     * reset from this boxed value.
     */
    private final Byte timeTotal = 60;
    /**
     * Holds the seconds left in the current countdown. It is decremented in the tick callback and
     * reset to timeTotal.
     */
    private byte time = timeTotal;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginBySmsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected LoginBySmsPresenter createPresenter() {
        return new LoginBySmsPresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        tvSms = findViewById(R.id.tv_sms);
        etMobile = findViewById(R.id.et_mobile);
        etSms = findViewById(R.id.et_sms);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_loginByPassword).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        tvSms.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        StatusBarUtil.setLightMode(this);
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
            case R.id.tv_forget: {
                LoginForgetPasswordSmsActivity.start(this);
                break;
            }
            case R.id.tv_login: {
                // Both values are passed exactly as typed, without trimming.
                String mobile = etMobile.getText().toString();
                String sms = etSms.getText().toString();
                mPresenter.loginApi(mobile, sms);
                break;
            }
            // Finishing returns to the activity underneath. When LoginByPasswordActivity opened
            // this screen, that is the password screen.
            case R.id.tv_loginByPassword: {
                finish();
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
        // Disposing a still-running timer first stops two intervals from decrementing the same
        // counter, which would make the label drop two seconds per tick.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
        }
        time = timeTotal;
        // interval emits its first value one second after subscription and then every second.
        // observeOn delivers each tick on the Android main thread, so the TextView can be updated
        // directly.
        timeDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Runs once when subscribed. It disables the button, greys the text and shows
                    // the full count ("60s") before the first tick arrives.
                    tvSms.setEnabled(false);
                    tvSms.setTextColor(ContextCompat.getColor(this, R.color.text_hint));
                    tvSms.setText(time + "s");
                })
                .subscribe(aLong -> {
                    // Worked example: the first tick turns 60 into 59 and shows "59s". The
                    // sixtieth tick reaches 0, briefly sets "0s", then swaps in the resend text
                    // and re-enables the button.
                    time--;
                    tvSms.setText(time + "s");
                    if (time == 0) {
                        // timeDisposable is already assigned here, because the first tick comes a
                        // full second after subscribe returns.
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
        // Stops the interval so that later ticks do not touch the views of a destroyed activity.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
            timeDisposable = null;
        }
    }

    @Override
    public void sendSmsSuccess() {
        //短信发送成功后，开启倒计时
        countdown();
        // The countdown starts only after the presenter reports the SMS as sent, so the button
        // stays enabled until then.
        mPresenter.code(etMobile.getText().toString().trim());

    }

    @Override
    public void getCodeSuccess() {

    }

    @Override
    public void loginSuccess(String inLogin) {
        // Uses the same routing as the password screen. inLogin is parsed with default 0: 0 opens
        // LoginAddAttentionActivity and other values open MainActivity, in a cleared task.
        if (NumberUtils.getIntFromString(inLogin,0)==0){
            startActivity(new Intent(this, LoginAddAttentionActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }else {
            startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
     }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LoginForgetPasswordSmsActivity, started from this screen with request 1001, returns 1003
        // after its own next step reports 1002. This screen then closes as well.
        if (1001 == requestCode  && 1003==resultCode) {
            finish();
        }
    }
}
