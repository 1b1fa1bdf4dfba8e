/*
 * Presenter bound to MyJchdListDetailsView, with no logic of its own.
 */
package com.fenrevo.visualcelebration.ui.dynamic.myJchdListDetails;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class MyJchdListDetailsPresenter extends BasePresenter<MyJchdListDetailsView> {

}
