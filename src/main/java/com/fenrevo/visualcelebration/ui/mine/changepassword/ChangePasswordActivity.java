/*
 * Screen where the user types a new password twice and submits it. Both fields are trimmed and
 * passed to ChangePasswordPresenter.code, which does all checking and the network request. Each
 * eye icon toggles masking on one field only, and each field keeps its own visibility flag, so the
 * two fields can be shown or hidden independently.
 */
package com.fenrevo.visualcelebration.ui.mine.changepassword;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;

@YContentView(R.layout.mine_changepassword)
public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter> implements ChangePasswordView, View.OnClickListener {

    protected EditText etMobile;
    protected EditText etPassword2;
    protected ImageView ivEye;
    protected ImageView ivEye2;
    protected TextView tvFinfish;



    @Override
    protected ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter();
    }
    @Override
    protected void initView() {
        // toolbar is not declared in this class, so this assigns a field inherited from
        // BaseActivity.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etPassword2 = (EditText) findViewById(R.id.et_password2);
        tvFinfish = (TextView) findViewById(R.id.tv_finfish);
        tvFinfish.setOnClickListener(this);
        ivEye = (ImageView) findViewById(R.id.iv_eye);
        ivEye.setOnClickListener(this);
        ivEye2 = (ImageView) findViewById(R.id.iv_eye2);
        ivEye2.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_finfish) {
            // etMobile holds the first password entry and etPassword2 the confirmation. Trimming
            // first means leading or trailing spaces never count toward the presenter's 6 to 16
            // length check.
            mPresenter.code(etMobile.getText().toString().trim(),etPassword2.getText().toString().trim());

        }else if(view.getId() == R.id.iv_eye){
            changePasswordShow();
        }else if(view.getId() == R.id.iv_eye2){
            changePasswordShow2();
        }
    }

   /**
    * Starts false, so the first tap on ivEye always switches etMobile to visible, whatever masking
    * the layout set.
    */
   boolean isPasswordShow =false;

    private void changePasswordShow() {
        // The flag is flipped before branching, so the branch taken reflects the new state; the
        // icon and the transformation method are always changed together.
        isPasswordShow = !isPasswordShow;
        if (isPasswordShow) {
            //显示密码
            ivEye.setImageResource(R.mipmap.login_show_password);
            //设置EditText文本为可见的
            etMobile.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //隐藏密码
            ivEye.setImageResource(R.mipmap.login_hide_password);
            //设置EditText文本为隐去的
            etMobile.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
    /**
     * Separate flag for etPassword2, so toggling one field never changes the other.
     */
    boolean isPasswordShow2 =false;
    private void changePasswordShow2() {
        isPasswordShow2 = !isPasswordShow2;
        if (isPasswordShow2) {
            //显示密码
            ivEye2.setImageResource(R.mipmap.login_show_password);
            //设置EditText文本为可见的
            etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //隐藏密码
            ivEye2.setImageResource(R.mipmap.login_hide_password);
            //设置EditText文本为隐去的
            etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
