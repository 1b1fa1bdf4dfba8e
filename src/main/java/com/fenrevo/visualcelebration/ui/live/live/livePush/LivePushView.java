/*
 * Presenter-driven callbacks: show an online count, then react once each count request completes.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePush;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * View
 */
public interface LivePushView extends IBaseView {
    void setOnlineUserCount(String count);

    void nextOnlineUserCount();
}
