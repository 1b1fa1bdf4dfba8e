/*
 * Screen for binding a new phone number: the user requests an SMS code, then submits the number
 * plus the code. Taps go to ChangePhonePresenter. The presenter calls getCodeSuccess to start a
 * 60-second resend countdown on tvSms, and changePhone to return the new number to the caller via
 * setResult and close. The countdown Disposable is shared by countdown and onDestroy, which
 * disposes it so no tick updates views after the activity is destroyed.
 */
package com.fenrevo.visualcelebration.ui.mine.changephone;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@YContentView(R.layout.mine_changephone)
public class ChangePhoneActivity extends BaseActivity<ChangePhonePresenter> implements ChangePhoneView, View.OnClickListener {



    @Override
    protected ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenter();
    }

    protected EditText etMobile;
    protected EditText etSms;
    protected TextView tvSms;
    protected TextView tvFinfish;

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etSms = (EditText) findViewById(R.id.et_sms);
        tvSms = (TextView) findViewById(R.id.tv_sms);
        tvSms.setOnClickListener(this);
        tvFinfish = (TextView) findViewById(R.id.tv_finfish);
        tvFinfish.setOnClickListener(this);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {

    }
    //倒计时
    private Disposable timeDisposable;
    /**
     * 60 fits in byte range (-128 to 127); a start value above 127 would not fit.
     */
    private final Byte timeTotal = 60;//倒计时起始时间
    private byte time = timeTotal;


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {

        } else if (v.getId() == R.id.tv_sms) {
            // The raw text is passed as typed; the presenter decides whether it is a valid number.
            String phone = etMobile.getText().toString();

            mPresenter.code(phone);

        } else if (v.getId() == R.id.tv_finfish) {
            // Both values are trimmed before the presenter's 4-character code check and
            // mobile-number check.
            mPresenter.changePhone(etMobile.getText().toString().trim(),etSms.getText().toString().trim());
        }
    }

    private void countdown() {
        // Disposing any running timer first keeps repeated successful code requests from running
        // two countdowns at once.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
        }
        time = timeTotal;
        // interval first emits after one second, so doOnSubscribe shows "60s" at once. Each tick
        // decrements: 59s, 58s, and so on until the 60th tick reaches 0. observeOn puts those
        // setText calls on the main thread.
        timeDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Disabling tvSms blocks another code request until the countdown ends.
                    tvSms.setEnabled(false);
                    tvSms.setTextColor(ContextCompat.getColor(this, R.color.text_hint));
                    tvSms.setText(time + "s");
                })
                .subscribe(aLong -> {
                    time--;
                    tvSms.setText(time + "s");
                    if (time == 0) {
                        // Disposing from inside the subscriber stops further ticks; time is reset
                        // to 60 so the next countdown starts fresh.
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
        // The countdown may already have ended and disposed itself, so disposal is guarded.
        if (timeDisposable != null
                && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
            timeDisposable = null;
        }
    }

    @Override
    public void getCodeSuccess() {
        // Called by the presenter only after the SMS code request succeeds.
        countdown();
    }
 @Override
    public void changePhone() {
        Intent intent=new Intent();
        // The extra is the field's untrimmed text; the presenter sent and stored the trimmed
        // value.
        intent.putExtra("phone", etMobile.getText().toString());
        setResult(RESULT_OK,intent);
        finish();
    }


}
