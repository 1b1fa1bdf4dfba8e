/*
 * Binds a phone number, checked by an SMS code, to an account that arrived from a third-party
 * login. The id, type, userHead and userName extras are read in initListener and passed, together
 * with the typed mobile number and code, to the presenter's registerPhone when the finish button
 * is tapped. The SMS button asks the presenter for a code; when the presenter reports
 * sendSmsSuccess, a 60-second countdown locks the button. loginSuccess then opens either the
 * follow-suggestions screen or the main screen as a fresh task.
 */
package com.fenrevo.visualcelebration.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.utils.NumberUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.login.presenter.BindMobleWechartPresenter;
import com.fenrevo.visualcelebration.ui.login.view.BindMobleWechartView;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 绑定微信手机号
 */
@YContentView(R.layout.login_bind)
public class BindMobleWechart extends BaseActivity<BindMobleWechartPresenter> implements BindMobleWechartView, View.OnClickListener {

    protected EditText etMobile, etSms;

    protected TextView tvSms, tvFinish;

    private String id, type, userHead, userName;

    @Override
    protected BindMobleWechartPresenter createPresenter() {
        return new BindMobleWechartPresenter();
    }

    @Override
    protected void initView() {
        etMobile = findViewById(R.id.et_mobile);
        etSms = findViewById(R.id.et_sms);
        tvSms = findViewById(R.id.tv_sms);
        tvSms.setOnClickListener(this);
        tvFinish = findViewById(R.id.tv_finish);
        tvFinish.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Extras are read here rather than in initData; any missing extra stays null and is passed
        // to registerPhone as null.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        userHead=getIntent().getStringExtra("userHead");
        userName=getIntent().getStringExtra("userName");
    }

    /**
     * The boxed Byte unboxes into time; 60 fits well inside the byte range.
     */
    private final Byte timeTotal = 60;//总计时间
    private byte time = timeTotal;
    private Disposable timeDisposable;

    public BindMobleWechart() {
    }

    private void countdown() {
        // Disposing any running timer first keeps a repeated send from running two countdowns that
        // both decrement time.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
        }
        time = timeTotal;
        timeDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    tvSms.setEnabled(false);
                    tvSms.setTextColor(ContextCompat.getColor(this, R.color.text_hint));
                    tvSms.setText(time + "s");
                })
                .subscribe(aLong -> {
                    // Trace: ticks move the label to 59s, 58s and so on; the 60th tick, about a
                    // minute after the send, reaches 0, stops the timer, re-enables the button
                    // with the resend text and restores time to 60.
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
    public void onClick(View v) {
        if (v.getId() == R.id.tv_finish) {
            mPresenter.registerPhone(id,
                    etSms.getText().toString().trim(),
                    etMobile.getText().toString().trim(),
                    type, userHead,userName);
        } else if (v.getId() == R.id.tv_sms) {
            mPresenter.code(type,etMobile.getText().toString().trim());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer update the views of a destroyed activity.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
            timeDisposable = null;
        }
    }

    @Override
    public void sendSmsSuccess() {
        countdown();
    }

    @Override
    public void loginSuccess(String inLogin) {
        // An inLogin of 0, or text for which the parser returns its fallback of 0, opens the
        // follow-suggestions screen; any other value goes straight to the main screen. NEW_TASK
        // with CLEAR_TASK clears the back stack, so Back does not return to the login screens.
        if (NumberUtils.getIntFromString(inLogin, 0) == 0) {
            startActivity(new Intent(this, LoginAddAttentionActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
