/*
 * Handles the two network calls for the unfreeze screen. myMoney checks the amount and account,
 * then sends the bond request and tells the view success() when a response arrives. getHelp
 * fetches agreement entry "10" and renders its content in the supplied web helper. Each callback
 * checks getView() again, because the activity may be gone by the time the response comes back.
 * Errors and failed responses are shown as toasts, and both requests run with a wait dialog from
 * DialogUtils.
 */
package com.fenrevo.visualcelebration.ui.mine.unfreezefunds;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.webView.MyWebViewUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.me.VipEntry;

import java.util.HashMap;

public class UnfreezeFundsPresenter extends BasePresenter<UnfreezeFundsView> {

    public void myMoney(String money,String account) {
        // With no view attached, no request is sent at all.
        if (getView() == null) return;

        if (TextUtils.isEmpty(money)) {
            XToastUtil.showToast("无金额信息");
            return;
        }

        if (TextUtils.isEmpty(account)) {
            XToastUtil.showToast("支付宝账户不能为空");
            return;
        }

        // success() is called for any delivered entity, without checking isSuccess, unlike
        // getHelp.
        BaseApi.request(BaseApi.createApi_1(Api.class).bond(money, account), new ObserverPack<CommonJEntity<VipEntry>>() {
            @Override
            public void onNext(CommonJEntity<VipEntry> entity) {
                if (getView() == null) return;

                getView().success();

            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) return;

                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(mContext));
    }

    public void getHelp(MyWebViewUtils myWebViewUtils) {
        if (getView() == null) return;

        // The wait dialog is created from mContext and passed to BaseApi.request for the length of
        // the call.
        BaseApi.request(BaseApi.createApi_1(Api.class).getAgreement("10"), new ObserverPack<CommonJEntity<HashMap<String, Object>>>() {

            @Override
            public void onNext(CommonJEntity<HashMap<String, Object>> entry) {
                if (getView() == null) return;
                if (entry.isSuccess()) {
                    String title = HashMapUtils.getString(entry.getData(), "title");
                    String content = HashMapUtils.getString(entry.getData(), "content");
                    // replaceAll takes a regex; "\n" matches a literal newline, so each line break
                    // becomes an HTML break tag.
                    content = content.replaceAll("\n", "</br>");

                    // Spaces become "&nbsp;" so runs of spaces survive HTML rendering.
                    content = content.replaceAll(" ", "&nbsp;");

                    // The content is passed with a null second argument; the title read above is
                    // not used in the rendering.
                    myWebViewUtils.loadDataOrUrl(content, null);
                } else {
                    XToastUtil.showToast(entry.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base handling runs first, then the toast only if the view is still attached.
                super.onError(e);
                if (getView() == null) return;

                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(mContext));
    }

}
