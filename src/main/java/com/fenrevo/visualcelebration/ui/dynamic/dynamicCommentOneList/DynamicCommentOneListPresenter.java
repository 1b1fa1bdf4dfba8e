/*
 * Presenter with no members of its own beyond BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentOneList;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class DynamicCommentOneListPresenter extends BasePresenter<DynamicCommentOneListView> {
}
