/*
 * Contract between the topic-creation screen and its presenter; it adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.dynamic.topicCreate;

import com.elvatra.mvpframework.view.IBaseView;

public interface TopicCreateView extends IBaseView {

}
