/*
 * Requests an agreement through getAgreement with the fixed argument "9" and loads the returned
 * "content" field into the given WebView helper. A response with isSuccess false, or a request
 * error, is shown as a toast with its message. getView is checked before the request and again in
 * each callback, so nothing touches the screen once its view is gone.
 */
package com.fenrevo.visualcelebration.ui.mine.frozenfund;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.webView.MyWebViewUtils;
import com.fenrevo.visualcelebration.Api;

import java.util.HashMap;

public class FrozenFundPresenter extends BasePresenter<FrozenFundView> {
    /**
     * 平台协议
     */
    public void getHelp(MyWebViewUtils webViewUtils) {
        // With no view attached, no request is sent.
        if (getView() == null)
            return;
        // The wait dialog from DialogUtils.getWait is handed to BaseApi.request along with the
        // observer.
        BaseApi.request(BaseApi.createApi_1(Api.class).getAgreement("9"),
                new ObserverPack<CommonJEntity<HashMap<String, Object>>>() {
                    @Override
                    public void onNext(CommonJEntity<HashMap<String, Object>> entity) {
                        // The response can arrive after the screen has detached, so the view is
                        // checked again here.
                        if (getView() == null)
                            return;
                        if (entity.isSuccess()) {
                            String title = HashMapUtils.getString(entity.getData(), "title");
                            String content = HashMapUtils.getString(entity.getData(), "content");
                            // Content goes in as the first argument with null as the second; the
                            // helper decides how to load it.
                            webViewUtils.loadDataOrUrl(content, null);

                        } else {
                            XToastUtil.showToast(entity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base ObserverPack error handling runs first, before the view check,
                        // so it runs even when the screen is gone.
                        super.onError(e);
                        if (getView() == null)
                            return;
                        XToastUtil.showToast(e.getMessage());
                    }
                }, DialogUtils.getWait(mContext));
    }
}
