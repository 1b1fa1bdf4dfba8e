package com.fenrevo.visualcelebration.ui.message.systemMessage;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 系统消息
 */
public interface SystemMessageView extends IBaseView {

}
