/*
 * Fetches one of two agreement texts and shows it in LoadWebActivity. The two methods share the
 * same flow and differ only in the code passed to getAgreement and the fixed title given to the
 * web screen. On success, title and content are read from the response map, and the web screen
 * opens if either is non-empty. A failed response shows the server message, and a request error
 * shows the exception message. Each callback first checks that the view is still attached.
 */
package com.fenrevo.visualcelebration.ui.mine.set;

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

public class SetPresenter extends BasePresenter<SetView> {

    /**
     * 获取注册协议
     */
    public void getRegisterpager() {
        if (getView() != null) {
            // The code "5" selects the registration agreement in this request.
            BaseApi.request(BaseApi.createApi_1(Api.class).getAgreement("5"), new ObserverPack<CommonJEntity<HashMap<String, Object>>>() {
                @Override
                public void onNext(CommonJEntity<HashMap<String, Object>> entity) {
                    if (getView() != null) {
                        if (entity.isSuccess()) {
                            String title = HashMapUtils.getString(entity.getData(), "title");//标题
                            String content = HashMapUtils.getString(entity.getData(), "content");//内容
                            // The fetched title is only used for this emptiness check. If it is
                            // set but content is empty, the screen still opens with empty content
                            // under the fixed title.
                            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                                mContext.startActivity(new Intent(mContext, LoadWebActivity.class)
                                        .putExtra("title", "注册协议").putExtra("content", content));
                            }
                        } else {
                            XToastUtil.showToast(entity.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // ObserverPack's own error handling runs before the toast.
                    super.onError(e);
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            }, DialogUtils.getWait(mContext));
        }
    }

    /**
     * 获取隐私政策
     */
    public void getYinshiXieyi() {
        if (getView() != null) {
            // Same flow as getRegisterpager, with code "6" and the privacy policy title.
            BaseApi.request(BaseApi.createApi_1(Api.class).getAgreement("6"), new ObserverPack<CommonJEntity<HashMap<String, Object>>>() {
                @Override
                public void onNext(CommonJEntity<HashMap<String, Object>> entity) {
                    if (getView() != null) {
                        if (entity.isSuccess()) {
                            String title = HashMapUtils.getString(entity.getData(), "title");//标题
                            String content = HashMapUtils.getString(entity.getData(), "content");//内容
                            // The screen opens when either field is non-empty, so a response with
                            // only a title still opens it.
                            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                                mContext.startActivity(new Intent(mContext, LoadWebActivity.class)
                                        .putExtra("title", "隐私政策").putExtra("content", content));
                            }
                        } else {
                            XToastUtil.showToast(entity.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The base error handling runs first, then the toast, as in getRegisterpager.
                    super.onError(e);
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            }, DialogUtils.getWait(mContext));
        }
    }
}
