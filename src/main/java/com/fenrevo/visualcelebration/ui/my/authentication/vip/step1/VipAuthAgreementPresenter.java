/*
 * Loads the agreement for the agreement screen and also offers a separate anchor request. Both
 * methods go through BaseApi.request with a wait dialog built from mContext, and each callback
 * checks getView() for null so nothing is delivered once the view is detached. Agreement data goes
 * back through setAgreement, and any failure shows the throwable's message as a toast.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.vip.step1;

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

public class VipAuthAgreementPresenter extends BasePresenter<VipAuthAgreementView> {
    public void getAgreement() {
        BaseApi.request(BaseApi.createApi_1(Api.class).getAuthAgreement("3"),
                new ObserverPack<CommonJEntity<HashMap<String, Object>>>() {
                    @Override
                    public void onNext(CommonJEntity<HashMap<String, Object>> commonJEntity) {
                        if (getView() != null) {
                            // The data map is passed on unchecked; the screen reads the "title"
                            // and "content" entries from it.
                            getView().setAgreement(commonJEntity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() != null) {
                            XToastUtil.showToast(throwable.getMessage());
                        }
                    }
                }, DialogUtils.getWait(mContext));
    }

    public void myAnchor() {
        BaseApi.request(BaseApi.createApi_1(Api.class).myAnchor(),
                new ObserverPack<CommonJEntity>() {
                    @Override
                    public void onNext(CommonJEntity commonJEntity) {
                        if (getView() != null) {
                            // Either BaseApi.REQUEST_OK or a literal 0 counts as success; any
                            // other code falls through with no toast and no navigation.
                            if (commonJEntity.getCode() == BaseApi.REQUEST_OK || commonJEntity.getCode() == 0) {
                                // mContext is started from and then finished, so it has to be the
                                // hosting activity.
                                mContext.startActivity(new Intent(mContext, LiveAuthResultActivity.class));
                                mContext.finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() != null) {
                            XToastUtil.showToast(throwable.getMessage());
                        }
                    }
                }, DialogUtils.getWait(mContext));
    }

}
