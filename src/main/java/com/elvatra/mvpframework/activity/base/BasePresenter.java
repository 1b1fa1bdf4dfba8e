/*
 * Holds the screen's activity and view between attachView and detachView. Detaching clears only
 * the view, so mContext stays set.
 */
package com.elvatra.mvpframework.activity.base;

import android.app.Activity;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * Presenter 基类，由界面在创建时绑定，销毁时解绑
 */
public class BasePresenter<V extends IBaseView> {
    protected Activity mContext;
    private V mView;

    /**
     * 解绑后为 null
     */
    public V getView() {
        return mView;
    }

    public void attachView(Activity context, V view) {
        this.mContext = context;
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }
}
