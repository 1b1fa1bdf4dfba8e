package com.renvaren.base.utils.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出、收起的监听（根据窗口可见区域的变化判断）
 */
public class SoftKeyBoardListener {

    public interface Listener {
        /**
         * @param firstPosition 变化前可见区域的底部
         * @param lastPosition  变化后可见区域的底部
         * @param isShow        键盘是否显示
         * @param size          键盘高度（收起时为0）
         */
        void onChange(SoftKeyBoardListener listener, int firstPosition, int lastPosition, boolean isShow, int size);
    }

    private final View rootView;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private Listener listener;
    private int visibleBottom;
    private boolean isShow;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int bottom = rect.bottom;
                if (visibleBottom == 0) {
                    visibleBottom = bottom;
                    return;
                }
                if (bottom == visibleBottom) {
                    return;
                }
                int keyboard = rootView.getHeight() - bottom;
                // 可见区域比窗口少超过1/4时认为键盘弹出
                boolean show = keyboard > rootView.getHeight() / 4;
                int first = visibleBottom;
                visibleBottom = bottom;
                if (show != isShow && listener != null) {
                    isShow = show;
                    listener.onChange(SoftKeyBoardListener.this, first, bottom, show, show ? keyboard : 0);
                }
                isShow = show;
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void onDestroy() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        listener = null;
    }
}
