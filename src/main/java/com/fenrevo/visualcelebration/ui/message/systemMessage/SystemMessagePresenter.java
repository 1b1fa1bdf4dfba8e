package com.fenrevo.visualcelebration.ui.message.systemMessage;

import com.elvatra.mvpframework.activity.base.BasePresenter;

/**
 * 系统消息
 */
public class SystemMessagePresenter extends BasePresenter<SystemMessageView> {

}
