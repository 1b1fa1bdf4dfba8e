/*
 * Loads the merchant agreement and forwards its data map to the view. myAnchor calls a separate
 * endpoint and, on success, opens LiveAuthResultActivity and finishes the current activity. Both
 * requests show a wait dialog and turn failures into a toast of the exception message. Each
 * callback does nothing once the view has been detached.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.shop.step1;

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

public class ShopAuthAgreementPresenter extends BasePresenter<ShopAuthAgreementView> {
    public void getAgreement() {
        // Requests the agreement with the fixed argument "2"; the response's data map is passed to
        // the view as it is.
        BaseApi.request(BaseApi.createApi_1(Api.class).getAuthAgreement("2"), new ObserverPack<CommonJEntity<HashMap<String, Object>>>() {
            @Override
            public void onNext(CommonJEntity<HashMap<String, Object>> value) {
                if (getView() != null) {
                    getView().setAgreement(value.getData());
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

    public void myAnchor() {
        // The raw CommonJEntity type is enough here because only the response code is read.
        BaseApi.request(BaseApi.createApi_1(Api.class).myAnchor(), new ObserverPack<CommonJEntity>() {
            @Override
            public void onNext(CommonJEntity value) {
                if (getView() != null) {
                    // Either BaseApi.REQUEST_OK or 0 counts as success; any other code is dropped
                    // with no toast or navigation.
                    if (value.getCode() == BaseApi.REQUEST_OK || value.getCode() == 0) {
                        // mContext is used as an activity here, since both startActivity and
                        // finish are called on it.
                        mContext.startActivity(new Intent(mContext, LiveAuthResultActivity.class));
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
