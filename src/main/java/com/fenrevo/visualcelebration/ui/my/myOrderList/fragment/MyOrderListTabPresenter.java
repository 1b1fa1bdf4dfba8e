/*
 * Presenter for one order list tab. It adds no members of its own.
 */
package com.fenrevo.visualcelebration.ui.my.myOrderList.fragment;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class MyOrderListTabPresenter extends BasePresenter<MyOrderListTabView> {
}
