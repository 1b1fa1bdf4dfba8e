/*
 * Presenter for CareView that adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.mine.Care;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class CarePresenter extends BasePresenter<CareView> {
}
