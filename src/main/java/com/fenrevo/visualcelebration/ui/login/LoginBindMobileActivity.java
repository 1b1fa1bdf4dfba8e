/*
 * Collects a mobile number, checks it and passes it on to the SMS step. On next, an empty number
 * or one that RegexUtils.isMobile rejects shows a toast and stops; a valid one opens
 * LoginBindSmsActivity with MOBILE and the type extra this screen received, and this screen
 * finishes. When opened through start() it runs for result 1001 and passes a 1002 result back to
 * its caller.
 */
package com.fenrevo.visualcelebration.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.jaeger.library.StatusBarUtil;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.login.presenter.LoginBindMobilePresenter;
import com.fenrevo.visualcelebration.ui.login.view.LoginBindMobileView;
import com.fenrevo.visualcelebration.utils.RegexUtils;

@YContentView(R.layout.login_bind_mobile_activity)
public class LoginBindMobileActivity extends BaseActivity<LoginBindMobilePresenter>
        implements LoginBindMobileView, View.OnClickListener {

    private EditText etMobile;
    String type;

    /**
     * Uses request code 1001, which onActivityResult checks.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, LoginBindMobileActivity.class), 1001);
    }

    @Override
    protected LoginBindMobilePresenter createPresenter() {
        return new LoginBindMobilePresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);

        etMobile = findViewById(R.id.et_mobile);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // type is null when the activity was opened through start(), which adds no extras; the
        // value is forwarded unchanged.
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // The text is not trimmed, so leading or trailing spaces reach the regex check.
                String mobile = etMobile.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    XToastUtil.showToast("手机号不能为空");
                    return;
                } else if (!RegexUtils.isMobile(mobile)) {
                    XToastUtil.showToast("请输入正确的手机号");
                    return;
                }
                startActivity(new Intent(this, LoginBindSmsActivity.class).putExtra("MOBILE", mobile).putExtra("type", type));
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 1001 with 1002 is handled: this screen reports 1002 to its own caller and
        // closes, so the result moves up one level.
        if (1001 == requestCode && 1002 == resultCode) {
            setResult(1002);
            finish();
        }
    }

}
