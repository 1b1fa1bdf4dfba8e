/*
 * Base screen that wires a presenter, EventBus and an optional toolbar around three hooks that
 * subclasses fill in. onCreate sets the layout, binds the presenter and registers for events. It
 * then calls initView, sets up the toolbar and back button, calls initListener, and finally calls
 * initData unless the screen is already finishing. onDestroy undoes the registration and unbinds
 * the presenter. Activity results are also passed on to the shared Rx helper.
 */
package com.elvatra.mvpframework.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.Toolbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity 基类：布局(@YContentView) → Presenter → initView → 标题栏 → initListener → initData
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView, View.OnClickListener {
    protected P mPresenter;
    protected Activity mContext;
    protected Toolbar toolbar;
    /**
     * 是否显示标题栏返回键，需在 super.onCreate 之前设置
     */
    protected boolean showBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mContext = this;
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The presenter is bound before initView, so presenter calls made during setup already
            // have a view.
            mPresenter.attachView(this, this);
        }
        // Every subclass inherits the subscriber method below, so registration succeeds even if
        // the subclass declares none of its own.
        EventBus.getDefault().register(this);
        initView();
        // Runs after initView, which is where a subclass assigns toolbar; a toolbar assigned later
        // is never installed.
        initToolbar();
        // Layouts that include the shared back view get it wired to onClick; other layouts skip
        // this step.
        View back = findViewById(R.id.iv_baseleft);
        if (back != null) {
            back.setOnClickListener(this);
        }
        initListener();
        if (isFinishing()) { // initListener closed the screen (e.g. its data is missing)
            return;
        }
        initData();
    }

    private void initToolbar() {
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
        if (showBack) {
            toolbar.setNavigationOnClickListener(v -> finish());
        }
    }

    /**
     * 默认取类上的 @YContentView
     */
    protected int getLayout() {
        YContentView contentView = getClass().getAnnotation(YContentView.class);
        // Without the annotation this returns 0, so a subclass that lacks it has to override
        // getLayout.
        return contentView == null ? 0 : contentView.value();
    }

    protected P createPresenter() {
        return null;
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * 标题栏左侧返回（R.id.iv_baseleft）关闭界面
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_baseleft) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyEventBus(MyEventEntity event) {
        // Delivered on the main thread. Subclasses override onEventBus instead of adding their own
        // subscribers.
        onEventBus(event);
    }

    protected void onEventBus(MyEventEntity event) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to the shared RxUtils instance, whatever the request code.
        X.rx().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy. The presenter is detached last, so its getView
        // returns null from then on.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
