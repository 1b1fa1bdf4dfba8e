package com.fenrevo.visualcelebration.ui.main.live.tab2;

import com.elvatra.mvpframework.activity.base.BasePresenter;

/**
 * 功能流程管理
 */
public class Tab2Presenter extends BasePresenter<Tab2View> {
}
