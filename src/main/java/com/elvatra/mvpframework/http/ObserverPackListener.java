/*
 * Forwards every Observer event, unchanged and in the same order, to an Observer given at
 * construction, letting a typed subscription feed a target declared with a raw type.
 */
package com.elvatra.mvpframework.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 把回调原样转交给另一个 Observer（如 YPageController 的分页回调）
 */
public class ObserverPackListener<T> implements Observer<T> {
    /**
     * Raw type, so values of T pass through here with no type check.
     */
    private final Observer wrapped;

    public ObserverPackListener(Observer observer) {
        this.wrapped = observer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        wrapped.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        wrapped.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        wrapped.onError(e);
    }

    @Override
    public void onComplete() {
        wrapped.onComplete();
    }
}
