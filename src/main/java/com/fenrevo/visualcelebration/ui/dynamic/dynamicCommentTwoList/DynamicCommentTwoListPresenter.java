/*
 * Presenter for the reply screen; it adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class DynamicCommentTwoListPresenter extends BasePresenter<DynamicCommentTwoListView> {

}
