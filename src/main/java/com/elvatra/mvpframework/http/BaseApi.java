/*
 * Builds Retrofit service proxies on one shared OkHttpClient and runs their RxJava calls through a
 * wrapping observer. createApi makes a new Retrofit with Jackson conversion and the RxJava2 call
 * adapter on each call. genericClient creates the client on first use, with a disk cache, a cookie
 * jar and the auth interceptor, and returns the same client afterwards. The request methods
 * subscribe on the io scheduler, deliver on the main thread except for requestThird, and wrap the
 * caller's observer in MyObserver. MyObserver dismisses an optional progress dialog, sends users
 * with an auth error code to login, and turns unsuccessful ICommonEntity responses into onError.
 */
package com.elvatra.mvpframework.http;

import android.app.Dialog;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.gson.JacksonConverterFactory;
import com.elvatra.mvpframework.model.ICommonEntity;
import com.elvatra.mvpframework.utils.XFileUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 类描述：网络框架基类
 */

public class BaseApi {
    private static OkHttpClient mOkHttpClient;
    /**
     * Both timeouts are in seconds.
     */
    public static final int TIMEOUT_READ = 60;
    public static final int TIMEOUT_CONNECTION = 60;
    //需要授权统一的请求
    public static final int[] REQUEST_NO_AUTH = {5, 401};
    //请求正常
    public static final int REQUEST_OK = 200;
    /**
     * Resolved once when the class loads, so later host changes in XUriUtil do not reach this
     * constant.
     */
    public static final String LOCAL_SERVER_URL_1 = XUriUtil.getHostUrl_1();

    /**
     * 创建api
     *
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> T createApi_1(Class<T> clazz) {
        return createApi(clazz, LOCAL_SERVER_URL_1);
    }

    /**
     * Same as createApi_1: both use the first host.
     */
    public static <T> T createApi(Class<T> clazz) {
        return createApi(clazz, LOCAL_SERVER_URL_1);
    }

    public static <T> T createApi(Class<T> clazz, String hostUrl) {
        // A new Retrofit is built each time, but all of them share the client from genericClient,
        // and with it the cache, cookies and connection pool.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(hostUrl)
                .addConverterFactory(JacksonConverterFactory.create())
                .client(genericClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(clazz);
    }

    public static <T> void request(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(observer, null, true));
    }
    /**
     * There is no observeOn here, so the observer's callbacks run on an io thread and must not
     * touch views; auth codes are still checked.
     */
    public static <T> void requestThird(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .subscribe(new MyObserver(observer, null, true));
    }

    public static <T> void request(Observable<T> observable, Observer<T> observer, Dialog dialog) {
        if (dialog != null) {
            try {
                // The dialog is shown before subscribing; if showing fails, the error is printed
                // and the request still goes ahead.
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(observer, dialog, true));

    }

    public static <T> void request(Observable<T> observable, Observer<T> observer, Dialog dialog, boolean isCheckAuth) {
        if (dialog != null) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(observer, dialog, isCheckAuth));

    }

    /**
     * Same as the two-argument request, but the auth-code check can be switched off.
     */
    public static <T> void request(Observable<T> observable, Observer<T> observer, boolean isCheckAuth) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(observer, null, isCheckAuth));
    }

    /**
     * 相当于创建了一个okhttp
     */
    private static OkHttpClient genericClient() {
        if (mOkHttpClient != null) {
            return mOkHttpClient;
        }
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level;

        // With level NONE, the logging interceptor writes nothing.
        level = HttpLoggingInterceptor.Level.NONE;
        httpLoggingInterceptor.setLevel(level);

        File cacheFile = new File(XFileUtil.getCacheDir(X.app()), "cache");
        // 1024 * 1024 * 100 = 104,857,600 bytes, kept in a "cache" folder under the app cache
        // directory.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb
        // The logging interceptor is added before MyInterceptor, so it sees each request before
        // the Authorization header is set.
        mOkHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addInterceptor(httpLoggingInterceptor)
                .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                .addInterceptor(new MyInterceptor())
                .cache(cache)
                .cookieJar(MyCookieJar.getInstance())
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS).build();
        return mOkHttpClient;
    }

    /**
     * 观察者
     *
     * @param <T>
     */
     static class MyObserver<T> implements Observer<T> {
        /**
         * Raw Observer that may be null; results are then dropped.
         */
        Observer listener;
        Dialog dialog;
        private boolean isCheckAuth;

        public MyObserver(Observer listener, Dialog dialog, boolean isCheckAuth) {
            this.listener = listener;
            this.dialog = dialog;
            this.isCheckAuth = isCheckAuth;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            if (listener != null) {
                listener.onSubscribe(disposable);
            }
        }

        @Override
        public void onNext(T o) {
            // The dialog closes on the first item, before any checks run.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (o instanceof ICommonEntity) {
                ICommonEntity iCommonEntity = (ICommonEntity) o;
                iCommonEntity.log();
                if (isCheckAuth) {
                    // This only works while REQUEST_NO_AUTH stays sorted in ascending order. With
                    // {5, 401}, a code of 401 finds index 1 and triggers the toast and logout,
                    // while a code of 200 gives a negative result.
                    if (Arrays.binarySearch(REQUEST_NO_AUTH, iCommonEntity.getCode()) >= 0) {
                        XToastUtil.showToast("请重新登录");
                        X.user().logOutAndStartLogin();
                    }
                }
                // An unsuccessful entity reaches the caller as onError with an HttpException
                // carrying its code and message, and onNext is skipped. This runs after the auth
                // check, so an auth code both logs out and reports an error when isSuccess is
                // false.
                if (!iCommonEntity.isSuccess()) {
                    if (listener != null) {
                        listener.onError(new HttpException(iCommonEntity.getCode(), iCommonEntity.getMessage()));
                    }
                    return;
                }
            }
            if (listener != null) {
                listener.onNext(o);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Every error is reported to MobclickAgent before the dialog closes and the caller is
            // told.
            MobclickAgent.reportError(X.app(), e);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (listener != null) {
                listener.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
