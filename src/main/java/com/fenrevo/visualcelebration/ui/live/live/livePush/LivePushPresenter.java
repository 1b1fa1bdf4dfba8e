/*
 * Issues the push screen's HTTP calls. stopLive sends a stop request for the current user and
 * ignores the result. getOnlineUserCount fetches a live's online count, hands it to the attached
 * view and then calls nextOnlineUserCount from onComplete. Each step first checks that a view is
 * still attached, because the response can arrive after the view has gone.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePush;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

/**
 * Presenter
 */
public class LivePushPresenter extends BasePresenter<LivePushView> {

    public void stopLive() {
        BaseApi.request(BaseApi.createApi_1(Api.class).stopLive(UserInfoUtils.getUserInfo().getUid()), new ObserverPack<>());
    }

    public void getOnlineUserCount(String liveId) {
        if (getView() == null) {
            return;
        }

        BaseApi.request(BaseApi.createApi_1(Api.class).getOnlineNum(liveId, UserInfoUtils.getUserInfo().getUid()), new ObserverPack<CommonJEntity<String>>() {
            @Override
            public void onNext(CommonJEntity<String> entity) {
                if (getView() == null) {
                    return;
                }
                // Only a successful response updates the count, but onComplete still calls
                // nextOnlineUserCount.
                if (entity.isSuccess()) {
                    getView().setOnlineUserCount(entity.getData());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (getView() == null) {
                    return;
                }
                getView().nextOnlineUserCount();
            }
        });

    }
}
