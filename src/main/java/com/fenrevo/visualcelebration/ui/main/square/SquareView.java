/*
 * Callback contract through which SquarePresenter delivers the square home response to
 * SquareFragment.
 */
package com.fenrevo.visualcelebration.ui.main.square;

import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.ui.main.square.bean.SqureHomeBean;

public interface SquareView extends IBaseView {
    void success(CommonJEntity<SqureHomeBean> data);

}
