/*
 * Wraps the Hyphenate chat SDK for the host app: init stores the Application and optional
 * per-chat-type activity classes, and the login methods bring the SDK to the requested account
 * before any chat screen opens. The startChat* methods show a wait dialog, call login, and start
 * the target activity only from the success callback on the UI thread. getUser serves nicknames
 * and avatars from a per-user preference cache and refreshes it in the background.
 * updateGroupInvitationMessage relies on init having stored the Application and on a
 * GetUserInfoListener having been registered.
 */
package com.renvaren.utils;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatuidemo.DemoApplication;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.R;
import com.hyphenate.chatuidemo.db.DemoDBManager;
import com.hyphenate.chatuidemo.receiver.CallReceiver;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvaren.base.utils.AppThreadUtils;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.utils.storage.SharedPreferencesUtils;
import com.renvaren.ui.ChatConversationListActivity;

import java.util.HashMap;

public class HXNewUtils {
    /**
     * Set by init. updateGroupInvitationMessage reads a string resource through it, so that method
     * needs init to have run first.
     */
    private static Application applicationTemp;
    public static Class jump_ChatActivity_default = ChatActivity.class;
    /**
     * Optional overrides set by init; a null here makes getClassByNotification fall back to
     * jump_ChatActivity_default.
     */
    public static Class jump_ChatActivity_Chat=null;
    public static Class jump_ChatActivity_Group=null;

    /**
     * Picks the activity class for a message's chat type. Chat and GroupChat use their registered
     * override when it is non-null, and every other chat type always gets the default
     * ChatActivity.
     */
    public static Class getClassByNotification(EMMessage emMessage) {
        final EMMessage.ChatType chatType = emMessage.getChatType();
        if (chatType == EMMessage.ChatType.Chat) {
            if (jump_ChatActivity_Chat!=null)return jump_ChatActivity_Chat;
        }else if (chatType == EMMessage.ChatType.GroupChat) {
            if (jump_ChatActivity_Group!=null)return jump_ChatActivity_Group;
        }
        return jump_ChatActivity_default;
    }

    /**
     * Passing null for either class keeps the default ChatActivity for that chat type. The
     * adaptation layer is initialised before the EaseUI SDK, in that order.
     */
    public static void init(Application application,Class cls_chat,Class cls_group) {
        applicationTemp = application;
        HXNewUtils.jump_ChatActivity_Chat = cls_chat;
        HXNewUtils.jump_ChatActivity_Group = cls_group;
        //初始化适配层
        DemoApplication.init(application);

        //初始化SDK
        EaseUI.getInstance().init(application, null);
    }



