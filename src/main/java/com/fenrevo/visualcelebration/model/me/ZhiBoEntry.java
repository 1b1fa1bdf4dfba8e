/*
 * Holds a single liveStatus int; unset, it defaults to 0, the first state in the listed codes.
 */
package com.fenrevo.visualcelebration.model.me;

public class ZhiBoEntry {

    /*
    * 主播目前有无权限直播
     0:无状态
     1:正常状态
     2:冻结或禁播
     3:主播需要重新申请
    * */
    private int liveStatus ;

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }
}
