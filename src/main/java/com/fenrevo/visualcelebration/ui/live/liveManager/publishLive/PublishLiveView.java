/*
 * Callback through which the presenter hands the fetched live-info map to the screen.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.publishLive;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;

public interface PublishLiveView extends IBaseView {
    void setLiveInfo(HashMap<String, Object> hashMap);
}
