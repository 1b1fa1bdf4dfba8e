/*
 * Asks for a room password and opens LivePlayActivity only if the entry matches the one passed in.
 * The expected password is read from the "pwd" intent extra in initListener. PwdInput hands each
 * finished entry to a callback that stores it. Pressing OK compares the two values: on a match it
 * starts the player and closes this screen, otherwise it shows a toast asking the user to try
 * again.
 */
package com.fenrevo.visualcelebration.ui.live.liveInputPwd;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.LivePlayActivity;
import com.fenrevo.visualcelebration.widget.PwdInput;

@YContentView(R.layout.activity_live_input_pwd)
public class LiveInputPwdActivity extends BaseActivity<LiveInputPwdPresenter> implements LiveInputPwdView, View.OnClickListener {

    protected TextView tvState;
    protected PwdInput pwdedittext;
    protected Button btOk;


    /**
     * pwd is the expected value; pwd2 is the last finished entry and stays null until PwdInput
     * reports one.
     */
    private String pwd;
    private String pwd2;

    @Override
    protected LiveInputPwdPresenter createPresenter() {
        return new LiveInputPwdPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        tvState = findViewById(R.id.tv_state);
        pwdedittext = findViewById(R.id.pwdedittext);
        btOk = findViewById(R.id.bt_ok);

        btOk.setOnClickListener(this);

    }

    @Override
    protected void initListener() {
        pwd = getIntent().getStringExtra("pwd");
        pwdedittext.setOnInputFinished(new PwdInput.OnInputFinished() {
            @Override
            public void onFinished(String password) {
                pwd2 = password;
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_ok) {
            // Only the last finished entry is compared, so digits typed after it are not checked
            // until the input reports finished again.
            if (TextUtils.equals(pwd, pwd2)) {
                Intent intent = new Intent(mContext, LivePlayActivity.class);
                mContext.startActivity(intent);
                // Finishing removes this screen, so pressing back in the player skips the password
                // prompt.
                finish();
            } else
                XToastUtil.showToast("密码不正确,请重新输入");
        }
    }
}
