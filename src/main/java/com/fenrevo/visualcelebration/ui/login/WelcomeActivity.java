/*
 * Splash screen that counts down three seconds on the skip label and then opens
 * LoginChooseActivity, finishing itself. Tapping skip does the same at once. The interval
 * subscription is kept so onDestroy can cancel it, which stops a pending tick from launching the
 * next screen a second time. No presenter is created for this screen.
 */
package com.fenrevo.visualcelebration.ui.login;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.jaeger.library.StatusBarUtil;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.login.presenter.WelcomePresenter;
import com.fenrevo.visualcelebration.ui.login.view.WelcomeView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@YContentView(R.layout.welcome_activity)
public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeView, View.OnClickListener {
    private TextView tvJump;
    /**
     * Worked trace: ticks at 1, 2 and 3 s show "2s", "1s" and "0s", and the third tick navigates.
     */
    private byte time = 3;
    private Disposable timeDisposable;

    @Override
    protected WelcomePresenter createPresenter() {
        // Returning null is workable only because nothing here calls mPresenter.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        StatusBarUtil.setLightMode(this);
        tvJump = (TextView) findViewById(R.id.tv_jump);
        tvJump.setOnClickListener(this);
        // Started from initView, so the three seconds count from the moment the views are bound.
        countdown();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_jump://跳过
                LoginChooseActivity.start(this);
                // Finishing triggers onDestroy, which disposes the countdown before it can fire
                // its own navigation.
                finish();
                break;
        }
    }

    /**
     * 倒计时
     */
    private void countdown() {
        timeDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(count -> {
            time--;
            tvJump.setText(time + "s");
            if (time == 0) {
                // Disposed before navigating, so no further tick can call start and finish again.
                timeDisposable.dispose();
                LoginChooseActivity.start(this);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
            timeDisposable = null;
        }
    }
}
