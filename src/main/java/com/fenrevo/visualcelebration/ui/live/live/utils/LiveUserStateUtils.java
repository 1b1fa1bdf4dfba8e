/*
 * Looks up the status of up to two users in one live room, one after the other, behind a loading
 * dialog, and reports both results together. run shows the dialog and calls getMy, which fetches
 * the first user's status and then calls getTo for the second; the listener is called only from
 * getTo. An empty user id skips its request and leaves that result null.
 */
package com.fenrevo.visualcelebration.ui.live.live.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPackMyCheck;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.ui.live.live.LiveUserStateEntity;

public class LiveUserStateUtils {

    private Context context;
    private Dialog dialog;
    private LiveUserStateEntity my;
    private LiveUserStateEntity to;
    private Listener listener;
    private String liveId;
    private String userIdMy;
    private String userIdTo;

    public interface Listener {
        void callBack(LiveUserStateEntity my, LiveUserStateEntity to);
    }

    public LiveUserStateUtils(Context context, String liveId, String userIdMy, String userIdTo, Listener listener) {
        this.context = context;
        this.liveId = liveId;
        this.userIdMy = userIdMy;
        this.userIdTo = userIdTo;
        this.listener = listener;
    }

    /**
     * The dialog must exist before getMy because every path ends by dismissing it; it cannot be
     * cancelled, so it stays until the last request ends.
     */
    public void run() {
        dialog = DialogUtils.getLoad(context);
        dialog.setCancelable(false);
        dialog.show();
        getMy();
    }

    private void getMy() {
        // Example: ids "" and "7" make one request, then callBack(null, state of user 7).
        if (TextUtils.isEmpty(userIdMy)) {
            getTo();
            return;
        }
        BaseApi.request(BaseApi.createApi_1(Api.class).checkMyStatus(userIdMy, liveId)
                , new ObserverPackMyCheck<CommonJEntity<LiveUserStateEntity>>(context) {
                    @Override
                    public void onMyNext(CommonJEntity<LiveUserStateEntity> commonJEntity) {
                        my = commonJEntity.getData();
                        getTo();
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        dialog.dismiss();
                        XToastUtil.showToast(e.getMessage());
                    }
                });
    }

    private void getTo() {
        // If both ids are empty, no request is made and the listener gets callBack(null, null).
        if (TextUtils.isEmpty(userIdTo)) {
            dialog.dismiss();
            if (listener != null) {
                listener.callBack(my, to);
            }
            return;
        }
        BaseApi.request(BaseApi.createApi_1(Api.class).checkMyStatus(userIdTo, liveId)
                , new ObserverPackMyCheck<CommonJEntity<LiveUserStateEntity>>(context) {
                    @Override
                    public void onMyNext(CommonJEntity<LiveUserStateEntity> commonJEntity) {
                        dialog.dismiss();
                        to = commonJEntity.getData();
                        if (listener != null) {
                            listener.callBack(my, to);
                        }
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        // On either error the dialog closes and a toast shows, but the listener is
                        // not called.
                        dialog.dismiss();
                        XToastUtil.showToast(e.getMessage());
                    }
                });
    }
}
