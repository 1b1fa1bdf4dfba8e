/*
 * Startup hook that, before any screen is created, gives the application to X, registers the
 * shared activity lifecycle callbacks and installs the image engine the picture selector needs.
 */
package com.elvatra.mvpframework;

import android.app.Application;

import com.elvatra.mvpframework.utils.camera.GlideEngine;
import com.elvatra.mvpframework.utils.os.ActivityLifecycleCallbacksUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;

/**
 * 框架 Application，App 的 Application 需继承它并先调用 super.onCreate()
 */
public class XApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        X.setApp(this);
        registerActivityLifecycleCallbacks(ActivityLifecycleCallbacksUtils.getInstance());
        // 相册选择器（RxUtils 及直接使用 PictureSelector 的界面）需要图片加载器
        PictureSelectionConfig.imageEngine = new GlideEngine();
    }
}
