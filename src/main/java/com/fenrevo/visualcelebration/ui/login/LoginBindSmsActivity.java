/*
 * Final step of phone binding after a third-party login. The SMS button asks the presenter for a
 * code for the MOBILE extra, and sendSmsSuccess starts a 60-second countdown on that button. The
 * finish button starts WeChat login when type is "1" and QQ login otherwise, then waits: the login
 * result arrives in OnLogin, which keeps the openid and calls the presenter's qtlogin. The
 * presenter's answer goes to bindSuccess, which either opens BindMobleWechart with that openid or
 * stores the returned user and moves on to the follow-suggestions or main screen.
 */
package com.fenrevo.visualcelebration.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.jaeger.library.StatusBarUtil;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.loginSharePay.LoginUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.login.presenter.LoginBindSmsPresenter;
import com.fenrevo.visualcelebration.ui.login.view.LoginBindSmsView;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定手机号
 */
@YContentView(R.layout.login_bind_sms_activity)
public class LoginBindSmsActivity extends BaseActivity<LoginBindSmsPresenter> implements LoginBindSmsView, View.OnClickListener {
    private EditText etSms;
    private TextView tvSms, tvfinish;
    private String mobile;
    private String type;
    /**
     * Set by OnLogin and later sent to BindMobleWechart as its id extra; it stays null until a
     * third-party login has answered.
     */
    String openid;

    /**
     * Only MOBILE is set, so type stays null and the finish button takes the QQ branch.
     */
    public static void start(Activity activity, String mobile) {
        Intent intent = new Intent(activity, LoginBindSmsActivity.class);
        intent.putExtra("MOBILE", mobile);
        activity.startActivityForResult(intent, 1001);

    }

    @Override
    protected LoginBindSmsPresenter createPresenter() {
        return new LoginBindSmsPresenter();
    }


    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        mobile = getIntent().getStringExtra("MOBILE");
        type = getIntent().getStringExtra("type");
        tvSms = findViewById(R.id.tv_sms);
        etSms = findViewById(R.id.et_sms);
        tvfinish = findViewById(R.id.tv_finish);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvfinish.setOnClickListener(this);
        tvSms.setOnClickListener(this);


    }

    @Override
    protected void initData() {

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
            case R.id.tv_finish:
                etSms.getText().toString();
                if ("1".equals(type)) {
                    LoginUtils.loginWeChat(this);
                } else {
                    LoginUtils.loginQQ(this);

                }
                // The button stays disabled until OnLogin runs, which stops repeated taps from
                // starting several logins.
                tvfinish.setText("登录中,请稍等...");
                tvfinish.setEnabled(false);
                break;
            case R.id.tv_sms:
                mPresenter.code(mobile);
                break;
        }
    }


    private final Byte timeTotal = 60;//总计时间
    private byte time = timeTotal;
    private Disposable timeDisposable;

    public LoginBindSmsActivity() {
    }

    /**
     * Same countdown as the phone-binding screen: any running timer is disposed first, the label
     * starts at 60s, and after 60 one-second ticks the button is re-enabled with the resend text.
     */
    private void countdown() {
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
        // Disposed here so pending ticks do not touch views after destruction.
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
    public void bindSuccess(CommonJEntity Data) {

        // Data holds either an Integer or a Map; null or any other type does nothing and leaves
        // the screen as it is.
        if (Data.getData() != null) {

            // An Integer answer sends the user to BindMobleWechart, with the stored openid and
            // type passed as the id and type extras.
            if (Data.getData() instanceof Integer) {
                startActivity(new Intent(LoginBindSmsActivity.this, BindMobleWechart.class).putExtra("id", openid).putExtra("type", type));
                finish();
            } else if (Data.getData() instanceof Map) {
                try {
                    // The Map is written back to JSON and read into UserInfoEntity, turning the
                    // loose map into the typed user before it is stored.
                    String json = XJsonUtils.getObjectMapper().writeValueAsString(Data.getData());
                    UserInfoEntity infoError = XJsonUtils.getObjectMapper().readValue(json, UserInfoEntity.class);
                    X.user().setUserInfo(infoError);
                    // Same routing as BindMobleWechart: an inLogin of 0, or text for which the
                    // parser returns its fallback of 0, opens the follow-suggestions screen, and
                    // anything else opens the main screen, each as a cleared new task.
                    if (NumberUtils.getIntFromString(infoError.getInLogin(), 0) == 0) {
                        startActivity(new Intent(LoginBindSmsActivity.this, LoginAddAttentionActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        startActivity(new Intent(LoginBindSmsActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                } catch (JsonProcessingException e) {
                    // On a conversion failure no user is stored, the screen stays open and the
                    // user is told.
                    e.printStackTrace();
                    XToastUtil.showToast("登录失败");
                } catch (IOException e) {
                    e.printStackTrace();
                    XToastUtil.showToast("登录失败");
                }
            }
        }
    }

    /**
     * 第三方登录回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLogin(com.renvaren.loginSharePay.entity.UserInfoEntity entity) {
        // The finish button is restored on every callback, even with a null entity, so a failed
        // login leaves it usable.
        tvfinish.setText("完成");
        tvfinish.setEnabled(true);
        if (entity != null) {
            openid = entity.getOpenId();
            tvfinish.setText("完成");

            // The server login runs only when the provider returned a non-empty openid.
            if (!TextUtils.isEmpty(openid)) {
                mPresenter.qtlogin(entity.getOpenId(), entity.getUserHead(), entity.getUserName(), type);
            }
            Log.e("MSDY", entity.toString());
        }
    }

}
