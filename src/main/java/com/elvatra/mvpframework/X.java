/*
 * Static entry point that hands out the framework's shared services. The preference, image, Rx and
 * upload helpers are each created once, when the class loads. The application and the login screen
 * class are set at startup. getDb needs the application that XApplication.onCreate stores, so it
 * must not be called before that has run.
 */
package com.elvatra.mvpframework;

import android.app.Application;

import com.elvatra.db.DbManager;
import com.elvatra.db.DbManagerImpl;
import com.elvatra.mvpframework.cloudFile.CloudFileManager;
import com.elvatra.mvpframework.common.UserController;
import com.elvatra.mvpframework.utils.Image.XImageLoader;
import com.elvatra.mvpframework.utils.XPreferUtil;
import com.elvatra.mvpframework.utils.camera.RxUtils;

/**
 * 框架入口
 */
public final class X {
    private static Application app;
    private static Class loginActivity;
    private static final XPreferUtil prefer = new XPreferUtil();
    private static final XImageLoader image = new XImageLoader();
    private static final RxUtils rx = new RxUtils();
    private static final CloudFileManager cloudFile = new CloudFileManager();

    private X() {
    }

    /**
     * Package-private, so only classes in this package, such as XApplication, can set it.
     */
    static void setApp(Application application) {
        app = application;
    }

    public static Application app() {
        return app;
    }

    public static UserController user() {
        return UserController.getInstance();
    }

    /**
     * Stored for screens that need to send the user to log in; it is null until set.
     */
    public static void setLoginActivity(Class loginActivityClass) {
        loginActivity = loginActivityClass;
    }

    public static Class getLoginActivity() {
        return loginActivity;
    }

    public static XPreferUtil prefer() {
        return prefer;
    }

    public static XImageLoader image() {
        return image;
    }

    public static RxUtils rx() {
        return rx;
    }

    public static CloudFileManager cloudFile() {
        return cloudFile;
    }

    /**
     * 按库名取数据库（SQLite），同名返回同一个
     */
    public static DbManager getDb(String dbName) {
        // The same database name returns the same cached instance, built on the application
        // context.
        return DbManagerImpl.getInstance(app, dbName);
    }
}
