/*
 * A Runnable base whose run() calls the subclass's work() only while an optional Activity is not
 * finishing, and swallows any Throwable from it. An optional payload can be set before running.
 */
package com.renvaren.base.utils.listener;

import android.app.Activity;

/**
 * 自定义线程封装，可设置退出时界面状态
 */
public abstract class RunnablePack implements Runnable {

    private Activity activity;
    private Object data;

    /**
     * Unchecked cast; a wrong target type fails with ClassCastException at the caller's
     * assignment, not here.
     */
    public <T> T getData() {
        return (T) data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public RunnablePack() {
    }

    public RunnablePack(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // With no Activity, work() always runs; with one, it is skipped once finishing has
            // begun.
            if (activity == null || !activity.isFinishing()) {
                work();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void run(Object data) {
        this.data = data;
        run();
    }

    public abstract void work();
}
