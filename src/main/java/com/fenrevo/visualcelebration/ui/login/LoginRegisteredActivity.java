/*
 * Registration form for a mobile number and password. The user can toggle password visibility and
 * tick an agreement checkbox, and the credentials go to the presenter only once the agreement is
 * ticked. The screen is opened with request code 1001. When a screen it launched with 1001 reports
 * result 1002, it passes 1002 on and closes itself, so a finished registration unwinds the whole
 * chain. The agreement link opens the agreement page, and the login link swaps this screen for
 * password login.
 */
package com.fenrevo.visualcelebration.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.jaeger.library.StatusBarUtil;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.login.LoginXieYiEntry;
import com.fenrevo.visualcelebration.ui.login.presenter.LoginRegisteredPresenter;
import com.fenrevo.visualcelebration.ui.login.view.LoginRegisteredView;

/**
 * 注册页面
 */
@YContentView(R.layout.login_registered_activity)
public class LoginRegisteredActivity extends BaseActivity<LoginRegisteredPresenter> implements LoginRegisteredView, View.OnClickListener {

    protected ImageView ivBack;
    protected TextView tvTitle;
    protected EditText etMobile;
    protected EditText etPassword;
    protected ImageView ivEye;
    protected TextView tvLogin;
    protected TextView cbCheck;
    protected TextView tvXieyi;
    protected TextView tvNext;

    /**
     * Starts false, so the first tap on the eye icon reveals the password and the next one masks
     * it again.
     */
    private boolean isPasswordShow = false;
    /**
     * The checkbox is a plain TextView, so its ticked state lives only in this flag and in the
     * left drawable; the next button refuses to proceed while it is false.
     */
    boolean isSelect = false;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginRegisteredActivity.class);
        // The caller gets request code 1001 back in its own onActivityResult, so it can close too
        // when this screen finishes with 1002.
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected LoginRegisteredPresenter createPresenter() {
        return new LoginRegisteredPresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        // Every clickable view is routed to the single onClick below; tvTitle and etMobile are
        // only looked up and get no listener.
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etPassword = (EditText) findViewById(R.id.et_password);
        ivEye = (ImageView) findViewById(R.id.iv_eye);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        cbCheck = (TextView) findViewById(R.id.cb_check);
        cbCheck.setOnClickListener(this);
        tvXieyi = (TextView) findViewById(R.id.tv_xieyi);
        tvXieyi.setOnClickListener(this);
        tvNext = (TextView) findViewById(R.id.tv_next);
        ivEye.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * 切换是否显示密码
     */
    private void changePasswordShow() {
        // The flag is flipped first, so the branch below applies the new state, not the old one.
        isPasswordShow = !isPasswordShow;
        if (isPasswordShow) {
            ivEye.setImageResource(R.mipmap.login_show_password);
            // HideReturnsTransformationMethod shows the typed characters, and
            // PasswordTransformationMethod masks them with dots.
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivEye.setImageResource(R.mipmap.login_hide_password);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 1001/1002 pair closes this screen; a child closed with back returns
        // RESULT_CANCELED (0) and leaves the form open.
        if (1001 == requestCode && 1002 == resultCode) {
            setResult(1002);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_eye) {
            changePasswordShow();
        } else if (v.getId() == R.id.cb_check) {
            isSelect = !isSelect;
            if (isSelect) {
                // The drawable goes in the left slot, and passing 0 for the other three slots
                // clears them.
                cbCheck.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.login_y, 0, 0, 0);
            } else {
                cbCheck.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.login_n, 0, 0, 0);
            }
        } else if (v.getId() == R.id.tv_xieyi) {
            startActivity(new Intent(this, XieYiActivity.class));
        } else if (v.getId() == R.id.tv_next) {
            // Without the ticked agreement, the toast is shown and nothing is sent to the
            // presenter.
            if (!isSelect) {
                XToastUtil.showToast("请先勾选协议");
                return;
            }
            // No trimming or validation happens here, so empty strings reach the presenter
            // unchanged.
            String mobile = etMobile.getText().toString();
            String password = etPassword.getText().toString();
            mPresenter.next(mobile, password);
        } else if (v.getId() == R.id.tv_login) {
            // Finishing keeps back navigation from the login screen returning to this registration
            // form.
            LoginByPasswordActivity.start(this);
            finish();
        }
    }

    /**
     * Required by LoginRegisteredView, which XieYiActivity also implements; this screen does
     * nothing with the result.
     */
    @Override
    public void success(LoginXieYiEntry entry) {
    }
}
