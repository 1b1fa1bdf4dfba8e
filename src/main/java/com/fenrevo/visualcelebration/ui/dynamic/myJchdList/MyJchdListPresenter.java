/*
 * Presenter for the list screen; it adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.dynamic.myJchdList;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class MyJchdListPresenter extends BasePresenter<MyJchdListView> {

}
