package com.renvaren.loginSharePay;

import android.app.Application;

/**
 * 登录、分享、支付模块的配置
 */
public class MSDYLoginSharePayModule {

    /**
     * The app's ids on the open platforms, as registered there. Without the WeChat or QQ app on
     * the device the SDKs refuse them and the module reports the failure.
     */
    public static final String WECHAT_APP_ID = "wx_app_id";
    public static final String WECHAT_APP_KEY = "wx_app_key";
    public static final String QQ_APP_ID = "qq_app_id";

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
