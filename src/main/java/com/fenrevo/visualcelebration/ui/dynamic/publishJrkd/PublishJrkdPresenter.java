/*
 * Declares no members, so all behaviour comes from BasePresenter for PublishJrkdView.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishJrkd;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class PublishJrkdPresenter extends BasePresenter<PublishJrkdView> {


}
