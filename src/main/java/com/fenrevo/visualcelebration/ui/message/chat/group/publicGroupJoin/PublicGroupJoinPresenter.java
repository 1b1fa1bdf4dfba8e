/*
 * Sends the request to join a public group through the app Api and reports the outcome as a toast.
 * A wait dialog is handed to BaseApi.request. On success the server's message is shown and the
 * hosting activity finishes; on failure the error message is shown, or a fixed already-applied
 * text when that message is empty.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.publicGroupJoin;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;

public class PublicGroupJoinPresenter extends BasePresenter<PublicGroupJoinView> {

    /**
     * 申请加入群
     */
    public void hxGroupIn(String groupId, String hxUsername) {
        if (getView() == null) return;
        BaseApi.request(BaseApi.createApi_1(Api.class).hxGroupIn(groupId, hxUsername), new ObserverPack<CommonJEntity>() {

            @Override
            public void onNext(CommonJEntity data) {
                // Each callback re-checks the view, since the response may arrive after the screen
                // has detached.
                if (getView() == null) return;
                XToastUtil.showToast(data.getMessage());
                mContext.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() == null) return;
                if (TextUtils.isEmpty(e.getMessage())) {
                    XToastUtil.showToast("已经申请");
                } else {
                    XToastUtil.showToast(e.getMessage());
                }
            }
        }, DialogUtils.getWait(mContext));
    }

}
