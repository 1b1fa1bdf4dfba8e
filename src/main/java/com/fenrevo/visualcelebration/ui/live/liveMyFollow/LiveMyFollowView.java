/*
 * Lets the presenter tell the screen that a follow toggle has had its response.
 */
package com.fenrevo.visualcelebration.ui.live.liveMyFollow;

import com.elvatra.mvpframework.view.IBaseView;

public interface LiveMyFollowView extends IBaseView {
    void setDoAttention();
}
