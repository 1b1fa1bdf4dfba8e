/*
 * Empty presenter for LiveView that adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.main.live;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class LivePresenter extends BasePresenter<LiveView> {

}
