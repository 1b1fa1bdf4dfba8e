/*
 * Toggles whether the current user follows a live entry and tells the view when the server has
 * answered.
 */
package com.fenrevo.visualcelebration.ui.live.liveMyFollow;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.live.LivePlayEntity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

public class LiveMyFollowPresenter extends BasePresenter<LiveMyFollowView> {

    public void doAttention(LivePlayEntity entity) {
        // A null entity only shows a toast, and no request is sent.
        if (entity != null) {
            entity.getLuserId();
            String liveId = entity.getLiveId();
            String attention = entity.getAttention();
            // The flag is flipped: "1" becomes "0", and anything else, including null, becomes
            // "1".
            if (TextUtils.equals("1", attention)) {
                attention = "0";
            } else {
                attention = "1";
            }
            BaseApi.request(BaseApi.createApi_1(Api.class).doAttention(UserInfoUtils.getUserInfo().getUid(),
                    liveId, attention),
                    new ObserverPack<CommonJEntity>() {
                        @Override
                        public void onNext(CommonJEntity commonEntity) {
                            // The server message is shown and the view is refreshed without
                            // checking isSuccess, so a refused toggle still reloads the list.
                            if (getView() == null) {
                                return;
                            }
                            XToastUtil.showToast(commonEntity.getMessage());
                            getView().setDoAttention();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // The error toast is only shown while a view is attached.
                            if (getView() != null) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    }, DialogUtils.getWait(mContext));

        } else {
            XToastUtil.showToast("数据异常");
        }
    }
}
