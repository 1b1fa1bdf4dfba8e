/*
 * Runs the network calls behind the personal center: each public method builds a request from Api
 * through BaseApi.createApi_1 and hands it to BaseApi.request with an ObserverPack callback.
 * Results go back to the attached MineView, or, for the service check, straight to an activity
 * start using mContext. Every method returns early when no view is attached and checks getView()
 * again in each callback, because the fragment can detach while a request is in flight.
 */
package com.fenrevo.visualcelebration.ui.main.mine;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.HashMapUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;
import com.fenrevo.visualcelebration.ui.mine.ServiceManagement.ServerManangerActivity;

import java.util.HashMap;

public class MinePresenter extends BasePresenter<MineView> {

    public void getUserInfo() {
        if (getView() == null) {
            return;
        }
        // The reply's data is passed on as is, so a null payload reaches setUserInfo, which then
        // ignores it.
        BaseApi.request(BaseApi.createApi_1(Api.class).personIndex(), new ObserverPack<CommonJEntity<UserInfoEntity>>() {

            @Override
            public void onNext(CommonJEntity<UserInfoEntity> value) {
                if (getView() != null) {
                    getView().setUserInfo(value.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors surface only as a toast of the exception message, after the base
                // ObserverPack handling.
                super.onError(e);
                if (getView() != null) {
                    XToastUtil.showToast(e.getMessage());
                }
            }
        });
    }

    public void getAuthenticationStatus() {
        if (getView() == null) {
            return;
        }
        // A null payload is passed on too, and setAuthenticationStatus stores it, clearing the
        // fragment's cached state.
        BaseApi.request(BaseApi.createApi_1(Api.class).getAuthenticationStatus(), new ObserverPack<CommonJEntity<AuthenticationStateEntity>>() {

            @Override
            public void onNext(CommonJEntity<AuthenticationStateEntity> value) {
                if (getView() != null) {
                    getView().setAuthenticationStatus(value.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    XToastUtil.showToast(e.getMessage());
                }
            }
        });
    }

    @Deprecated
    public void myMoney() {
        if (getView() == null) {
            return;
        }
        BaseApi.request(BaseApi.createApi_1(Api.class).myMoney(), new ObserverPack<CommonJEntity<HashMap<String, Object>>>() {

            @Override
            public void onNext(CommonJEntity<HashMap<String, Object>> value) {
                value.getData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    XToastUtil.showToast(e.getMessage());
                }
            }
        });
    }

    /**
     * Called from the fragment only after its store check passed; it asks the server for one more
     * status before opening service management.
     */
    public void jumpCheckMyServer() {
        if (getView() == null) {
            return;
        }
        BaseApi.request(BaseApi.createApi_1(Api.class).myslfStatus(), new ObserverPack<CommonJEntity<HashMap<String, Object>>>() {

            @Override
            public void onNext(CommonJEntity<HashMap<String, Object>> value) {
                if (getView() != null) {
                    HashMap<String, Object> data = value.getData();
                    // The status is read from the untyped map; the exact string "1" opens service
                    // management, while any other value shows the disabled toast.
                    String state = HashMapUtils.getString(data, "status");
                    if (TextUtils.equals("1", state)) {// 已启用
                        // Starts the activity from the presenter's mContext rather than through
                        // the view.
                        mContext.startActivity(new Intent(mContext, ServerManangerActivity.class));
                    } else {
                        XToastUtil.showToast("已禁用");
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
        });
    }
}
