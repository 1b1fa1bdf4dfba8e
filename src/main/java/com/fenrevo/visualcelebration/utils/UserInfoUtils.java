/*
 * Reads the framework's current user as a UserInfoEntity and builds on it. It offers visitor
 * checks that prompt for login on the top activity, and chat launches that pass the user's chat
 * username and password from getHxUserPwd.
 */
package com.fenrevo.visualcelebration.utils;

import android.app.Activity;
import android.content.Context;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.os.ActivityLifecycleCallbacksUtils;
import com.renvaren.base.dialog.BaseUiDialog;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.utils.HXNewUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.message.chat.HxNewChatActivity;
import com.fenrevo.visualcelebration.ui.message.chat.HxNewChatGroupActivity;

/**
 * 当前用户
 */
public class UserInfoUtils {

    /**
     * Run by the framework before the login screen opens: the chat account logs out too.
     */
    public static final RunnablePack lgoutExec = new RunnablePack() {
        @Override
        public void work() {
            HXNewUtils.logout(null);
        }
    };

    public static UserInfoEntity getUserInfo() {
        // The cast assumes the framework stores a UserInfoEntity; any other type throws
        // ClassCastException.
        return (UserInfoEntity) X.user().getUserInfo();
    }

    /**
     * 游客不能做的操作：提示登录
     *
     * @return true 是游客，调用者就此停止
     */
    public static boolean isVisitorStateAndShowDialog() {
        UserInfoEntity userInfo = getUserInfo();
        // With no user, or with a user who is not a visitor, the method returns false and the
        // caller goes on. Only a logged-in visitor is blocked.
        if (userInfo == null || !userInfo.isVisitor()) {
            return false;
        }
        // The prompt goes on the topmost tracked activity. If none is found, the method still
        // returns true without showing anything.
        Activity activity = ActivityLifecycleCallbacksUtils.getInstance().getTopActivity(0);
        if (activity != null) {
            // The title, content and buttons are shown, the back key cancels and outside taps do
            // not. The left button only dismisses; the right button logs out and opens login.
            BaseUiDialog.createBaseChoiceDialog(activity, true, true, true, true, false, "提示",
                    "游客只能浏览，请先登录", R.color.color_33, R.color.color_66, "取消", "去登录",
                    R.color.color_99, R.color.colorMainText, null, new BaseUiDialog.OnActionListener() {
                        @Override
                        public void OnClickCallBack() {
                            X.user().logOutAndStartLogin();
                        }
                    }).show();
        }
        return true;
    }

    public static void logOutAndStartLogin(Context context) {
        X.user().logOutAndStartLogin();
    }

    /**
     * 聊天账号和密码
     */
    public static String[] getHxUserPwd() {
        UserInfoEntity userInfo = getUserInfo();
        if (userInfo == null) {
            // Returns empty strings rather than null so that callers can read user[0] and user[1]
            // without checks.
            return new String[]{"", ""};
        }
        return new String[]{userInfo.getHxUsername(), userInfo.getHxPassword()};
    }

    public static void startChatActivity(Activity activity, String hxUserId, String userName, String userHead) {
        String[] user = getHxUserPwd();
        HXNewUtils.startChatActivity(activity, user[0], user[1], hxUserId, userName, userHead, HxNewChatActivity.class);
    }

    public static void startChatGroupActivity(Activity activity, String hxGroupId, String name, String head) {
        String[] user = getHxUserPwd();
        HXNewUtils.startChatGroupActivity(activity, user[0], user[1], hxGroupId, name, head, HxNewChatGroupActivity.class);
    }
}
