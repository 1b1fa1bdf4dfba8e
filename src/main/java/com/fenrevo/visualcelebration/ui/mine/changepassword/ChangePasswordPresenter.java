/*
 * Validates a new password pair and, if every check passes, sends it to the updatePassword
 * endpoint under a wait dialog. On success the user is logged out and sent to the login screen; on
 * failure the error message is toasted. When no view is attached, nothing happens.
 */
package com.fenrevo.visualcelebration.ui.mine.changepassword;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.utils.RegexUtils;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {

    /**
     * password comes from the first field and password2 from the confirmation field.
     */
    public void code(String password,String password2) {
        ChangePasswordView view = getView();
        if (view != null) {
            if (TextUtils.isEmpty(password)) {
                XToastUtil.showToast("密码不能为空");
                return;
            }
            // Only password is checked for emptiness, but an empty password2 still fails here
            // because length 0 is below 6. For example "abc12" (5 chars) or a 17-char entry is
            // rejected.
            if (password2.length()>16||password2.length()<6||password.length()>16||password.length()<6){
                XToastUtil.showToast("密码为6到16位字母或者数字");
                return;
            }
            if (!password2.equals(password)){
                XToastUtil.showToast("两次输入不同，请再次确认");
                return;
            }

  // Only password is checked, but by this point password2 equals it.
  if (RegexUtils.inputJudge(password)){
      XToastUtil.showToast("密码不能为特殊符号");
      return;
  }
                BaseApi.request(BaseApi.createApi_1(Api.class).updatePassword(password), new ObserverPack<CommonJEntity>() {
                    @Override
                    public void onNext(CommonJEntity model) {
                        // Logging out runs before the success toast.
                        UserInfoUtils.logOutAndStartLogin(mContext);
                        XToastUtil.showToast(model.getMessage());

                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }, DialogUtils.getWait(mContext));
        }
    }



}
