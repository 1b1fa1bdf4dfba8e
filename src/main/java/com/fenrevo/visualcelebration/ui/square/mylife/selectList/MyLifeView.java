package com.fenrevo.visualcelebration.ui.square.mylife.selectList;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 我的生活列表
 */
public interface MyLifeView extends IBaseView {

}
