/*
 * Callback through which the presenter hands the fetched live-room record to the screen.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.liveSet;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;

public interface LiveSetView extends IBaseView {
    /**
     * Receives the record's data, which may be empty.
     */
    void setLiveInfo(HashMap<String, Object> data);
}
