/*
 * Callbacks through which LiveDataPresenter hands each fetched list of rows, one map per row, to
 * the screen that draws the charts.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.liveData;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;
import java.util.List;

public interface LiveDataView extends IBaseView {

    void setLiveGiftWeekData(List<HashMap<String, Object>> data);

    void setLiveTimeData(List<HashMap<String, Object>> data);

    void setThisWeekViewers(List<HashMap<String, Object>> data);

}
