/*
 * Subclasses override the onMy hooks instead of the Observer callbacks and receive them only while
 * the given Context passes ActivityUtils.isAvailable. onSubscribe keeps the inherited no-op.
 */
package com.elvatra.mvpframework.http;

import android.content.Context;

import com.renvaren.base.utils.ActivityUtils;

/**
 * 只有界面仍可用时才回调 onMyNext / onMyError / onMyComplete（不传界面时总是回调）
 */
public class ObserverPackMyCheck<T> extends ObserverPack<T> {
    private final Context checkContext;

    public ObserverPackMyCheck(Context context) {
        this.checkContext = context;
    }

    /**
     * True when no context was given or ActivityUtils reports it available; checked again on every
     * event, not once.
     */
    private boolean available() {
        return checkContext == null || ActivityUtils.isAvailable(checkContext);
    }

    @Override
    public void onNext(T t) {
        if (available()) {
            onMyNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Runs before the check, so the stack trace is printed even when the screen is gone.
        super.onError(e);
        if (available()) {
            onMyError(e);
        }
    }

    @Override
    public void onComplete() {
        if (available()) {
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
