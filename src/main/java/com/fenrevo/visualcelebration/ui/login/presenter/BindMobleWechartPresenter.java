/*
 * Validates sign-up input for a third-party (openid) account, registers the phone against it, and
 * then logs in with that identity. registerPhone checks the openid, a 4-character code and the
 * phone number before posting, and its success callback chains into qtlogin. qtlogin reads the
 * login response's data field: an Integer opens the BindMobleWechart screen with the identity
 * extras, and a Map is converted to UserInfoEntity, stored through X.user() and routed by its
 * inLogin value. code requests an SMS code and reports success to the view. Every request shows a
 * wait dialog from DialogUtils while it runs.
 */
package com.fenrevo.visualcelebration.ui.login.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.NumberUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.login.BindMobleWechart;
import com.fenrevo.visualcelebration.ui.login.LoginAddAttentionActivity;
import com.fenrevo.visualcelebration.ui.login.view.BindMobleWechartView;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.utils.RegexUtils;

import java.util.Map;

public class BindMobleWechartPresenter extends BasePresenter<BindMobleWechartView> {
    /**
     * 注册
     * @param phone2
     * @param thre_id
     * @param phone
     * @param type
     */
    public void  registerPhone(final String phone2,final String thre_id, final String phone,
                               final String type ,final String userHead,final String userName){
        // phone2 carries the openid, so an empty value stops before the code or the number is
        // checked.
        if(TextUtils.isEmpty(phone2)) {
            XToastUtil.showToast("openid为空");
            return;
        }

        // thre_id is the SMS code and must be exactly 4 characters. An empty phone also lands here
        // with the code message, so the mobile check below only ever sees non-empty numbers.
        if(thre_id.length() != 4||TextUtils.isEmpty(phone)) {
            XToastUtil.showToast("请输正确格式验证码");
            return;
        }

        if (!RegexUtils.isMobile(phone)) {
            XToastUtil.showToast("请输入正确的手机号");
            return;
        }
        if (getView() != null) {

            // The registration response body is not read; success only triggers the third-party
            // login with the same openid, avatar, name and type.
            BaseApi.request(BaseApi.createApi_1(Api.class).registerPhone(phone2, thre_id, phone, type),
                    new ObserverPack<CommonJEntity<UserInfoEntity>>() {
                        @Override
                        public void onNext(CommonJEntity<UserInfoEntity> infoEntityCommonJEntity) {
                            // The view is checked again because this callback runs after the
                            // request finishes, when getView() may return null.
                            if (getView() != null) {
                                qtlogin(phone2,userHead,userName, type);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }
            }, DialogUtils.getWait(mContext));
        }
    }

    /**
     * 获取验证码
     * @param type
     * @param phone
     */
    public void code(String type, String phone) {
        if(TextUtils.isEmpty(phone)){
            XToastUtil.showToast("请输入手机号");
            return;
        }
        if(!RegexUtils.isMobile(phone)){
            XToastUtil.showToast("请输入正确的手机号");
            return;
        }
        if (getView() != null) {
        // A type of "1" is sent as "61", and any other value, including null, as "62"; the third
        // argument is an empty string.
        BaseApi.request(BaseApi.createApi_1(Api.class).code( phone, TextUtils.equals("1", type)?"61":"62",""),
                new ObserverPack<CommonJEntity>() {
                    @Override
                    public void onNext(CommonJEntity commonJEntity) {
                        // The server message is toasted even when no view is attached; only
                        // sendSmsSuccess depends on the view.
                        XToastUtil.showToast(commonJEntity.getMessage());
                        if (getView() != null) {
                            getView().sendSmsSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }, DialogUtils.getWait(mContext));
    }}

    /**
     * 微信登录
     * @param openid
     * @param headImg
     * @param nickname
     * @param type
     */
    public void qtlogin(final String openid, final String headImg, final String nickname, final String type) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).qtlogin(openid, headImg, nickname, type),
                    new ObserverPack<CommonJEntity>() {
                        @Override
                        public void onNext(CommonJEntity entity) {
                            // A null data field does nothing: there is no navigation and no toast.
                            if(entity.getData() != null){
                                // An Integer data field opens the bind screen, passing the openid
                                // under "id" along with type, avatar and name.
                                if(entity.getData() instanceof Integer){
                                    //去绑定
                                    mContext.startActivity(new Intent(mContext,BindMobleWechart.class ).putExtra("id", openid).putExtra("type",type).putExtra("userHead",headImg).putExtra("userName",nickname));
                                }else if(entity.getData() instanceof Map){
                                    //登录成功
                                    try {
                                        // The Map is written back to JSON and then read as
                                        // UserInfoEntity; this round trip through the same
                                        // ObjectMapper turns the untyped data into the typed
                                        // entity.
                                        String str = XJsonUtils.getObjectMapper().writeValueAsString(entity.getData());
                                        UserInfoEntity userInfoEntity = XJsonUtils.getObjectMapper().readValue(str, UserInfoEntity.class);
                                        X.user().setUserInfo(userInfoEntity);
                                        // inLogin is parsed with a default of 0, so a missing or
                                        // non-numeric value counts as 0 and opens the
                                        // follow-suggestion screen, while any other number goes to
                                        // MainActivity. Both intents clear the task, so Back does
                                        // not return to the login screens.
                                        if (NumberUtils.getIntFromString(userInfoEntity.getInLogin(),0) == 0) {
                                            mContext.startActivity(new Intent(mContext, LoginAddAttentionActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        } else {
                                            mContext.startActivity(new Intent(mContext, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        }
                                    } catch (Exception e) {
                                        // On a conversion failure the user stays on the current
                                        // screen and is told.
                                        e.printStackTrace();
                                        XToastUtil.showToast("登录失败");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            XToastUtil.showToast(e.getMessage());
                        }
                    }, DialogUtils.getWait(mContext));
        }
    }
}
