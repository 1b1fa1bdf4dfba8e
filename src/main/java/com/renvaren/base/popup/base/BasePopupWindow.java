/*
 * Empty PopupWindow subclass used as a common parent, as MapJumpPopup does.
 */
package com.renvaren.base.popup.base;

import android.widget.PopupWindow;

/**
 * 弹窗基类，子类自己设置内容和显示位置
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow() {
        super();
    }
}
