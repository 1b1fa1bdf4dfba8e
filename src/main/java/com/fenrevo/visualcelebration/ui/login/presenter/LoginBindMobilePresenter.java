/*
 * Checks a phone number entered on the bind screen without any network call. It returns true only
 * when a view is attached and the number is non-empty and passes RegexUtils.isMobile, and each
 * failure toasts its own message.
 */
package com.fenrevo.visualcelebration.ui.login.presenter;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.fenrevo.visualcelebration.ui.login.view.LoginBindMobileView;
import com.fenrevo.visualcelebration.utils.RegexUtils;

public class LoginBindMobilePresenter extends BasePresenter<LoginBindMobileView> {

    /**
     * 验证手机号
     *
     * @param phone
     */
    public boolean verifyMobile(String phone) {
        if (getView() != null) {
            if (TextUtils.isEmpty(phone)) {
                XToastUtil.showToast("请输入手机号");
            } else if (!RegexUtils.isMobile(phone)) {
                XToastUtil.showToast("请输入正确的手机号");
            }else {
                return true;
            }
        }
        // Reached on both validation failures and when no view is attached; with a null view the
        // method returns false without any toast.
        return false;
    }
}
