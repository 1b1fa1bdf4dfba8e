/*
 * Receives callbacks from the WeChat SDK and turns them into EventBus events for the rest of the
 * module. The IWXAPI built in onCreate, and fed again by onNewIntent, dispatches each intent to
 * onReq or onResp. A granted login response is exchanged over HTTP for an access token, then for
 * the user's profile, and the outcome is posted as a UserInfoEntity; a share response posts a
 * ShareEntity. The shown handlers end their paths in callFinish, which closes the activity on the
 * UI thread, so the activity only stays open while one callback is handled.
 */
package com.renvaren.loginSharePay.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.renvaren.loginSharePay.MSDYLoginSharePayModule;
import com.renvaren.loginSharePay.R;
import com.renvaren.loginSharePay.entity.ShareEntity;
import com.renvaren.loginSharePay.entity.UserInfoEntity;
import com.renvaren.loginSharePay.type.PlatformType;
import com.renvaren.loginSharePay.type.StateType;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created once in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having
     * run first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msdy_login_activity_wechat);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Sizes the window to full width and the display's pixel height so the layout fills the
        // screen.
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, displayMetrics.heightPixels);

        api = WXAPIFactory.createWXAPI(this, MSDYLoginSharePayModule.WECHAT_APP_ID);
        // handleIntent parses the launching intent and calls back onReq or onResp on this
        // activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one seen in
        // onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("MSDY", "onReq:" + baseReq);
        // Requests that WeChat starts are not acted on; the activity just closes.
        callFinish();
    }

    @Override
    public void onResp(final BaseResp resp) {
        Log.e("MSDY", "onResp:" + resp);
        // Handling runs on a new thread, so the EventBus posts below come from a worker thread and
        // finish is sent back to the UI thread by callFinish.
        new Thread() {
            @Override
            public void run() {
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp response = (SendAuth.Resp) resp;
                    UserInfoEntity userInfoEntity = new UserInfoEntity();
                    userInfoEntity.setPlatformType(PlatformType.WeChat);
                    if (response.errCode == BaseResp.ErrCode.ERR_OK) {
                        // Returns without calling callFinish, because the HTTP callbacks started
                        // here post the result and finish later.
                        getAccessToken(response);
                        return;
                    } else if (response.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                        userInfoEntity.setStateType(StateType.FAIL);
                        userInfoEntity.setInfo("登录失败,取消授权");
                        EventBus.getDefault().post(userInfoEntity);
                    } else if (response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                        userInfoEntity.setStateType(StateType.CANCEL);
                        userInfoEntity.setInfo("登录取消");
                        EventBus.getDefault().post(userInfoEntity);
                    } else {
                        userInfoEntity.setStateType(StateType.FAIL);
                        userInfoEntity.setInfo("登录失败,未知");
                        EventBus.getDefault().post(userInfoEntity);
                    }
                    // Reached after any non-OK login code, once its event has been posted.
                    callFinish();
                } else if (resp instanceof SendMessageToWX.Resp) {
                    //分享回调
                    Log.e("MSDY", "分享回调");
                    SendMessageToWX.Resp response = (SendMessageToWX.Resp) resp;
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.setPlatformType(PlatformType.WeChat);
                    // The response's errCode is not read, so this SUCCESS event is posted for
                    // every SendMessageToWX.Resp; the info text only says the share was started.
                    shareEntity.setStateType(StateType.SUCCESS);
                    shareEntity.setInfo("微信分享成功发起");
                    EventBus.getDefault().post(shareEntity);
                    callFinish();
                } else {
                    // Other response types post no event.
                    callFinish();
                }
            }
        }.start();
    }

    private void callFinish() {
        // Called from worker and OkHttp threads, possibly more than once; the isFinishing check
        // skips a repeat finish, and runOnUiThread moves the call to the UI thread.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    /**
     * Builds the code-exchange URL from the module's app ID and key plus the one-time code in the
     * login response, e.g. code abc gives ...&code=abc&grant_type=authorization_code.
     */
    private String getAccessTokenUrl(SendAuth.Resp response) {
        String url = String.format(
                "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                MSDYLoginSharePayModule.WECHAT_APP_ID, MSDYLoginSharePayModule.WECHAT_APP_KEY, response.code);
        return url;
    }

    /**
     * Builds the profile URL from the token and openid returned by the code exchange.
     */
    private String getUserInfoUrl(String access_token, String openid) {
        String url = String.format(
                "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                access_token, openid);
        return url;
    }

    private void getAccessToken(final SendAuth.Resp response) {
        String accessTokenUrl = getAccessTokenUrl(response);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(accessTokenUrl).get().build();
        // enqueue returns at once; both callbacks run later on OkHttp's threads.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("MSDY", "onFailure: " + e);
                postLoginFail();
                callFinish();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response okResp) throws IOException {
                Log.d("MSDY", "onResponse: " + okResp);
                try {
                    // 如果不是200状态，直接退出
                    if (okResp.code() == 200) {
                        String body = okResp.body().string();
                        JSONObject jsonObject = new JSONObject(body);
                        // optString yields an empty string for absent keys, so a 200 reply without
                        // access_token still reaches getUserInfo with empty values, and the second
                        // request decides the outcome.
                        String access_token = jsonObject.optString("access_token");
                        String openId = jsonObject.optString("openid");
                        String unionId = jsonObject.optString("unionid");
                        getUserInfo(access_token, openId, unionId);
                        // Returning here skips the failure tail; getUserInfo now posts the result
                        // and finishes.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block closes the response on both the early return and the
                    // fall-through, releasing the connection.
                    okResp.close();
                }
                // Reached for non-200 statuses and for any exception while reading or parsing the
                // body.
                postLoginFail();
                callFinish();
            }
        });
    }


    private void getUserInfo(String access_token, String openid, String unionId) {
        String userInfoUrl = getUserInfoUrl(access_token, openid);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(userInfoUrl).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("MSDY", "onFailure: ");
                postLoginFail();
                callFinish();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response okResp) throws IOException {
                Log.d("MSDY", "onResponse: " + okResp);

                try {
                    // 如果不是200状态，直接退出
                    if (okResp.code() == 200) {
                        String body = okResp.body().string();
                        Log.d("MSDY", body);
                        JSONObject jsonObject = new JSONObject(body);
                        String openId = jsonObject.optString("openid");
                        String unionId = jsonObject.optString("unionid");
                        String nickname = jsonObject.optString("nickname");
                        // sex "1" maps to the male text, "2" to the female text, and anything
                        // else, including a missing value (empty from optString), stays unknown.
                        String sex = jsonObject.optString("sex");
                        String gender = "未知";
                        if (TextUtils.equals("1", sex)) {
                            gender = "男";
                        } else if (TextUtils.equals("2", sex)) {
                            gender = "女";
                        }
                        // Unlike optString, getString throws JSONException when headimgurl is
                        // absent, and the catch then turns this into a login failure.
                        String headImgUrl = jsonObject.getString("headimgurl");
                        UserInfoEntity userInfoEntity = new UserInfoEntity();
                        userInfoEntity.setPlatformType(PlatformType.WeChat);
                        userInfoEntity.setStateType(StateType.SUCCESS);
                        // Info carries the whole profile JSON, so subscribers can read fields not
                        // copied into the entity, such as unionid.
                        userInfoEntity.setInfo(jsonObject.toString());

                        userInfoEntity.setOpenId(openId);
                        userInfoEntity.setUserName(nickname);
                        userInfoEntity.setUserHead(headImgUrl);
                        userInfoEntity.setGender(gender);
                        EventBus.getDefault().post(userInfoEntity);
                        callFinish();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    okResp.close();
                }
                postLoginFail();
                callFinish();
            }
        });
    }

    /**
     * Shared failure event for network errors, non-200 replies and parse errors in both requests;
     * its text matches the unknown-error branch in onResp.
     */
    private void postLoginFail() {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setPlatformType(PlatformType.WeChat);
        userInfoEntity.setStateType(StateType.FAIL);
        userInfoEntity.setInfo("登录失败,未知");
        EventBus.getDefault().post(userInfoEntity);
    }

}
