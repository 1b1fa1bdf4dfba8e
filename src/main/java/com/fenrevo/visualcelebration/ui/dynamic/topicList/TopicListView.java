/*
 * Contract for the topic list screen; it adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.dynamic.topicList;

import com.elvatra.mvpframework.view.IBaseView;

public interface TopicListView extends IBaseView {

}
