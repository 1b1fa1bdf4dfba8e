/*
 * Settings screen. Its rows open the change-phone, change-password and payment-password screens.
 * The logout row asks for confirmation first, and the two agreement rows ask SetPresenter to fetch
 * and show their text. The masked phone number is read again from UserInfoUtils on every resume,
 * so it shows the stored value after the user returns from the other screens.
 */
package com.fenrevo.visualcelebration.ui.mine.set;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.YStringUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.myView.CommomDialog;
import com.fenrevo.visualcelebration.ui.mine.changepassword.ChangePasswordActivity;
import com.fenrevo.visualcelebration.ui.mine.changephone.ChangePhoneActivity;
import com.fenrevo.visualcelebration.ui.mine.payPassword.PayPasswordActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

@YContentView(R.layout.main_set)
public class SetActivity extends BaseActivity<SetPresenter> implements SetView, View.OnClickListener {

    protected TextView tvLogin;
    protected RelativeLayout relat;
    protected RelativeLayout relatPassword;
    protected RelativeLayout relatChange;
    protected TextView tvPhone;
    protected RelativeLayout rlYinshixieyi;
    protected RelativeLayout rlYonghuxieyi;

    @Override
    protected SetPresenter createPresenter() {
        return new SetPresenter();
    }

    @Override
    protected void initView() {
        relat = (RelativeLayout) findViewById(R.id.relat);
        relat.setOnClickListener(this);
        relatPassword = (RelativeLayout) findViewById(R.id.relat_password);
        relatPassword.setOnClickListener(this);
        relatChange = (RelativeLayout) findViewById(R.id.relat_change);
        relatChange.setOnClickListener(this);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(this);
        rlYonghuxieyi = (RelativeLayout) findViewById(R.id.rl_yonghuxieyi);
        rlYonghuxieyi.setOnClickListener(this);
        rlYinshixieyi = (RelativeLayout) findViewById(R.id.rl_yinshixieyi);
        rlYinshixieyi.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvPhone = findViewById(R.id.tv_phone);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The number is set here rather than in initView, so it is refreshed each time the screen
        // comes to the front.
        tvPhone.setText(YStringUtils.getNewMobile(UserInfoUtils.getUserInfo().getPhone(), true, true));
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relat) {//修改手机号
            Intent i = new Intent(this, ChangePhoneActivity.class);
            startActivity(i);
        } else if (v.getId() == R.id.relat_password) {//修改密码
            startActivity(new Intent(this, ChangePasswordActivity.class));
        } else if (v.getId() == R.id.tv_login) {//退出登录
            // Only a confirmed choice logs out and starts the login screen; cancelling just closes
            // the dialog.
            new CommomDialog(this, R.style.dialog, "确定要退出？", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        UserInfoUtils.logOutAndStartLogin(mContext);
                    }
                }
            }).setPositiveButton("确定").setNegativeButton("取消").setHide(true).show();
        } else if (v.getId() == R.id.relat_change) {
            // The relat_change row opens the payment password screen, not the phone change screen.
            startActivity(new Intent(this, PayPasswordActivity.class));
        } else if (v.getId() == R.id.rl_yonghuxieyi) {
            // The agreement is fetched on every tap; nothing is cached between taps.
            mPresenter.getRegisterpager();
        } else if (v.getId() == R.id.rl_yinshixieyi) {
            mPresenter.getYinshiXieyi();
        }
    }
}
