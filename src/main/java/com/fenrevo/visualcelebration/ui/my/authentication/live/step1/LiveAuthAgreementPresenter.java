/*
 * Issues the two requests of the anchor agreement step: loading the agreement text for the view,
 * and submitting the anchor application. Both show a wait dialog while running and show the
 * exception message as a toast on error. On success, the submission replaces the agreement screen
 * with the anchor result screen.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.live.step1;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.ui.my.authentication.live.step2.LiveAuthResultActivity;

import java.util.HashMap;

public class LiveAuthAgreementPresenter extends BasePresenter<LiveAuthAgreementView> {
    /**
     * 获取主播协议
     */
    public void getAgreement() {
        // Every agreement request from here sends the fixed argument "1"; the reply is dropped if
        // the view has detached.
        BaseApi.request(BaseApi.createApi_1(Api.class).getAuthAgreement("1"),
                new ObserverPack<CommonJEntity<HashMap<String, Object>>>() {
                    @Override
                    public void onNext(CommonJEntity<HashMap<String, Object>> o) {
                        if (getView() != null) {
                            getView().setAgreement(o.getData());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            XToastUtil.showToast(e.getMessage());
                        }
                    }
                }, DialogUtils.getWait(mContext));
    }

    /**
     * 提交认证（主播）
     */
    public void myAnchor() {
        BaseApi.request(BaseApi.createApi_1(Api.class).myAnchor(),
                new ObserverPack<CommonJEntity>() {
                    @Override
                    public void onNext(CommonJEntity o) {
                        if (getView() != null) {
                            // Both BaseApi.REQUEST_OK and 0 count as success; any other code is
                            // ignored here with no message.
                            if (o.getCode() == BaseApi.REQUEST_OK || o.getCode() == 0) {
                                mContext.startActivity(new Intent(mContext, LiveAuthResultActivity.class));
                                // Because the agreement screen is finished after the result screen
                                // starts, Back from the result screen does not return to the
                                // agreement.
                                mContext.finish();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            XToastUtil.showToast(e.getMessage());
                        }
                    }
                }, DialogUtils.getWait(mContext));
    }
}
