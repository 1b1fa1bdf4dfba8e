package com.fenrevo.visualcelebration.ui.square.goodChiZui.CommentDetial;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 评论明细
 */

public interface CommentDetialView extends IBaseView {
    //评论成功
    void PinLunSuccess();
}
