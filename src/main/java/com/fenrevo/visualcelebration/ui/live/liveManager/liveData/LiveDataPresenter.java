/*
 * Fetches three live-data sets for the live room whose id is held in the static
 * PublishLiveFragment.liveId, and passes each result to the matching LiveDataView setter. All
 * three methods follow one pattern: skip when no view is attached or the id is empty, then send
 * the request through BaseApi. The response's data is delivered only if the view is still
 * attached, and a failure shows its message as a toast. The requests are independent, so their
 * results can arrive in any order.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.liveData;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.ui.live.liveManager.publishLive.PublishLiveFragment;

import java.util.HashMap;
import java.util.List;

public class LiveDataPresenter extends BasePresenter<LiveDataView> {

    public void liveGiftWeekData() {
        if (getView() != null) {
            // The id is read at call time, so each refresh uses whatever room PublishLiveFragment
            // last stored. An empty id means no request is sent and the charts stay unchanged.
            final String liveId = PublishLiveFragment.liveId;
            if (TextUtils.isEmpty(liveId)) {
                return;
            }
            BaseApi.request(BaseApi.createApi_1(Api.class).liveGiftWeekData(liveId), new ObserverPack<CommonJEntity<List<HashMap<String, Object>>>>() {

                @Override
                public void onNext(CommonJEntity<List<HashMap<String, Object>>> entity) {
                    // The view can detach while the request is in flight, so it is checked again
                    // before the result is handed over.
                    if (getView() != null) {
                        getView().setLiveGiftWeekData(entity.getData());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    XToastUtil.showToast(e.getMessage());
                }

            });
        }
    }

    public void liveTimeData() {
        if (getView() != null) {
            final String liveId = PublishLiveFragment.liveId;
            if (TextUtils.isEmpty(liveId)) {
                return;
            }
            // Same flow as liveGiftWeekData, with the result going to setLiveTimeData.
            BaseApi.request(BaseApi.createApi_1(Api.class).liveTimeData(liveId), new ObserverPack<CommonJEntity<List<HashMap<String, Object>>>>() {

                @Override
                public void onNext(CommonJEntity<List<HashMap<String, Object>>> entity) {
                    if (getView() != null) {
                        getView().setLiveTimeData(entity.getData());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    XToastUtil.showToast(e.getMessage());
                }

            });
        }
    }

    public void thisWeekViewers() {
        if (getView() != null) {
            final String liveId = PublishLiveFragment.liveId;
            if (TextUtils.isEmpty(liveId)) {
                return;
            }
            // Same flow again, with the result going to setThisWeekViewers.
            BaseApi.request(BaseApi.createApi_1(Api.class).thisWeekViewers(liveId), new ObserverPack<CommonJEntity<List<HashMap<String, Object>>>>() {

                @Override
                public void onNext(CommonJEntity<List<HashMap<String, Object>>> entity) {
                    if (getView() != null) {
                        getView().setThisWeekViewers(entity.getData());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    XToastUtil.showToast(e.getMessage());
                }

            });
        }
    }


}
