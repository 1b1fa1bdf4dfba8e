/*
 * Receives the QQ SDK's user-info callback after login and turns each outcome into a
 * UserInfoEntity posted on the default EventBus. Cancel posts CANCEL and an SDK error posts FAIL.
 * A JSON response with a head image field posts SUCCESS with nickname, gender, head image URL and
 * open id, and anything else posts FAIL. One shared instance serves all calls; getInstance
 * replaces its stored context on every call, and onComplete uses that context to obtain the
 * Tencent instance that supplies the open id.
 */
package com.renvaren.loginSharePay.qq.utils;

import android.content.Context;
import android.util.Log;

import com.renvaren.loginSharePay.MSDYLoginSharePayModule;
import com.renvaren.loginSharePay.entity.UserInfoEntity;
import com.renvaren.loginSharePay.type.PlatformType;
import com.renvaren.loginSharePay.type.StateType;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QQLoginUserInfoListener implements IUiListener {

    /**
     * Created on the first getInstance call and then reused.
     */
    private static QQLoginUserInfoListener instance;
    private Context applicationContext;

    private QQLoginUserInfoListener() {
    }

    public static QQLoginUserInfoListener getInstance(Context applicationContext) {
        if (instance == null) {
            synchronized (QQLoginUserInfoListener.class) {
                if (instance == null) {
                    instance = new QQLoginUserInfoListener();
                }
            }
        }

        // Assigned even when the instance already exists, so the context from the most recent
        // caller is the one onComplete uses.
        instance.applicationContext = applicationContext;
        return instance;
    }

    @Override
    public void onCancel() {
        Log.e("MSDY", "登录-获取用户信息取消");

        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setPlatformType(PlatformType.QQ);
        userInfoEntity.setStateType(StateType.CANCEL);
        userInfoEntity.setInfo("登录-获取用户信息取消");
        EventBus.getDefault().post(userInfoEntity);
    }

    @Override
    public void onError(UiError error) {
        Log.e("MSDY", "登录-获取用户信息失败:" + error);

        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setPlatformType(PlatformType.QQ);
        userInfoEntity.setStateType(StateType.FAIL);
        userInfoEntity.setInfo("登录-获取用户信息失败:" + error);
        EventBus.getDefault().post(userInfoEntity);
    }

    @Override
    public void onComplete(Object o) {
        Log.e("MSDY", "登录-获取用户信息成功:" + o);

        // A response that is not a JSONObject skips straight to the FAIL post at the end.
        if (o instanceof JSONObject) {
            JSONObject response = (JSONObject) o;
            try {
                //使用此id用于调用QQ第三方快捷登录
                Tencent mTencent = Tencent.createInstance(MSDYLoginSharePayModule.QQ_APP_ID, applicationContext);
                // optString yields an empty string for a missing nickname or gender, so only the
                // head image field can fail the parse.
                String nickname = response.optString("nickname");
                String sex = response.optString("gender");
                String head_url = response.getString("figureurl_qq_1");


                UserInfoEntity userInfoEntity = new UserInfoEntity();
                userInfoEntity.setPlatformType(PlatformType.QQ);
                userInfoEntity.setStateType(StateType.SUCCESS);
                userInfoEntity.setInfo(response.toString());

                userInfoEntity.setOpenId(mTencent.getOpenId());
                userInfoEntity.setUserName(nickname);
                userInfoEntity.setUserHead(head_url);
                userInfoEntity.setGender(sex);

                EventBus.getDefault().post(userInfoEntity);
                // Returning here keeps the FAIL post below from also being sent.
                return;
            } catch (Exception e) {
                //缺少figureurl_qq_1时getString会抛出异常
                e.printStackTrace();
            }
        }

        // Reached for a non-JSON response or for any exception in the block above; the raw
        // response is kept in info.
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setPlatformType(PlatformType.QQ);
        userInfoEntity.setStateType(StateType.FAIL);
        userInfoEntity.setInfo("登录-获取用户信息失败:" + o);
        EventBus.getDefault().post(userInfoEntity);
    }
}
