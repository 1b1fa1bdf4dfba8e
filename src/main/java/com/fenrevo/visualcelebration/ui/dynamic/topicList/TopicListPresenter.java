/*
 * Presenter for the topic list; it adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.dynamic.topicList;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class TopicListPresenter extends BasePresenter<TopicListView> {

}
