/*
 * Validates the four third-step fields in a fixed order and then submits them. The first failing
 * check shows a toast and returns, so no request is sent. Once every check passes, the values are
 * posted with a wait dialog, and the view is told success or a toast shows the error.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.vip.step3;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.utils.RegexUtils;

public class VipAuthNamePresenter extends BasePresenter<VipAuthNameView> {

    public void myOfficial(String company, String licenseNo, String legalName, String idCard) {
        if (TextUtils.isEmpty(company)) {
            XToastUtil.showToast("名称不能为空");
            return;
        }
        if (RegexUtils.inputJudge(company)) {
            XToastUtil.showToast("名称中不能有特殊符号");
            return;
        }
        if (TextUtils.isEmpty(licenseNo)) {
            XToastUtil.showToast("营业执照注册号不能为空");
            return;
        }
        if (TextUtils.isEmpty(legalName)) {
            XToastUtil.showToast("法人名称不能为空");
            return;
        }
        // The length test runs before the regex, so a 15-character number is rejected here without
        // reaching isIDCard. idCard is dereferenced directly, so it must not be null; the activity
        // always passes trimmed text.
        if (idCard.length() != 18) {
            XToastUtil.showToast("请输入正确的身份证号");
            return;
        }
        if (!RegexUtils.isIDCard(idCard)) {
            XToastUtil.showToast("请输入正确的身份证号");
            return;
        }
        BaseApi.request(BaseApi.createApi_1(Api.class).myOfficial(company, licenseNo, legalName, idCard),
                new ObserverPack<CommonJEntity>() {
                    @Override
                    public void onNext(CommonJEntity commonJEntity) {
                        // Any onNext delivery counts as success here; failures arrive only through
                        // onError.
                        if (getView() != null) {
                            getView().success();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() != null) {
                            XToastUtil.showToast(throwable.getMessage());
                        }
                    }
                }, DialogUtils.getWait(mContext));
    }

}
