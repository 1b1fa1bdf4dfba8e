/*
 * Runs the password login screen. The mobile and password are trimmed and passed to the presenter,
 * which answers through loginSuccess on this view. The inLogin value in that answer picks the next
 * screen, and that screen starts in a fresh task, so Back cannot return to the login screens. The
 * other buttons close the screen, switch to SMS login, open the password reset flow or toggle
 * password masking.
 */
package com.fenrevo.visualcelebration.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.jaeger.library.StatusBarUtil;
import com.renvaren.base.utils.NumberUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.context.MyContext;
import com.fenrevo.visualcelebration.ui.login.presenter.LoginByPasswordPresenter;
import com.fenrevo.visualcelebration.ui.login.view.LoginByPasswordView;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

@YContentView(R.layout.login_by_password_activity)
public class LoginByPasswordActivity extends BaseActivity<LoginByPasswordPresenter>
        implements LoginByPasswordView, View.OnClickListener {

    private ImageView ivEye;
    private EditText etMobile;
    private EditText etPassword;

    /**
     * Holds the visibility state that changePasswordShow flips. It starts false, so the first tap
     * on the eye shows the password.
     */
    private boolean isPasswordShow = false;

    /**
     * The caller gets request code 1001. LoginChooseActivity finishes itself when that request
     * comes back with result 1002.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginByPasswordActivity.class);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected LoginByPasswordPresenter createPresenter() {
        return new LoginByPasswordPresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        ivEye = findViewById(R.id.iv_eye);
        etMobile = findViewById(R.id.et_mobile);
        etPassword = findViewById(R.id.et_password);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_bySms).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        ivEye.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.iv_eye: {
                changePasswordShow();
                break;
            }
            case R.id.tv_bySms: {
                LoginBySmsActivity.start(this);
                break;
            }
            case R.id.tv_forget: {
                LoginForgetPasswordSmsActivity.start(this);
                break;
            }
            case R.id.tv_login: {
                // Both fields are trimmed, so spaces typed before or after the mobile or password
                // never reach the presenter.
                String mobile = etMobile.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                mPresenter.loginApi(mobile,password);
                break;
            }
        }
    }

    /**
     * Flips the flag first and then applies the icon and transformation for the new state.
     * HideReturnsTransformationMethod shows the characters as typed, and
     * PasswordTransformationMethod masks them.
     */
    private void changePasswordShow() {
        isPasswordShow = !isPasswordShow;
        if (isPasswordShow) {
            ivEye.setImageResource(R.mipmap.login_show_password);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivEye.setImageResource(R.mipmap.login_hide_password);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void loginSuccess(String inLogin) {
        // Only logs the stored MyContext.ISfrist preference. It does not affect which screen
        // opens.
        Log.i("第一","----------"+X.prefer().getBoolean(MyContext.ISfrist));
        // inLogin is parsed with 0 as the default, so "0", and any text the parser maps to the
        // default, opens LoginAddAttentionActivity. Any other number, such as "3", opens
        // MainActivity.
        if (NumberUtils.getIntFromString(inLogin,0)==0){
            // NEW_TASK together with CLEAR_TASK removes every activity in the current task,
            // including this one and the chooser below it, before the new screen appears.
            startActivity(new Intent(this, LoginAddAttentionActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }else {
            startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
     }
}
