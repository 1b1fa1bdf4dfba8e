package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the Baidu search stand-in (the real searches run in Baidu's cloud): what PoiSearch and
 * SuggestionSearch share. A search answers later on the main thread, as the SDK does, to the
 * listener set at that time; destroy() drops the listener and any answer not yet given.
 */
public abstract class SearchBase<L, R> {
    private final Handler main = new Handler(Looper.getMainLooper());
    private L listener;

    protected void setListener(L listener) {
        this.listener = listener;
    }

    /** Hands result to the listener. */
    protected abstract void answer(L listener, R result);

    protected void answerLater(final R result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    answer(listener, result);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        main.removeCallbacksAndMessages(null);
    }
}
