/*
 * Saves edited group info in two steps. hxUpdateGroup validates the inputs and uploads the head
 * image through the cloud file utility. The upload callback then calls save with the returned URL,
 * which sends the name, description and URL to the group update API. A failed validation shows a
 * toast and stops before any upload. A successful update toasts the server message and closes the
 * screen.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingInfo;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.cloudFile.FileUploadCallBack;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;
import com.fenrevo.visualcelebration.Api;

import java.util.ArrayList;
import java.util.List;

public class GroupSettingInfoPresenter extends BasePresenter<GroupSettingInfoView> {

    /**
     * 修改群资料，先上传群头像再保存
     *
     * @param groupId  群ID
     * @param uid      用户环信账号
     * @param groupNme 群名称
     * @param groupInfo 群简介
     * @param hxLogo   群头像，不可为空
     */
    public void hxUpdateGroup(String groupId, String uid, String groupNme, String groupInfo, String hxLogo) {
        if (getView() != null) {
            // Checks run in the order head, name, description, and the first empty one shows its
            // prompt and returns, so only one toast appears. Whitespace-only text passes these
            // checks.
            if (TextUtils.isEmpty(hxLogo)) {
                XToastUtil.showToast("请选择群头像");
                return;
            }
            if (TextUtils.isEmpty(groupNme)) {
                XToastUtil.showToast("请输入群名称");
                return;
            }
            if (TextUtils.isEmpty(groupInfo)) {
                XToastUtil.showToast("请输入群介绍");
                return;
            }
            // The uploader takes a list, so the single head path is wrapped, and the first
            // returned URL stands for it.
            List<String> list = new ArrayList<>();
            list.add(hxLogo);
            FileUploadUtils.upLoadImgList(ActivityUtils.asActivity(mContext), DialogUtils.getUpload(mContext), list, new FileUploadCallBack() {
                @Override
                public void callBack(List<String> urls) {
                    // If the upload returns no URLs, nothing is saved and no message is shown
                    // here.
                    if (!EmptyUtils.isEmpty(urls)) {
                        String cdUrl = urls.get(0);
                        save(groupId, uid, groupNme,groupInfo, cdUrl);
                    }
                }
            });

        }
    }

    /**
     * Called only from the upload callback, so hxLogo here is the uploaded URL rather than a local
     * path. The last API argument is passed as null.
     */
    private void save(String groupId, String uid, String groupNme, String groupInfo, String hxLogo) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).hxUpdateGroup(groupId, uid, groupNme, groupInfo, hxLogo, null),
                    new ObserverPack<CommonJEntity>() {
                        @Override
                        public void onNext(CommonJEntity responseEntity) {
                            // The view is checked again because the reply can arrive after the
                            // screen has closed.
                            if (getView() != null) {
                                XToastUtil.showToast(responseEntity.getMessage());
                                mContext.finish();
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
