/*
 * Empty presenter; AddGroupUserActivity does all its work itself.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.addGroupUser;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class AddGroupUserPresenter extends BasePresenter<AddGroupUserView> {

}
