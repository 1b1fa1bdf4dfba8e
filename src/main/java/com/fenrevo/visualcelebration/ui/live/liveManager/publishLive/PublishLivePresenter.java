/*
 * Runs the network side of the publish screen. getLiveInfo fetches the current user's live info
 * and passes the data map to the view, but only when the response reports success. publish checks
 * the form in a fixed order, uploads the cover through FileUploadUtils, and only after a non-empty
 * upload result calls saveSet with the first returned URL. saveSet sends the start request and on
 * success opens LivePushActivity. Every callback checks getView() first, so a response that
 * arrives after the view has gone is dropped.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.publishLive;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.cloudFile.FileUploadCallBack;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.live.LiveCreateEntity;
import com.fenrevo.visualcelebration.ui.live.live.livePush.LivePushActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublishLivePresenter extends BasePresenter<PublishLiveView> {

    public void getLiveInfo() {
        // Returning here when no view is attached means no request is sent at all.
        if (getView() == null) {
            return;
        }
        BaseApi.request(BaseApi.createApi_1(Api.class).getLive(UserInfoUtils.getUserInfo().getUid()),
                new ObserverPack<CommonJEntity<HashMap<String, Object>>>() {
                    @Override
                    public void onNext(CommonJEntity<HashMap<String, Object>> commonEntity) {
                        if (getView() == null) {
                            return;
                        }
                        // An unsuccessful response is ignored without any message, and the view
                        // keeps its current contents.
                        if (commonEntity.isSuccess()) {
                            getView().setLiveInfo(commonEntity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }, DialogUtils.getLoad(mContext));
    }


    /**
     * 校验输入并上传封面，上传成功后开启直播；密码为空时不校验
     *
     * @param password
     * @param img
     */
    public void publish(final String password, final String push, final String liveName,
                        final String img, final String remark) {
        // Each failed check shows one toast and stops, so the user only ever sees the first
        // problem in this order: name, then description, then cover, then password.
        if (getView() == null) {
            return;
        }
        if (TextUtils.isEmpty(liveName)) {
            XToastUtil.showToast("请输入直播间名称");
            return;
        }
        if (TextUtils.isEmpty(remark)) {
            XToastUtil.showToast("请输入直播间描述");
            return;
        }
        if (TextUtils.isEmpty(img)) {
            XToastUtil.showToast("请添加直播封面");
            return;
        }
        // The password is checked by length only: "" skips the check, "12345" is rejected, and
        // "123456" passes.
        if (!TextUtils.isEmpty(password) && password.length() != 6) {
            XToastUtil.showToast("请输入6位数字密码");
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(img);
        // The upload is always run, even when img already holds a cover value taken from the
        // server.
        FileUploadUtils.upLoadImgList(mContext, DialogUtils.getUpload(mContext),
                list, new FileUploadCallBack() {
                    @Override
                    public void callBack(List<String> urls) {
                        // If the upload returns no URLs, the flow stops here without a toast and
                        // startLive is never called.
                        if (!EmptyUtils.isEmpty(urls)) {
                            String cover = urls.get(0);
                            saveSet(password, push, liveName, cover, remark);
                        }
                    }
                });
    }

    /**
     * 开启直播
     *
     * @param liveName
     * @param cover
     */
    private void saveSet(final String pswd, final String push, final String liveName,
                         final String cover, final String remark) {
        if (getView() == null) {
            return;
        }
        // The uid comes from the stored user info, and the remaining arguments are passed through
        // exactly as publish received them.
        BaseApi.request(BaseApi.createApi_1(Api.class).startLive(UserInfoUtils.getUserInfo().getUid(),
                pswd, push, liveName, cover, remark),
                new ObserverPack<CommonJEntity<LiveCreateEntity>>() {
                    @Override
                    public void onNext(CommonJEntity<LiveCreateEntity> commonEntity) {
                        if (getView() == null) {
                            return;
                        }
                        // The server message is shown whether or not the request succeeded.
                        XToastUtil.showToast(commonEntity.getMessage());
                        if (commonEntity.isSuccess()) {
                            // The returned URL is put under the "testId" extra and the returned id
                            // under "liveId", and these are what the push screen receives.
                            mContext.startActivity(new Intent(mContext, LivePushActivity.class)
                                    .putExtra("testId", commonEntity.getData().getUrl())
                                    .putExtra("liveId", commonEntity.getData().getId())
                            );

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error toast is only shown while a view is attached.
                        if (getView() != null) {
                            XToastUtil.showToast(e.getMessage());
                        }
                    }
                }, DialogUtils.getWait(mContext));
    }

}
