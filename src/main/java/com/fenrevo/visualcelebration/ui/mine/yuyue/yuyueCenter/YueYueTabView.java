package com.fenrevo.visualcelebration.ui.mine.yuyue.yuyueCenter;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 预约列表页的MVP接口
 */
public interface YueYueTabView extends IBaseView {
}
