/*
 * Presenter with no members, binding BasePresenter to SelectBaiduAddressView.
 */
package com.fenrevo.visualcelebration.ui.selectBaiduAddress;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class SelectBaiduAddressPresenter extends BasePresenter<SelectBaiduAddressView> {
}
