/*
 * Handles the second certification step. It collects a name (editPhone) and a business licence
 * registration number (editCode), then validates both in onClick without calling the presenter.
 * When they pass, it forwards them as the "company" and "licenseNo" extras to VipAuthNameActivity
 * and finishes itself.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.vip.step2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.my.authentication.vip.step3.VipAuthNameActivity;
import com.fenrevo.visualcelebration.utils.RegexUtils;

@YContentView(R.layout.activity_vip_auth_photo)
public class VipAuthPhotoActivity extends BaseActivity<VipAuthPhotoPresenter> implements VipAuthPhotoView, View.OnClickListener {

    @Override
    protected VipAuthPhotoPresenter createPresenter() {
        return new VipAuthPhotoPresenter();
    }

    protected TextView tvOk;
    protected ClearEditText editPhone;
    protected ClearEditText editCode;
    protected RelativeLayout lineIdcared;

    @Override
    protected void initView() {
        // toolbar is not declared in this class, so the assignment fills a field inherited from
        // BaseActivity.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        editPhone = (ClearEditText) findViewById(R.id.edit_phone);
        editCode = (ClearEditText) findViewById(R.id.edit_code);
        lineIdcared = (RelativeLayout) findViewById(R.id.line_idcared);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            // The checks run in order: empty name, empty licence number, then special characters.
            // The first failure shows a toast and returns, and every check uses the trimmed text.
            if (TextUtils.isEmpty(editPhone.getText().toString().trim())) {
                XToastUtil.showToast("名称不能为空");
                return;
            }
            if (TextUtils.isEmpty(editCode.getText().toString().trim())) {
                XToastUtil.showToast("营业执照注册号不能为空");
                return;
            }
            // RegexUtils.inputJudge returning true means the name is rejected.
            if (RegexUtils.inputJudge(editPhone.getText().toString().trim())) {
                XToastUtil.showToast("名称中不能有特殊符号");
                return;
            }
            // These extra keys must match the ones VipAuthNameActivity reads; the trimmed values
            // are sent, so " abc " arrives as "abc".
            startActivity(new Intent(this, VipAuthNameActivity.class)
                    .putExtra("company", editPhone.getText().toString().trim())
                    .putExtra("licenseNo", editCode.getText().toString().trim()));
            finish();
        }
    }
}
