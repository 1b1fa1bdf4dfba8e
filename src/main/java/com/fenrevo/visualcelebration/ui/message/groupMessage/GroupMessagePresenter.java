/*
 * Presenter for the group request list; it adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.message.groupMessage;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class GroupMessagePresenter extends BasePresenter<GroupMessageView> {
}
