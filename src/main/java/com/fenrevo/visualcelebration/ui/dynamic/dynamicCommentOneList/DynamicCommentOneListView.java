package com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentOneList;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 对评论一级列表
 */
public interface DynamicCommentOneListView extends IBaseView {
}
