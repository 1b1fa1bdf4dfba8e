/*
 * Sends a new topic title to the server for the topic-creation screen. topicAdd issues the request
 * through BaseApi and shows a wait dialog while it runs. On a response it shows the server's
 * message and finishes the hosting activity; on an error it shows the error text.
 */
package com.fenrevo.visualcelebration.ui.dynamic.topicCreate;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;

public class TopicCreatePresenter extends BasePresenter<TopicCreateView> {

    /**
     * 添加话题
     */
    public void topicAdd(String title) {
        // With no view attached, no request is sent at all.
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).topicAdd(title), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity entity) {
                    super.onNext(entity);
                    // The view is checked again because the response can arrive after the screen
                    // is gone.
                    if (getView() != null) {
                        XToastUtil.showToast(entity.getMessage());
                        // The screen closes on every onNext, right after the message is shown.
                        mContext.finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            }, DialogUtils.getWait(mContext));
        }
    }
}
