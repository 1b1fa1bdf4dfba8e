package com.fenrevo.visualcelebration.ui.message.praiseMessage;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 点赞消息
 */
public interface PraiseMessageView extends IBaseView {

}
