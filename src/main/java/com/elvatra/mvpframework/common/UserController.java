/*
 * Holds the signed-in user for the whole app as one shared instance. It loads the user lazily from
 * SPUtils under the key "userInfo" and writes it back after each change. setUserInfoClass must run
 * before the first getUserInfo, because read needs that class both to parse the stored value and
 * to build an empty user when none is stored. isLogin treats a user with an empty uid as signed
 * out. jumpNext, notLoginToLogin and logOutAndStartLogin use isLogin to decide whether to run an
 * action or open the login activity from X.getLoginActivity over the top activity.
 */
package com.elvatra.mvpframework.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.model.IUserInfo;
import com.elvatra.mvpframework.utils.SPUtils;
import com.elvatra.mvpframework.utils.os.ActivityLifecycleCallbacksUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.utils.log.YLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserController<T extends IUserInfo> {
    /**
     * Guards the first load in getUserInfo; because userInfo is volatile, later calls can skip the
     * lock.
     */
    private static Object lock = new Object();
    private static final UserController ourInstance = new UserController();

    public static UserController getInstance() {
        return ourInstance;
    }

    private Class<T> userInfoClass;

    private volatile IUserInfo userInfo;
    private RunnablePack lgoutExec;
    public boolean isShowLoginAcitivty = false;

    private UserController() {
    }

    public void logOut() {
        userInfo = null;
        save();
        // After the field is cleared, getUserInfo reloads from storage and falls back to a fresh
        // instance of the configured class; that object is what gets posted on the EventBus.
        IUserInfo current = getUserInfo();
        if (current != null) {
            EventBus.getDefault().post(current);
        }
    }

    public void refreshUserInfo() {
    }

    /**
     * 清空用户信息并转到登录界面
     */
    public void logOutAndStartLogin() {
        userInfo = null;
        // Writes an empty string under the user key instead of the current object.
        SPUtils.save("userInfo", "");
        Class linClass = X.getLoginActivity();
        if (linClass == null) {
            return;
        }
        List<Activity> activityList = ActivityLifecycleCallbacksUtils.getInstance().getActivities();
        // If the login activity is already among the tracked activities, nothing more happens, so
        // repeated auth failures do not stack login screens.
        for (Activity activity1 : activityList) {
            if (activity1.getClass() == linClass) {
                return;
            }
        }
        //用来清空activity
        if (activityList.size() > 0) {
            if (lgoutExec != null) {
                lgoutExec.run();
            }
            Activity activity = activityList.get(activityList.size() - 1);
            Intent intent = new Intent(activity, linClass);
            // With a single activity, that activity is finished after login starts. With more than
            // one, FLAG_ACTIVITY_CLEAR_TASK clears the whole task so login becomes its only
            // activity.
            if (activityList.size() == 1) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }

        }
    }

    public IUserInfo getUserInfo() {
        if (userInfo == null) {
            synchronized (lock) {
                if (userInfo == null)
                    read();
            }
        }
        return userInfo;
    }


    public void setUserInfo(IUserInfo userInfo) {
        if (userInfo == null) {
            this.userInfo = null;
        } else {
            // When the new object has the same uid but an empty token, the old token is copied
            // onto it. Example: stored uid "7" with token "abc" and new uid "7" with token ""
            // gives a stored uid "7" with token "abc". Any other case replaces the stored user
            // outright.
            if (this.userInfo != null && TextUtils.equals(this.userInfo.getUid(), userInfo.getUid())) {
                String token = this.userInfo.getToken();
                // 新信息没有token时沿用原来的token
                if (TextUtils.isEmpty(userInfo.getToken())) {
                    this.userInfo = userInfo;
                    this.userInfo.setToken(token);
                } else {
                    this.userInfo = userInfo;
                }
            } else {
                this.userInfo = userInfo;
            }

        }
        // Every call persists the result, including null.
        save();
    }

    public boolean isLogin() {
        if (getUserInfo() != null) {
            // A user built by read as an empty instance has no uid, so it counts as signed out.
            return !TextUtils.isEmpty(getUserInfo().getUid());
        }
        return false;
    }

    public void jumpNext(Runnable runnable) {
        if (isLogin()) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            Class linClass = X.getLoginActivity();
            if (linClass == null) {
                return;
            }
            List<Activity> activityList = ActivityLifecycleCallbacksUtils.getInstance().getActivities();
            // The runnable is not kept, so the caller must trigger the action again after login.
            // The login activity starts with no flags over the top activity, and nothing happens
            // if no activity is tracked.
            if (activityList.size() > 0) {
                Activity activity = activityList.get(activityList.size() - 1);
                Intent intent = new Intent(activity, linClass);
                activity.startActivity(intent);
            }
        }
    }

    /***
     * 判断是否登录，如果没有登录跳转到登录
     *
     * @return 是否已登录
     */
    public boolean notLoginToLogin() {
        boolean isLogin = isLogin();
        if (!isLogin) {
            logOutAndStartLogin();
        }
        // Returns the state before any redirect, so false means the login flow was started.
        return isLogin;
    }

    public void save() {
        SPUtils.save("userInfo", userInfo);
    }
    private void read() {
        if (userInfoClass == null){
            YLog.e("请设置用户信息class  X.user().setUserInfoClass(class);");
        }
        userInfo = SPUtils.read("userInfo", userInfoClass);
        // When nothing is read back, a new empty user is built through the no-argument
        // constructor; if that constructor cannot be called, the exception is printed and userInfo
        // stays null.
        if (userInfo == null) {
            try {
                userInfo = userInfoClass.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    public void setUserInfoClass(Class<T> userInfoClass, RunnablePack lgoutExec) {
        // The class is used every time storage is reloaded: on the first getUserInfo, and again
        // after logOut or logOutAndStartLogin clear the field. lgoutExec runs just before
        // logOutAndStartLogin opens the login activity.
        this.userInfoClass = userInfoClass;
        this.lgoutExec = lgoutExec;
    }
}
