package com.fenrevo.visualcelebration.ui.mine.yuyue.yuyueCenter;

import com.elvatra.mvpframework.activity.base.BasePresenter;

/**
 * 预约列表页
 */
public class YueYueTabPresenter extends BasePresenter<YueYueTabView> {
}
