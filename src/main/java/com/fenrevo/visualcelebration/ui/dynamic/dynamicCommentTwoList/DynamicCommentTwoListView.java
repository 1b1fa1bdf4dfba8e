/*
 * View contract for the reply screen, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList;

import com.elvatra.mvpframework.view.IBaseView;

public interface DynamicCommentTwoListView extends IBaseView {
}
