/*
 * Success callbacks that the presenter fires for praise, un-praise and reply requests.
 */
package com.fenrevo.visualcelebration.ui.square.goodChiZui.CommentsList;

import com.elvatra.mvpframework.view.IBaseView;

public interface CommentListView extends IBaseView {
    void dzsuccess();
    void Outdzsuccess();
    void PinLunSuccess();
}
