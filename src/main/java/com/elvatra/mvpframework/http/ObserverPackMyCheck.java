package com.elvatra.mvpframework.http;

import android.content.Context;

import com.renvaren.base.utils.ActivityUtils;

/**
 * 只有界面仍可用时才回调 onMyNext / onMyError / onMyComplete
 */
public class ObserverPackMyCheck<T> extends ObserverPack<T> {
    private final Context checkContext;

    public ObserverPackMyCheck(Context context) {
        this.checkContext = context;
    }

    @Override
    public void onNext(T t) {
        if (ActivityUtils.isAvailable(checkContext)) {
            onMyNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (ActivityUtils.isAvailable(checkContext)) {
            onMyError(e);
        }
    }

    @Override
    public void onComplete() {
        if (ActivityUtils.isAvailable(checkContext)) {
            onMyComplete();
        }
    }

    public void onMyNext(T t) {
    }

    public void onMyError(Throwable e) {
    }

    public void onMyComplete() {
    }
}
