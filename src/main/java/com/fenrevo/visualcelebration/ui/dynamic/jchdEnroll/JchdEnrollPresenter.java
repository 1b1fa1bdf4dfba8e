/*
 * Validates the enrollment form and submits it. Fields are checked one at a time in a fixed order,
 * and the first failure shows a toast and stops. If all checks pass, it sends the request with a
 * wait dialog. On success it marks the entity as enrolled and shows a tip whose button closes the
 * screen. On error it shows the server message in a two-button dialog, where only the first button
 * has a listener, and that listener closes the screen.
 */
package com.fenrevo.visualcelebration.ui.dynamic.jchdEnroll;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.dialog.BaseUiDialog;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.NumberUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.utils.RegexUtils;

public class JchdEnrollPresenter extends BasePresenter<JchdEnrollView> {



    /**
     * Checks run in this order: name, phone present, phone accepted by RegexUtils.isMobile, wx,
     * then num. info is never checked, so it may be empty.
     */
    public void join(ArticleEntity itemData, String num, String name, String phone, String info, String wx) {
        if (getView() == null) {
            return;
        }

        if (TextUtils.isEmpty(name)) {
            XToastUtil.showToast("请输入联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            XToastUtil.showToast("请输入联系人电话");
            return;
        }
        if (!RegexUtils.isMobile(phone)) {
            XToastUtil.showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(wx)) {
            XToastUtil.showToast("请输入微信/QQ号");
            return;
        }
        // Rejects an empty count and anything that parses to zero or less, so "0" and "-3" both
        // fail.
        if (TextUtils.isEmpty(num) || NumberUtils.getIntFromString(num, 0) <= 0) {
            XToastUtil.showToast("请输入参加人数");
            return;
        }

        Api api = BaseApi.createApi_1(Api.class);
        // num goes to the server as the original string, not the parsed int. The entity id comes
        // from itemData, so a null entity would fail here.
        BaseApi.request(api.activityAdd(itemData.getId(), num, name, phone, info, wx), new ObserverPack<CommonJEntity>() {
            @Override
            public void onNext(CommonJEntity jEntity) {
                super.onNext(jEntity);
                // The view may detach while the request is in flight. This check keeps the
                // callback from building dialogs on a screen that is gone.
                if (getView() == null) {
                    return;
                }

                // Changes the same entity object the caller handed to startActivity, so anything
                // holding that reference now sees it as enrolled.
                itemData.setActivityStatus("1");
                BaseUiDialog.createBaseTipDialog(mContext, true, true, true, null,
                        "\n" + "报名成功" + "\n", 0, R.color.color_33, "返回", R.color.color_66,
                        new BaseUiDialog.OnActionListener() {
                            @Override
                            public void OnClickCallBack() {
                                mContext.finish();
                            }
                        }).show();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() == null) {
                    return;
                }

                BaseUiDialog.createBaseChoiceDialog(mContext, true, true,
                        true, true, false, null,
                        "\n" + e.getMessage() + "\n", 0, R.color.color_33,
                        "返回", "重填", R.color.color_66, R.color.color_33,
                        new BaseUiDialog.OnActionListener() {
                            @Override
                            public void OnClickCallBack() {
                                mContext.finish();
                            }
                        }, null).show();
            }
        }, DialogUtils.getWait(mContext));
    }
}
