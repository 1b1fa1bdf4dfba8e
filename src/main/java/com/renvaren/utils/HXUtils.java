/*
 * Wraps the Hyphenate chat SDK with a smaller setup than HXNewUtils. init registers getUser as
 * EaseUI's profile provider, so chat screens pull nicknames and avatars from a per-user preference
 * cache. Login methods bring the client to the requested account and post their callbacks to the
 * UI thread. The startChat* methods show a wait dialog around login and open the target activity
 * only after success.
 */
package com.renvaren.utils;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvaren.base.utils.AppThreadUtils;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.storage.SharedPreferencesUtils;
import com.renvaren.ui.ChatActivity;
import com.renvaren.ui.ChatConversationListActivity;

import java.util.HashMap;

public class HXUtils {

    public static void init(Application application) {
        EaseUI.getInstance().init(application, null);
        // Every nickname or avatar lookup EaseUI makes goes through HXUtils.getUser.
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String s) {
                return HXUtils.getUser(s);
            }
        });
    }

    /**
     * 第一次登录聊天，执行一次
     * @param loginOk
     * @param loginErr
     * @param loginName
     * @param loginPwd
     */
    public static void loginFrist(Runnable loginOk,Runnable loginErr, String loginName, String loginPwd) {
        // An empty loginName returns without running either callback.
        if (TextUtils.isEmpty(loginName)) {
            return;
        }
        //先退出再重新登录
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(loginName, loginPwd, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                if (loginOk!=null)AppThreadUtils.getInstance().runOnUiThread(loginOk);
            }
            @Override
            public void onProgress(int progress, String status) {
            }
            @Override
            public void onError(int code, String message) {
                // Error code 200 is treated as success, so loginOk is still posted.
                if (code==200){
                    onSuccess();
                    return;
                }
                AppThreadUtils.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loginErr==null){
                            XToastUtil.showToast("登陆聊天失败");
                        }else{
                            loginErr.run();
                        }
            }
        });
            }
        });


    }

    /**
     * Skips the network when the same account is already logged in. A different account is logged
     * out synchronously first, and an empty name posts loginErr.
     */
    public static void login(Runnable loginOk,Runnable loginErr, String loginName,String loginPwd){
        if (TextUtils.isEmpty(loginName)) {
            if (loginErr!=null)AppThreadUtils.getInstance().runOnUiThread(loginErr);
            return;
        }
        //判断当前登录用户不一致
        if (EMClient.getInstance().isLoggedInBefore()){
            //判断是不是自己
            String currentUser = EMClient.getInstance().getCurrentUser();
            if (!TextUtils.equals(currentUser,loginName)){
                EMClient.getInstance().logout(true);
            }
        }

        //如果登录上了，则直接登录
        if (EMClient.getInstance().isLoggedInBefore()){
            if (loginOk!=null)AppThreadUtils.getInstance().runOnUiThread(loginOk);
            return;
        }

        //否则重新登录
        EMClient.getInstance().login(loginName, loginPwd, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                if (loginOk!=null)AppThreadUtils.getInstance().runOnUiThread(loginOk);
            }
            @Override
            public void onProgress(int progress, String status) {
            }
            @Override
            public void onError(int code, String message) {
                if (code==200){
                    onSuccess();
                    return;
                }
                AppThreadUtils.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loginErr==null){
                            XToastUtil.showToast("登陆聊天失败");
                        }else{
                            loginErr.run();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fire-and-forget: every callback is empty, so callers are never told when the logout finishes
     * or fails.
     */
    public static void logout(){
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }


    public static void startChatActivity(final Context context,String loginName,String loginPwd,final String uid,final String userName,final String userHead,final Class chatClass){
        // A null context or an empty uid shows a toast and returns before any dialog is created.
        if (context==null||TextUtils.isEmpty(uid)){
            XToastUtil.showToast("用户不存在");
            return;
        }

        // Blocks chatting with oneself by comparing the login account to the target uid.
        if (TextUtils.equals(loginName,uid)){
            XToastUtil.showToast("不能跟自己聊天");
            return;
        }

        // The wait dialog is dismissed in both login callbacks, which run on the UI thread.
        final Dialog dialog= DialogUtils.getWait(context);
        dialog.show();

        login(new Runnable() {//登录成功
            @Override
            public void run() {
                dialog.dismiss();
                // The default screen here is com.renvaren.ui.ChatActivity. Extras are "userId",
                // "userName" and "userHead".
                context.startActivity(new Intent(context,chatClass==null?ChatActivity.class:chatClass).putExtra("userId",uid).putExtra("userName",userName).putExtra("userHead",userHead));
            }
        }, new Runnable() {//登陆失败
            @Override
            public void run() {
                dialog.dismiss();
                XToastUtil.showToast("登陆聊天失败");
            }
        }, loginName, loginPwd);
    }

    /**
     * A null context returns silently. Otherwise the conversation list opens after login,
     * defaulting to com.renvaren.ui.ChatConversationListActivity.
     */
    public static void startChatConversationListActivity(final Context context,String loginName,String loginPwd,final Class chatConversation){
        if (context==null){
            return;
        }
        final Dialog dialog= DialogUtils.getWait(context);
        dialog.show();
        login(new Runnable() {//登录成功
            @Override
            public void run() {
                dialog.dismiss();
                context.startActivity(new Intent(context,chatConversation==null? ChatConversationListActivity.class:chatConversation));
            }
        }, new Runnable() {//登陆失败
            @Override
            public void run() {
                dialog.dismiss();
                XToastUtil.showToast("登陆聊天失败");
            }
        }, loginName,loginPwd);
    }


    /**
     * Reads the same per-name preference store and keys as HXNewUtils.getUser, so both classes
     * share one cache. The returned user holds only cached values; the nickname falls back to the
     * name itself.
     */
    public static synchronized EaseUser getUser(String name) {
        EaseUser easeUser = new EaseUser(name);
        try {
            SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getSharedPreferencesUtils(X.app(), name);
            String head_img=sharedPreferencesUtils.readS("head_img");//头像字段
            String user_Name=sharedPreferencesUtils.readS("user_Name");//用户名
            long saveTime=sharedPreferencesUtils.readL("saveTime");//缓存时间
            easeUser.setNickname(TextUtils.isEmpty(user_Name)?name:user_Name);
            if (!TextUtils.isEmpty(head_img)){
                easeUser.setAvatar(head_img);
            }
            // Entries older than 300000 ms trigger an async server request. Its result is written
            // by saveUser and becomes visible on the next lookup.
            if (System.currentTimeMillis()-saveTime>5*60*1000){
                BaseApi.request(BaseApi.createApi_1(Api.class).getUserInfo(name),new ObserverPack<CommonEntity<HashMap<String, Object>>>(){
                    @Override
                    public void onNext(CommonEntity<HashMap<String, Object>> commonEntity) {
                        if (commonEntity.isSuccess()){
                            HashMap<String, Object> map = commonEntity.getData();
                            // An empty or unsuccessful response leaves the cached entry and its
                            // old timestamp in place.
                            if (!EmptyUtils.isEmpty(map)){
                                saveUser(name,HashMapUtils.getString(map,"avatar"),HashMapUtils.getString(map,"userName"));
                            }
                        }
                    }
                });
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return easeUser;
    }

    /**
     * Saving resets saveTime to now, so the next 300000 ms of getUser calls for this name send no
     * request.
     */
    public static void saveUser(String name, String Head,String Nick) {
        try {
            SharedPreferencesUtils sharedPreferencesUtils=SharedPreferencesUtils.getSharedPreferencesUtils(X.app(),name);
            sharedPreferencesUtils.save("head_img",Head);
            sharedPreferencesUtils.save("user_Name",Nick);
            sharedPreferencesUtils.save("saveTime",System.currentTimeMillis());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
