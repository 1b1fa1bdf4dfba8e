/*
 * Fetches a live room's details and the current user's state in that room, then hands both to a
 * callback. startActivityByCheckState stores its inputs in fields and starts a chain: check0
 * requests the live detail, check2 requests the user's status for that live id, and jump calls the
 * callback. Each request shows a loading dialog for the stored context; an error shows a toast and
 * ends the chain, so the callback does not run.
 */
package com.fenrevo.visualcelebration.ui.live.live.utils;

import android.content.Context;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.live.LivePlayEntity;
import com.fenrevo.visualcelebration.ui.live.live.LiveUserStateEntity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

public class LivePlayUtils {

    private Context context;
    private LivePlayEntity itemData;
    private JumpCallBack jumpCallBack;

    private LiveUserStateEntity liveUserStateEntity;

    public interface JumpCallBack {

        void onJump(LiveUserStateEntity userState, LivePlayEntity livePlayEntity);

    }

    /**
     * The fields hold the state that the async callbacks read, so a second call before the first
     * finishes overwrites them.
     */
    public void startActivityByCheckState(Context context, LivePlayEntity itemData, JumpCallBack jumpCallBack) {
        this.context = context;
        this.itemData = itemData;
        this.jumpCallBack = jumpCallBack;
        liveUserStateEntity = new LiveUserStateEntity();

        check0();
    }

    private void check0() {
        BaseApi.request(BaseApi.createApi_1(Api.class).liveDetail(UserInfoUtils.getUserInfo().getUid(), itemData.getLiveId())
                , new ObserverPack<CommonJEntity<LivePlayEntity>>() {
                    @Override
                    public void onNext(CommonJEntity<LivePlayEntity> commonJEntity) {
                        if (commonJEntity != null) {
                            // The server copy replaces the caller's item, so the callback gets the
                            // refreshed entity; a null response ends the chain without a callback
                            // or a toast.
                            itemData = commonJEntity.getData();
                            check2();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        XToastUtil.showToast(e.getMessage());
                    }
                }, DialogUtils.getLoad(context));
    }

    private void check1() {
    }

    private void check2() {
        BaseApi.request(BaseApi.createApi_1(Api.class).checkMyStatus(UserInfoUtils.getUserInfo().getUid(), itemData.getLiveId())
                , new ObserverPack<CommonJEntity<LiveUserStateEntity>>() {
                    @Override
                    public void onNext(CommonJEntity<LiveUserStateEntity> liveUserStateEntity) {
                        // Replaces the empty placeholder created in startActivityByCheckState.
                        LivePlayUtils.this.liveUserStateEntity = liveUserStateEntity.getData();
                        jump();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        XToastUtil.showToast(e.getMessage());
                    }
                }, DialogUtils.getLoad(context));
    }

    private void jump() {
        if (jumpCallBack != null) {
            jumpCallBack.onJump(liveUserStateEntity, itemData);
        }
    }
}
