/*
 * Abstract ViewPager page built from a plain View rather than a Fragment. getView runs the
 * one-time setup on its first call and returns the cached view afterwards. UpdateView is left for
 * a page listener to call when the page is selected.
 */
package com.renvaren.base.tab.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.view.IBaseView;

/**
 * ViewPager中的一页（不是Fragment）：第一次 getView() 时加载布局、创建presenter、initView、initData
 */
public abstract class BaseTab<P extends BasePresenter> implements IBaseView {

    protected Activity mContext;
    protected P mPresenter;
    private View rootView;

    public BaseTab(Activity activity) {
        this.mContext = activity;
    }

    /**
     * The default of null means no presenter is attached and mPresenter stays null.
     */
    protected P createPresenter() {
        return null;
    }

    public abstract int getLayout();

    public abstract void initView(View view);

    public abstract void initData();

    /**
     * 更新页面数据（如切换到这一页时）
     */
    public abstract void UpdateView();

    @SuppressWarnings("unchecked")
    public View getView() {
        if (rootView == null) {
            // Inflated without a parent, so the layout root's own layout params are not applied.
            rootView = LayoutInflater.from(mContext).inflate(getLayout(), null);
            // The presenter is created and attached before initView, so subclasses can use
            // mPresenter there and in initData.
            mPresenter = createPresenter();
            if (mPresenter != null) {
                mPresenter.attachView(mContext, this);
            }
            initView(rootView);
            initData();
        }
        return rootView;
    }
}
