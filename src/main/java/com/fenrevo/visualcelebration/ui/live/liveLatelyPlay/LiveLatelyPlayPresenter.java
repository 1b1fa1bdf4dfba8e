/*
 * Sends the inverted attention flag of one live entry to the server. On success it shows the
 * server's message and tells the view to reload. A wait dialog from DialogUtils accompanies the
 * request, and errors are shown as a toast with the exception message.
 */
package com.fenrevo.visualcelebration.ui.live.liveLatelyPlay;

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

public class LiveLatelyPlayPresenter extends BasePresenter<LiveLatelyPlayView> {

    public void doAttention(LivePlayEntity entity) {
        if(entity!=null){
            String luserId = entity.getLuserId();
            String liveId = entity.getLiveId();

            // Inversion rule: "1" becomes "0", and any other value, null included, becomes "1".
            String attention = "1";
            if(TextUtils.equals(entity.getAttention(),"1")){
                attention = "0";
            }else {
                attention = "1";
            }

            // Sends the current user's uid together with the live id and the new flag.
            BaseApi.request(BaseApi.createApi_1(Api.class).doAttention(UserInfoUtils.getUserInfo().getUid(), liveId,attention), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity entity) {
                    // The view may have detached while the request ran; in that case nothing is
                    // shown or refreshed.
                    if (getView() == null) return;
                    XToastUtil.showToast(entity.getMessage());
                    getView().setDoAttention();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if(getView()!=null){
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            }, DialogUtils.getWait(mContext));
        }else {
            // A null entity sends no request.
            XToastUtil.showToast("数据异常");
        }
    }
}
