package com.fenrevo.visualcelebration.ui.message.praiseMessage;

import com.elvatra.mvpframework.activity.base.BasePresenter;

/**
 * 点赞消息
 */
public class PraiseMessagePresenter extends BasePresenter<PraiseMessageView> {

}
