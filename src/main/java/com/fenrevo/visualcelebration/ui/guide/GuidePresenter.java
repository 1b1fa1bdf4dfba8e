/*
 * Fetches agreement texts from the server for the guide screen and opens them in LoadWebActivity.
 * Both methods issue the same getAgreement request with a different type code and pass a wait
 * dialog to BaseApi.request. On success they read title and content from the returned map. A
 * failed result shows the server message as a toast, and an error shows the exception message.
 * Each step is skipped when getView() is null, both before the request and again inside each
 * callback.
 */
package com.fenrevo.visualcelebration.ui.guide;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.ui.loadWeb.LoadWebActivity;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.fenrevo.visualcelebration.Api;

import java.util.HashMap;

public class GuidePresenter extends BasePresenter<GuideView> {

    /**
     * 获取注册协议
     */
    public void getRegisterpager() {
        // This guard avoids starting a request for a detached view. The callbacks check again
        // because the view can detach while the request is pending.
        if (getView() != null) {
            BaseApi.request(
                    BaseApi.createApi_1(Api.class).getAgreement("5"),
                    new ObserverPack<CommonJEntity<HashMap<String, Object>>>() {
                        @Override
                        public void onNext(CommonJEntity<HashMap<String, Object>> entity) {
                            if (getView() != null) {
                                if (entity.isSuccess()) {
                                    String title = HashMapUtils.getString(entity.getData(), "title");
                                    String content = HashMapUtils.getString(entity.getData(), "content");
                                    // The page opens when either field is non-empty. Only content
                                    // is forwarded, with a fixed screen title in place of the
                                    // server title.
                                    if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                                        mContext.startActivity(new Intent(mContext, LoadWebActivity.class)
                                                .putExtra("title", "注册协议")
                                                .putExtra("content", content));
                                    }
                                } else {
                                    XToastUtil.showToast(entity.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // super.onError runs first, so the base observer's own error handling
                            // still applies before the toast.
                            super.onError(e);
                            if (getView() != null) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    },
                    DialogUtils.getWait(mContext)
            );
        }
    }

    /**
     * 获取隐私协议
     */
    public void getYinshiXieyi() {
        if (getView() != null) {
            // Same flow as getRegisterpager, differing only in the type code sent and the title
            // passed to LoadWebActivity.
            BaseApi.request(
                    BaseApi.createApi_1(Api.class).getAgreement("6"),
                    new ObserverPack<CommonJEntity<HashMap<String, Object>>>() {
                        @Override
                        public void onNext(CommonJEntity<HashMap<String, Object>> entity) {
                            if (getView() != null) {
                                if (entity.isSuccess()) {
                                    String title = HashMapUtils.getString(entity.getData(), "title");
                                    String content = HashMapUtils.getString(entity.getData(), "content");
                                    if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                                        mContext.startActivity(new Intent(mContext, LoadWebActivity.class)
                                                .putExtra("title", "隐私政策")
                                                .putExtra("content", content));
                                    }
                                } else {
                                    XToastUtil.showToast(entity.getMessage());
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
                    },
                    DialogUtils.getWait(mContext)
            );
        }
    }


}
