/*
 * Sets up the app once per process. A static block registers default header and footer factories
 * for every SmartRefreshLayout. onCreate then sets the framework's user class, logout handler and
 * login screen, and initializes push, chat, maps and location, the X5 web engine, the update
 * checker and the short-video SDK in turn. The map coordinate type is set only after the map SDK
 * is initialized, and the update checker gets its HTTP service before its init call.
 */
package com.fenrevo.visualcelebration;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.XApplication;
import com.renvaren.base.utils.log.YLog;
import com.renvaren.loginSharePay.MSDYLoginSharePayModule;
import com.renvaren.utils.HXNewUtils;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEnv;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.service.OKHttpUpdateHttpService;
import com.fenrevo.visualcelebration.ui.login.LoginChooseActivity;
import com.fenrevo.visualcelebration.ui.map.LocationUtils;
import com.fenrevo.visualcelebration.ui.message.chat.HxNewChatActivity;
import com.fenrevo.visualcelebration.ui.message.chat.HxNewChatGroupActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

/**
 * Subclass of XApplication; its static block runs once when the class is loaded, ahead of
 * onCreate.
 */
public class MyApp extends XApplication {

    static {
        //设置全局默认配置（优先级最低，会被其他设置覆盖）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //设置整体主题颜色以及头的颜色  参数（整体主题颜色，头的颜色）
            layout.setPrimaryColorsId(R.color.status_black, android.R.color.white);
            // Each layout built without its own header gets this one: the layout's primary colors
            // are set first, then a fresh ClassicsHeader is returned.
            return new ClassicsHeader(context);
        });
        // Likewise, every layout without its own footer gets a new ClassicsFooter with its
        // drawable size set to 20.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
                new ClassicsFooter(context)
                        .setDrawableSize(20));
    }

    @Override
    public void onCreate() {
        // Runs XApplication's own setup before any of the registrations and SDK initializations
        // below.
        super.onCreate();

        /** 用户基类User设置 */
        X.user().setUserInfoClass(UserInfoEntity.class, UserInfoUtils.lgoutExec);

        /** 登录activity */
        X.setLoginActivity(LoginChooseActivity.class);

        //初始化
        MSDYLoginSharePayModule.init(this);

        // 设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(BuildConfig.DEBUG);
        // 初始化 JPush
        JPushInterface.init(getApplicationContext());

        // 初始化环信
        HXNewUtils.init(this, HxNewChatActivity.class, HxNewChatGroupActivity.class);

        // 初始化百度地图API
        SDKInitializer.initialize(getApplicationContext());
        // 设置坐标类型为国测局坐标
        SDKInitializer.setCoordType(CoordType.GCJ02);
        // 初始化定位工具
        LocationUtils.getInstance().init(getApplicationContext());


        // 初始化腾讯X5内核
        QbSdk.initX5Environment(getApplicationContext(), null);

        //注意：非必须初始化，如果你想修改一些默认配置，可以在这里进行
        XUpdate.get()
                .debug(false)
                .isWifiOnly(false)               //不限制只在wifi下检查版本更新
                .isGet(true)//默认设置使用get请求检查版本
                .isAutoMode(false)               //默认设置非自动模式，可根据具体使用配置
                .param("versionCode", UpdateUtils.getVersionCode(this))//设置默认公共请求参数
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() { //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        // A failed update check is only written to the debug log with its detail
                        // message; nothing is retried or shown to the user here.
                        YLog.d(error.getDetailMsg());
                    }
                })
                .setIUpdateHttpService(new OKHttpUpdateHttpService())//这个必须设置！实现网络请求功能。
                .init(this);

        // 初始化短视频SDK
        PLShortVideoEnv.init(getApplicationContext());

    }

}
