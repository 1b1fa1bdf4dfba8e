/*
 * Sends the two requests of the ID card step. upImage submits an uploaded front photo for
 * recognition and passes the parsed card data to the view, while personIndex validates the form
 * and submits the full verification. Both toast the error message on failure and call the view
 * only while it is attached.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.realName.step2;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.me.VerfiyEntry;
import com.fenrevo.visualcelebration.model.squre.idCardEntry;
import com.fenrevo.visualcelebration.utils.RegexUtils;

public class RealNameInputCardPresenter extends BasePresenter<RealNameInputCardView> {


    /**
     * Nothing is validated or sent when no view is attached. Checks stop at the first failure, in
     * order: missing mobile, missing name, name rejected by inputJudge, mobile format, empty ID
     * number, length other than 18, then isIDCard; a 17-character ID is rejected by the length
     * check before the regex runs.
     */
    public void personIndex(String realname, String idcard, String mobile, String front,
                            String back, String hand) {

        if (getView() != null) {

            if (TextUtils.isEmpty(mobile)) {
                XToastUtil.showToast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(realname)) {
                XToastUtil.showToast("请输入用户名");
                return;
            } else {
                // When inputJudge returns true the name counts as containing special symbols, and
                // the submit stops.
                if (RegexUtils.inputJudge(realname)) {
                    XToastUtil.showToast("姓名中不能有特殊符号");
                    return;
                }
            }

            if (!RegexUtils.isMobile(mobile)) {
                XToastUtil.showToast("请输入正确的手机号");
                return;
            }

            if (TextUtils.isEmpty(idcard)) {
                XToastUtil.showToast("身份证号码不能为空");
                return;
            }
            if (idcard.length() != 18) {
                XToastUtil.showToast("请输入正确的身份证号");
                return;
            }
            if (!RegexUtils.isIDCard(idcard)) {
                XToastUtil.showToast("请输入正确的身份证号");
                return;
            }

            // front, back and hand are the uploaded photo paths and get no further checks here;
            // the activity makes sure they are non-empty.
            BaseApi.request(BaseApi.createApi_1(Api.class).realAuth(realname, idcard,
                    mobile, front, back, hand),

                    new ObserverPack<VerfiyEntry>() {

                        @Override
                        public void onNext(VerfiyEntry entry) {
                            if (getView() != null) {
                                getView().success(entry);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    }, DialogUtils.getWait(mContext));
        }
    }

    /**
     * Unlike personIndex, this sends the request without first checking for a view; only the
     * callbacks check it.
     */
    public void upImage(String path) {
        BaseApi.request(BaseApi.createApi_1(Api.class).setManager(path),
                new ObserverPack<idCardEntry>() {

                    @Override
                    public void onNext(idCardEntry entry) {
                        if (getView() != null) {
                            // The activity decides from the entry whether the card was readable.
                            getView().idcardSuccess(entry);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            XToastUtil.showToast(e.getMessage());
                        }
                    }
                }, DialogUtils.getWait(mContext));
    }
}