    /**
     * 登录之前的准备
     */
    private static void loginBefore(String username) {
        try {
            // Any failure while closing the database is swallowed, so a login can still go ahead.
            DemoDBManager.getInstance().closeDB();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //每个账号还有自己保存的用户昵称和用户头像信息
        DemoHelper.getInstance().setCurrentUserName(username);
    }

    /**
     * 登录成功账号需要的处理
     */
    private static void loginSuccess() {
        // Loads groups and conversations into memory synchronously on the caller's thread, then
        // starts a background thread for the server fetches.
        Log.e("MSDY", "环信用户登录成功！！！");
        // 加载所有群组到内存
        EMClient.getInstance().groupManager().loadAllGroups();
        // 加载所有会话到内存
        EMClient.getInstance().chatManager().loadAllConversations();

        new Thread(){
            @Override
            public void run() {
                //服务端获取用户数据
                try {
                    // Each server fetch has its own try block, so a failing blacklist or group
                    // fetch does not stop the contact fetch.
                    EMClient.getInstance().contactManager().getBlackListFromServer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    // 获取用户加入的所有群组并且更新到本地数据库
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    EMClient.getInstance().contactManager().getAllContactsFromServer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        //更新用户头像和昵称等数据
        DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
    }

    /**
     * 第一次登录聊天，执行一次
     * @param loginOk
     * @param loginErr
     * @param loginName
     * @param loginPwd
     */
    public static void loginFrist(Runnable loginOk,Runnable loginErr, String loginName, String loginPwd) {
        // An empty loginName returns silently without running either callback.
        if (TextUtils.isEmpty(loginName)) {
            return;
        }
        // Order matters: the current user name is set, a full logout follows, and the login starts
        // only inside the logout callback. That logout callback runs on both success and error, so
        // login is always attempted.
        loginBefore(loginName);
        logout(new Runnable() {
            @Override
            public void run() {
                //退出后重新登录
                EMClient.getInstance().login(loginName, loginPwd, new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {
                        // loginSuccess runs on the SDK callback thread before loginOk is posted to
                        // the UI thread.
                        loginSuccess();
                        if (loginOk!=null)AppThreadUtils.getInstance().runOnUiThread(loginOk);
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Error code 200 is handled exactly like a success, so loginSuccess and
                        // loginOk still run.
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
        });
    }

    /**
     * 一般聊天调用
     * @param loginOk
     * @param loginErr
     * @param loginName
     * @param loginPwd
     */
    public static void login(Runnable loginOk,Runnable loginErr, String loginName,String loginPwd){
        // An empty loginName runs loginErr, when set, on the UI thread and returns without a login
        // attempt.
        if (TextUtils.isEmpty(loginName)) {
            // Fails fast so the startChat* wait dialogs are dismissed.
            if (loginErr!=null)AppThreadUtils.getInstance().runOnUiThread(loginErr);
            return;
        }
        //判断当前登录用户不一致
        if (EMClient.getInstance().isLoggedInBefore()){
            //判断是不是自己
            String currentUser = EMClient.getInstance().getCurrentUser();
            // Logged in as a different account: logout(true) is called synchronously, so the
            // following isLoggedInBefore check sees the logged-out state.
            if (!TextUtils.equals(currentUser,loginName)){
                EMClient.getInstance().logout(true);
            }
        }

        //如果登录上了，则直接登录
        if (EMClient.getInstance().isLoggedInBefore()){
            // Same account already logged in: no network call is made, and loginOk is only posted
            // to the UI thread.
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
                // Code 200 is routed into onSuccess, so loginOk runs instead of the error path.
                if (code==200){
                    onSuccess();
                    return;
                }
                // Failure handling runs on the UI thread; without a loginErr a default toast is
                // shown.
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
     * runnable runs on both success and error, directly in the SDK callback and not posted to the
     * UI thread, so callers continue whatever the logout outcome.
     */
    public static void logout(final Runnable runnable){
        DemoHelper.getInstance().logout(true,new EMCallBack() {

            @Override
            public void onSuccess() {
                if (runnable!=null){
                    runnable.run();
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                if (runnable!=null){
                    runnable.run();
                }
            }
        });
    }

    public static void startChatActivity(final Context context,String loginName,String loginPwd,final String uid,final String userName,final String userHead,final Class chatClass){
        // Null context or empty uid shows a toast, and no dialog or login follows.
        if (context==null||TextUtils.isEmpty(uid)){
            XToastUtil.showToast("用户不存在");
            return;
        }

        // Compares the login account with the target uid to block opening a chat with oneself.
        if (TextUtils.equals(loginName,uid)){
            XToastUtil.showToast("不能跟自己聊天");
            return;
        }

        // The dialog is shown before login and dismissed in both callbacks. Both callbacks are
        // posted to the UI thread by login, which makes dismiss and startActivity valid there.
        final Dialog dialog= DialogUtils.getWait(context);
        dialog.show();

        login(new Runnable() {//登录成功
            @Override
            public void run() {
                dialog.dismiss();
                // With no chatClass, this falls back to the ChatActivity imported here, not
                // jump_ChatActivity_default. Extras are "userId", "userName" and "userHead".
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
     * Same flow as startChatActivity but without the self-chat check, and the toast text refers to
     * a group.
     */
    public static void startChatGroupActivity(final Context context,String loginName,String loginPwd,final String uid,final String userName,final String userHead,final Class chatClass){
        if (context==null||TextUtils.isEmpty(uid)){
            XToastUtil.showToast("群不存在");
            return;
        }

        final Dialog dialog= DialogUtils.getWait(context);
        dialog.show();

        login(new Runnable() {//登录成功
            @Override
            public void run() {
                dialog.dismiss();
                // Identical to the one-to-one intent plus a "chatType" extra set to 2.
                context.startActivity(new Intent(context,chatClass==null?ChatActivity.class:chatClass).putExtra("userId",uid).putExtra("chatType",2).putExtra("userName",userName).putExtra("userHead",userHead));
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
     * defaulting to ChatConversationListActivity.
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


    //设置是谁播出的
    public static void setPlayLive(boolean isPlay){
        // Does nothing when no CallReceiver instance is available.
        CallReceiver receiver = CallReceiver.getCallReceiver();
        if (receiver!=null){
            receiver.setPlayLive(isPlay);
        }
    }

    /**
     * Returns at once from the preference cache: the nickname falls back to the name itself, and
     * the avatar is left unset when none is stored. A stale cache triggers an async server request
     * whose result only reaches the preferences through saveUser, so fresh data shows up on a
     * later call, not in this return value.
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
            // The refresh threshold is 5*60*1000 = 300000 ms. For example, saveTime 1000000 and
            // now 1250000 gives 250000, so no request; now 1400000 gives 400000, so a request is
            // sent.
            if (System.currentTimeMillis()-saveTime>5*60*1000){
                BaseApi.request(BaseApi.createApi_1(Api.class).getUserInfo(name),new ObserverPack<CommonEntity<HashMap<String, Object>>>(){
                    @Override
                    public void onNext(CommonEntity<HashMap<String, Object>> commonEntity) {
                        if (commonEntity.isSuccess()){
                            HashMap<String, Object> map = commonEntity.getData();
                            // Only a successful response with a non-empty data map overwrites the
                            // cache; otherwise the old values remain.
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
     * Writes avatar, nickname and the current time into the preferences keyed by name. The new
     * timestamp stops getUser from requesting again for the next 300000 ms.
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

    public static void setGetUserInfoListener(GetUserInfoListener listener){
        getUserInfoListener=listener;
    }
    private static GetUserInfoListener getUserInfoListener;
    /**
     * Implemented by the host app to resolve a uid to a display name asynchronously. The name is
     * handed back through the RunnablePack's data, which work() reads with getData().
     */
    public interface GetUserInfoListener{
        void getUserInfo(String uid, RunnablePack runnablePack);
    }


    /**
     * 更新环信邀请信息
     */
    public static void updateGroupInvitationMessage(String messageId,String uid,final String  group_name) {
        // Nothing happens if the message id is unknown or no listener is registered; exceptions
        // are printed and swallowed.
        try {
            EMMessage message = EMClient.getInstance().chatManager().getMessage(messageId);
            if (message!=null&&getUserInfoListener!=null){
                getUserInfoListener.getUserInfo(uid, new RunnablePack(){
                    @Override
                    public void work() {
                        // The resolved name and the localized invitation text become a new text
                        // body, and updateMessage persists the changed message.
                        String userName = (String) getData();
                        String s = applicationTemp.getString(R.string.Invite_you_to_join_a_group_chat);
                        message.addBody(new EMTextMessageBody(userName+" "+s));
                        EMClient.getInstance().chatManager().updateMessage(message);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
