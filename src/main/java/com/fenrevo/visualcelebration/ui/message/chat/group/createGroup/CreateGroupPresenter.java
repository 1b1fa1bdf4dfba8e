/*
 * Creates a group in two asynchronous stages. hxAddGroup checks the inputs and uploads the local
 * logo image, and its upload callback calls save with the returned URL. save posts the group to
 * the server. On success it opens AddGroupUserActivity with the new group id and closes the
 * creating screen. Each stage and each response callback checks getView() first, so callbacks that
 * arrive after the view is gone do nothing.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.createGroup;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.cloudFile.FileUploadCallBack;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.ui.message.chat.group.addGroupUser.AddGroupUserActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateGroupPresenter extends BasePresenter<CreateGroupView> {

    public void hxAddGroup(String groupName, String groupIntro, boolean isGk, boolean isSh, String imgLogo) {
        if (getView() == null) {
            return;
        }

        // Checks run in the order logo, name, intro, and only the first missing value is reported;
        // with no logo and no name, the user sees only the logo prompt.
        if (TextUtils.isEmpty(imgLogo)) {
            XToastUtil.showToast("请选择群头像");
            return;
        }

        if (TextUtils.isEmpty(groupName)) {
            XToastUtil.showToast("请输入群名称");
            return;
        }

        if (TextUtils.isEmpty(groupIntro)) {
            XToastUtil.showToast("请输入群介绍");
            return;
        }

        // The upload helper takes a list, so the single path is wrapped in one, and index 0 of the
        // callback's list is the one resulting URL.
        List<String> imgLists = new ArrayList<>();
        imgLists.add(imgLogo);
        FileUploadUtils.upLoadImgList(ActivityUtils.asActivity(mContext), DialogUtils.getUpload(mContext), imgLists, new FileUploadCallBack() {

            @Override
            public void callBack(List<String> imgLists) {
                // An empty result list ends the flow with no save and no toast.
                if (!EmptyUtils.isEmpty(imgLists)) {
                    String imgUrl = imgLists.get(0);
                    save(groupName, groupIntro, isGk, isSh, imgUrl);
                }
            }
        });

    }

    private void save(String groupName, String groupIntro, boolean isGk, boolean isSh, String imgUrl) {
        if (getView() == null) {
            return;
        }

        // The two flags go out as strings, "1" for true and "0" for false. The first element of
        // getHxUserPwd() is passed as the fourth argument and null as the fifth.
        BaseApi.request(BaseApi.createApi_1(Api.class).hxAddGroup(groupName,
                groupIntro, imgUrl, UserInfoUtils.getHxUserPwd()[0], null,
                isGk ? "1" : "0", isSh ? "1" : "0"), new ObserverPack<CommonJEntity<HashMap<String, Object>>>() {
            @Override
            public void onNext(CommonJEntity<HashMap<String, Object>> o) {
                if (getView() != null) {
                    XToastUtil.showToast(o.getMessage());

                    HashMap<String, Object> map = o.getData();

                    // The new group's id is read from the response map under the key groupid and
                    // handed on as the groupId extra.
                    String groupid = HashMapUtils.getString(map, "groupid");

                    mContext.startActivity(new Intent(mContext, AddGroupUserActivity.class)
                            .putExtra("groupId", groupid));

                    // Finishing this screen takes it off the back stack, so backing out of the
                    // add-user screen does not return to the create form.
                    mContext.finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    // The throwable's message is shown unchanged.
                    XToastUtil.showToast(e.getMessage());
                }
            }
        }, DialogUtils.getWait(mContext));
    }
}
