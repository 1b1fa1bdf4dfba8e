/*
 * Runs the second step of the password reset. It reads the mobile, verification code and time
 * string from the Intent, and takes a new password entered twice. It submits them to the
 * presenter's password call together with an uppercase MD5 signature of mobile, code and time. Two
 * separate eye buttons toggle masking on each field. When the presenter reports success, the login
 * chooser opens and this screen finishes.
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

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.jaeger.library.StatusBarUtil;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.login.presenter.LoginForgetPasswordSetPresenter;
import com.fenrevo.visualcelebration.ui.login.view.LoginForgetPasswordSetView;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

@YContentView(R.layout.login_forget_password_set_activity)
public class LoginForgetPasswordSetActivity extends BaseActivity<LoginForgetPasswordSetPresenter>
        implements LoginForgetPasswordSetView, View.OnClickListener {

    private ImageView ivEye;
    private ImageView ivEyeAgain;
    private EditText etPassword;
    private EditText etPasswordAgain;

    /**
     * Each password field has its own visibility flag, so toggling one field never changes the
     * other.
     */
    private boolean isPasswordShow = false;
    private boolean isPasswordAgainShow = false;


    /**
     * These are read in initView from the extras "MOBILE", "Code" and "time". All three feed the
     * signature on submit. A missing extra becomes the text "null" inside the hashed string.
     */
    String mobile,code,strTime;

    /**
     * The caller gets request code 1001.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginForgetPasswordSetActivity.class);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected LoginForgetPasswordSetPresenter createPresenter() {
        return new LoginForgetPasswordSetPresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        mobile = getIntent().getStringExtra("MOBILE");
        code=getIntent().getStringExtra("Code");
        strTime=getIntent().getStringExtra("time");
        Log.i("登录","---"+mobile+"-- "+code);
        etPassword = findViewById(R.id.et_password);
        etPasswordAgain = findViewById(R.id.et_passwordAgain);
        ivEye = findViewById(R.id.iv_eye);
        ivEyeAgain = findViewById(R.id.iv_eyeAgain);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);
        ivEye.setOnClickListener(this);
        ivEyeAgain.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // 创建SimpleDateFormat对象，并指定日期时间的格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

        // 获取当前时间
        Date date = new Date(System.currentTimeMillis());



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
            case R.id.iv_eyeAgain: {
                changePasswordAgainShow();
                break;
            }
            case R.id.tv_finish: {
                // Both entries are trimmed and passed on. This screen does not compare them
                // itself.
                String password = etPassword.getText().toString().trim();
                String passwordAgain = etPasswordAgain.getText().toString().trim();
                // The signature hashes mobile, code and time joined with no separator. strTime is
                // also sent on its own next to the hash.
                mPresenter.password(mobile,getMD5s(mobile+code+strTime),password,passwordAgain,strTime);
                break;
            }
        }
    }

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

    /**
     * Mirrors changePasswordShow but uses isPasswordAgainShow, ivEyeAgain and etPasswordAgain.
     */
    private void changePasswordAgainShow() {
        isPasswordAgainShow = !isPasswordAgainShow;
        if (isPasswordAgainShow) {
            ivEyeAgain.setImageResource(R.mipmap.login_show_password);
            etPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivEyeAgain.setImageResource(R.mipmap.login_hide_password);
            etPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

    }

    @Override
    public void success() {
        // Opens a new LoginChooseActivity and then finishes without setting a result code.
        startActivity(new Intent(this,LoginChooseActivity.class));
        finish();

    }
    /**
     * Hashes the UTF-8 bytes of message with MD5 and returns the 16-byte digest as 32 uppercase
     * hex characters. Example: "abc" gives 900150983CD24FB0D6963F7D28E17F72.
     */
    public static String getMD5s(String message) {
        String md5str = null;
        byte[] input = null;
        try {
            // 1 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 2 将消息变成byte数组
            input = message.getBytes("UTF-8");
            // 3 计算后获得字节数组,这就是那128位了
            byte[] buff = md.digest(input);
            // 4 转成16进制字符串
            md5str = new BigInteger(1, buff).toString(16);
            //BigInteger会丢掉开头的0,所以需要填充0到32位
            if (md5str.length() < 32) {
                // BigInteger(1, buff) reads the digest as a positive number, and toString(16)
                // drops leading zeros. For example, a digest starting with byte 0x0A yields 31
                // characters, and this loop prepends one "0".
                for (int i = 0, j = 32 - md5str.length(); i < j; i++) {
                    md5str = "0" + md5str;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is uppercased after padding, so the digits a to f come out as A to F.
        String mD5String = md5str.toUpperCase();

        return mD5String;
    }

}
