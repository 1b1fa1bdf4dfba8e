/*
 * RxJava Observer whose callbacks do nothing, so subclasses override only the events they need.
 */
package com.elvatra.mvpframework.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer 空实现，按需重写
 */
public class ObserverPack<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // Subclasses that override onError without calling super lose this stack-trace print.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
