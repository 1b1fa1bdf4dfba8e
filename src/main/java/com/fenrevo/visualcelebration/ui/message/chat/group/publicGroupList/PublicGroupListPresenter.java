/*
 * Presenter for the public group list; adds nothing, since the activity does the paging.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.publicGroupList;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class PublicGroupListPresenter extends BasePresenter<PublicGroupListView> {
}
