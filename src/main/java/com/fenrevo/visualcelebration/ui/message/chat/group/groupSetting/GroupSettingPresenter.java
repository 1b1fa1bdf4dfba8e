/*
 * Sends the request that dissolves a chat group and reports the outcome. It shows a wait dialog
 * while the request runs. On success it toasts the server message, closes this screen, and closes
 * the group chat screen if one is still live. On failure it toasts the error message.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.groupSetting;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.ui.message.chat.HxNewChatGroupActivity;

public class GroupSettingPresenter extends BasePresenter<GroupSettingView> {

    /**
     * 解散群组
     */
    public void hxDeleteGroup(String groupId, String hxUsername) {
        // No request is sent once the view has detached.
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).hxDeleteGroup(groupId, hxUsername), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity responseEntity) {
                    // The view is checked again because the reply arrives later, by which time the
                    // screen may already be gone.
                    if (getView() != null) {
                        XToastUtil.showToast(responseEntity.getMessage());
                        mContext.finish();
                        // The group chat screen is kept in a static field and is closed only if it
                        // is still available, so the dissolved group's chat is not left open
                        // behind this screen.
                        if (ActivityUtils.isAvailable(HxNewChatGroupActivity.activityInstance)) {
                            HxNewChatGroupActivity.activityInstance.finish();
                        }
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
