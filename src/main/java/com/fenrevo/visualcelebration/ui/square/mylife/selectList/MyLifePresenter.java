/*
 * Presenter for SelectLifeActivity; its one method has an empty body.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.selectList;

import com.elvatra.mvpframework.activity.base.BasePresenter;

/**
 * 我的生活列表
 */
public class MyLifePresenter extends BasePresenter<MyLifeView> {

    public void servicedetail(String id, String token) {
    }

}
