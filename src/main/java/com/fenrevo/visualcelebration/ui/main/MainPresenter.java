/*
 * Presenter for the main screen that makes two network calls through BaseApi. share reports a
 * completed share and then posts a refresh event on EventBus. signInLog fetches the sign-in log
 * for the given string, passing a wait dialog from DialogUtils to the request, and hands the
 * result to the view's getSigns.
 */
package com.fenrevo.visualcelebration.ui.main;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPackMyCheck;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.QianDaoEntry;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

public class MainPresenter extends BasePresenter<MainView> {//创建一个Presenter，继承BasePresenter

    /**
     * 分享成功后调用分享接口，完成后发送事件
     */
    public void share() {
        BaseApi.request(BaseApi.createApi_1(Api.class).share(), new ObserverPackMyCheck<CommonJEntity>(mContext) {
            @Override
            public void onMyComplete() {
                // The event is posted from onMyComplete, so it goes out only after the request
                // stream completes.
                MyEventEntity myEventEntity = new MyEventEntity(AppMyEventType.CALL_Refresh_Share_APP);
                EventBus.getDefault().post(myEventEntity);
            }
        });
    }

    public void signInLog(String sign) {
        // Skips the request when no view is attached, because onMyNext delivers the result
        // straight to getView().
        if (getView() == null) {
            return;
        }
        BaseApi.request(BaseApi.createApi_1(Api.class).signInLog(sign)
                , new ObserverPackMyCheck<CommonJEntity<QianDaoEntry>>(mContext) {
                    @Override
                    public void onMyNext(CommonJEntity<QianDaoEntry> value) {
                        // The data may be null; MainActivity.getSigns handles that by keeping an
                        // empty list.
                        getView().getSigns(value.getData());
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        // Failures are shown as a toast with the exception message, and the view
                        // is not notified.
                        XToastUtil.showToast(e.getMessage());
                    }
                }, DialogUtils.getWait(mContext));
    }
}
