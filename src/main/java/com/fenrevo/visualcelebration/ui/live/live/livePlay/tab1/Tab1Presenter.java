/*
 * Toggles whether the current user follows the live host. It reads the shared
 * LivePlayActivity.itemData, sends the flipped state to the server with a wait dialog showing, and
 * on success writes the new state and adjusted fan count back into itemData before asking the view
 * to redraw.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePlay.tab1;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.live.LivePlayEntity;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.LivePlayActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

public class Tab1Presenter extends BasePresenter<Tab1View> {
    /**
     * Needs an attached view and itemData; when the request fails, only a toast is shown.
     */
    public void doAttention() {
        if (getView()==null){
            return;
        }
        if (LivePlayActivity.itemData==null){
            XToastUtil.showToast("数据异常");
            return;
        }
        String beAttentionId = LivePlayActivity.itemData.getLuserId();
        String zbRecordId = LivePlayActivity.itemData.getLiveId();
        String attention = LivePlayActivity.itemData.getAttention();
        String zt;
        // zt is the requested state, "1" to follow and "0" to unfollow; for example, attention "1"
        // gives zt "0", and any other or null attention gives "1".
        if (TextUtils.equals(attention,"1")){
            zt="0";
        }else {
            zt="1";

        }
        // Following oneself is refused before any request is made, by comparing the host's user id
        // with the logged-in uid.
        if (TextUtils.equals(beAttentionId, UserInfoUtils.getUserInfo().getUid())){
            XToastUtil.showToast("不能关注自己");
            return;
        }
        BaseApi.request(BaseApi.createApi_1(Api.class).doAttention(UserInfoUtils.getUserInfo().getUid(),zbRecordId,zt), new ObserverPack<CommonJEntity>() {
            @Override
            public void onNext(CommonJEntity entity) {
                // The view may have been detached while the request was running.
                if (getView()==null){
                    return;
                }
                XToastUtil.showToast(entity.getMessage());
                if (entity.isSuccess()){
                    LivePlayEntity itemData = LivePlayActivity.itemData;
                    if (itemData!=null){
                        // State is stored only after the server reports success, and fans move by
                        // one toward the new state; for example, 10 fans with zt "1" gives 11.
                        itemData.setAttention(zt);
                        if (TextUtils.equals(itemData.getAttention(),"1")){
                            itemData.setFans(itemData.getFans()+1);
                        }else {
                            itemData.setFans(itemData.getFans()-1);
                        }
                    }
                    getView().setDoAttention();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView()==null){
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(mContext));
    }
}
