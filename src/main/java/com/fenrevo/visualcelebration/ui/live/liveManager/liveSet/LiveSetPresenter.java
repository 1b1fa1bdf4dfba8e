/*
 * Presenter for the live set screen: it fetches the user's room record for the view and saves
 * edited settings. Saving is a chain. save validates the inputs and uploads the cover through
 * FileUploadUtils. The first path from the upload callback then goes to saveSet, which submits
 * every field with the user's uid. Each public step checks that a view is attached and does
 * nothing otherwise.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.liveSet;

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
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveSetPresenter extends BasePresenter<LiveSetView> {
    public void getLiveInfo() {
        final LiveSetView view = getView();
        if (view != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).getLive(
                    UserInfoUtils.getUserInfo().getUid()),
                    new ObserverPack<CommonJEntity<HashMap<String, Object>>>() {
                        @Override
                        public void onNext(CommonJEntity<HashMap<String, Object>> data) {
                            // Unsuccessful responses are dropped without a message. The view is
                            // checked again because it may have detached while the request was
                            // running.
                            if (getView() != null && data.isSuccess()) {
                                getView().setLiveInfo(data.getData());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Nothing beyond the base class's error handling happens here.
                            super.onError(e);
                        }
                    }, DialogUtils.getLoad(mContext));
        }
    }

    public void save(final String password, final String push, final String liveName, final String cover, final String remark) {
        final LiveSetView view = getView();
        if (view != null) {
            // The checks run in the order name, description, cover, password. The first failure
            // shows a message and stops, so only one message appears per tap.
            if (TextUtils.isEmpty(liveName)) {
                XToastUtil.showToast("请输入直播间名称");
                return;
            }
            if (TextUtils.isEmpty(remark)) {
                XToastUtil.showToast("请输入直播间描述");
                return;
            }
            if (TextUtils.isEmpty(cover)) {
                XToastUtil.showToast("请添加直播封面");
                return;
            }
            // An empty password passes; any other must be exactly 6 characters, so "12345" is
            // rejected.
            if (!TextUtils.isEmpty(password) && password.length() != 6) {
                XToastUtil.showToast("请输入6位密码");
                return;
            }

            List<String> imgList = new ArrayList<>();
            // The cover is wrapped in a one-element list because the upload helper takes a list.
            imgList.add(cover);
            // 上传封面图片
            FileUploadUtils.upLoadImgList(mContext, DialogUtils.getUpload(mContext), imgList, new FileUploadCallBack() {

                @Override
                public void callBack(List<String> photoList) {
                    // If the upload returns no paths, nothing is saved and no message is shown.
                    if (!EmptyUtils.isEmpty(photoList)) {
                        String img = photoList.get(0);
                        // The uploaded path is sent in place of the cover value that was passed to
                        // save.
                        saveSet(password, push, liveName, img, remark);
                    }

                }
            });
        }
    }

    private void saveSet(String password, String push, String liveName, final String cover, String remark) {
        final LiveSetView view = getView();
        if (view != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).setLive(
                    UserInfoUtils.getUserInfo().getUid(),
                    password,
                    push,
                    liveName,
                    cover,
                    remark), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity data) {
                    // The server message is shown whether or not it reports success, and the form
                    // is left as it is.
                    if (getView() != null) {
                        XToastUtil.showToast(data.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            }, DialogUtils.getWait(mContext));
        }
    }
}
