/*
 * Presenter for the order list screen. It adds no members of its own.
 */
package com.fenrevo.visualcelebration.ui.my.myOrderList;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class MyOrderListPresenter extends BasePresenter<MyOrderListView> {

}
