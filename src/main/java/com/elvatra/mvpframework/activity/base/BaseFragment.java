/*
 * Base fragment with the same presenter and EventBus wiring as BaseActivity, spread over the
 * fragment lifecycle. The context is taken in onAttach. The presenter is bound and events
 * registered once in onCreate, and both are undone in onDestroy. The three init hooks run again
 * each time the view is created, for example when the fragment comes back from the back stack.
 */
package com.elvatra.mvpframework.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.IBaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类：mContext 在 onAttach 设置，Presenter 在 onCreate 创建；
 * 每次创建视图：布局(@YContentView) → initView → initListener → initData
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IBaseView {
    protected P mPresenter;
    protected Activity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Takes the host activity instead of the passed context, so mContext is always that
        // Activity.
        mContext = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // onAttach runs before onCreate in the fragment lifecycle, so the presenter receives
            // the host activity here.
            mPresenter.attachView(mContext, this);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        YContentView contentView = getClass().getAnnotation(YContentView.class);
        // The annotation is required here; unlike BaseActivity, there is no getLayout to override.
        View view = inflater.inflate(contentView.value(), container, false);
        initView(view, savedInstanceState);
        initListener();
        // Runs on every view creation, so initData must cope with being called again for the same
        // fragment.
        initData();
        return view;
    }

    protected P createPresenter() {
        return null;
    }

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initListener();

    protected void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyEventBus(MyEventEntity event) {
        onEventBus(event);
    }

    protected void onEventBus(MyEventEntity event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
