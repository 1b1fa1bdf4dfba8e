/*
 * Reports a viewer joining or leaving a live room to the server. add and del each send two
 * requests, joinOrLeave with the current user id and viewLive, and differ only in the code strings
 * they pass.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePlay;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

public class LivePlayPresenter extends BasePresenter<LivePlayView> {

    /**
     * 加入成员列表
     *
     * @param liveId 直播id
     */
    public void add(String liveId) {
        // Sends "30" to joinOrLeave and "1" to viewLive. The responses go to a new ObserverPack
        // and are not passed to the view.
        BaseApi.request(BaseApi.createApi_1(Api.class).joinOrLeave(UserInfoUtils.getUserInfo().getUid(), liveId, "30"),
                new ObserverPack());
        BaseApi.request(BaseApi.createApi_1(Api.class).viewLive(liveId, "1"), new ObserverPack());
    }

    /**
     * 离开成员列表
     *
     * @param liveId 直播id
     */
    public void del(String liveId) {
        // Sends "31" and "2", the counterparts of the codes used in add.
        BaseApi.request(BaseApi.createApi_1(Api.class).joinOrLeave(UserInfoUtils.getUserInfo().getUid(), liveId, "31"),
                new ObserverPack());
        BaseApi.request(BaseApi.createApi_1(Api.class).viewLive(liveId, "2"), new ObserverPack());
    }
}
