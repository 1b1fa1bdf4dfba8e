/*
 * Screen for setting a payment password. The phone field is prefilled from the stored user info,
 * and tapping the SMS button asks the presenter to send a code. Confirming opens SetInputPwdPopup,
 * and the password entered there is submitted together with the phone and code. When the code
 * request succeeds, getCodeSuccess starts a 60-second countdown that locks the SMS button, and
 * onDestroy stops it. A successful submit calls changePhone, which closes the screen.
 */
package com.fenrevo.visualcelebration.ui.mine.payPassword;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.mine.set.popup.SetInputPwdPopup;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@YContentView(R.layout.main_pay)
public class PayPasswordActivity extends BaseActivity<PayPasswordPresenter> implements PayPasswordView,View.OnClickListener {

    protected EditText etMobile;
    protected EditText etSms;
    protected TextView tvSms;
    protected TextView tvFinfish;

    // 倒计时
    private Disposable timeDisposable;
    /**
     * Countdown length in seconds. This boxed Byte is unboxed into time on each reset, so it must
     * stay within byte range.
     */
    private final Byte timeTotal = 60;
    private byte time = timeTotal;

    @Override
    protected PayPasswordPresenter createPresenter() {
        return new PayPasswordPresenter();
    }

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
        etMobile.setText(UserInfoUtils.getUserInfo().getPhone());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {

        } else if (view.getId() == R.id.tv_sms) {
            // The field text is sent without trimming; the presenter's format check decides
            // whether it is usable.
            String trim = etMobile.getText().toString();
            mPresenter.code(trim);
        } else if (view.getId() == R.id.tv_finfish) {
            new SetInputPwdPopup(mContext, new SetInputPwdPopup.Listener() {
                @Override
                public void callBack(String content) {
                    // content is the password typed in the popup. The phone and code are read when
                    // the popup reports back, not when it opened.
                    mPresenter.paypassword(etMobile.getText().toString().trim(),etSms.getText().toString().trim(),content);
                }
            }).showSelect(tvFinfish);
        }
    }

    /**
     * 倒计时业务
     */
    private void countdown() {
        // Cancels a running countdown first, so a second successful code request restarts at 60
        // instead of running two timers.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
        }
        time = timeTotal;
        // Ticks once per second, and observeOn main lets the subscriber touch tvSms. Trace: the
        // button shows 60s, then 59s after the first tick; after the 60th tick time reaches 0 and
        // the text changes to 重新发送.
        timeDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    tvSms.setEnabled(false);
                    tvSms.setTextColor(ContextCompat.getColor(PayPasswordActivity.this, R.color.text_hint));
                    tvSms.setText(time + "s");
                })
                .subscribe(aLong -> {
                    time--;
                    tvSms.setText(time + "s");
                    if (time == 0) {
                        // Disposes from inside the tick so no further decrement runs, then unlocks
                        // the button and resets time for the next request.
                        timeDisposable.dispose();
                        tvSms.setText("重新发送");
                        tvSms.setEnabled(true);
                        tvSms.setTextColor(ContextCompat.getColor(PayPasswordActivity.this, R.color.text_color));
                        time = timeTotal;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the interval so its ticks no longer update views of a destroyed activity.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
            timeDisposable = null;
        }
    }

    // 获取验证码
    @Override
    public void getCodeSuccess() {
        countdown();
    }

    // 设置
    @Override
    public void changePhone() {
        finish();
    }

}
