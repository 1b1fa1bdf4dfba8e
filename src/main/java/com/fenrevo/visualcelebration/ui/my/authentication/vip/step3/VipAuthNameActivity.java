/*
 * Handles the third certification step. It combines the company and licence number passed in from
 * the second step with a legal-person name (editPhone) and an ID number (editCode) entered here. A
 * tap on tvOk hands all four values to the presenter's myOfficial, which validates them and
 * submits. After a successful submission the presenter calls success, which opens
 * VipAuthResultActivity and closes this screen. tvOk is the only view with a click listener.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.vip.step3;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.my.authentication.vip.step4.VipAuthResultActivity;

@YContentView(R.layout.activity_vip_auth_name)
public class VipAuthNameActivity extends BaseActivity<VipAuthNamePresenter> implements VipAuthNameView, View.OnClickListener {

    @Override
    protected VipAuthNamePresenter createPresenter() {
        return new VipAuthNamePresenter();
    }

    protected TextView tvOk;
    protected LinearLayout lineType;
    protected ImageView ivIdcard3;
    protected TextView tvPhone;
    protected ClearEditText editPhone;
    protected RelativeLayout relatPhone;

    protected TextView tvCode;
    protected ClearEditText editCode;
    protected RelativeLayout lineIdcared;

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        lineType = (LinearLayout) findViewById(R.id.line_type);
        ivIdcard3 = (ImageView) findViewById(R.id.iv_idcard3);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        editPhone = (ClearEditText) findViewById(R.id.edit_phone);
        relatPhone = (RelativeLayout) findViewById(R.id.relat_phone);
        tvCode = (TextView) findViewById(R.id.tv_code);
        editCode = (ClearEditText) findViewById(R.id.edit_code);
        lineIdcared = (RelativeLayout) findViewById(R.id.line_idcared);
        tvOk.setOnClickListener(this);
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
            // The extras are read at click time; if one is absent, getStringExtra yields null and
            // the presenter's empty check rejects it with a toast.
            String company = getIntent().getStringExtra("company");
            String licenseNo = getIntent().getStringExtra("licenseNo");
            // The argument order must match myOfficial(company, licenseNo, legalName, idCard).
            mPresenter.myOfficial(company, licenseNo,
                    editPhone.getText().toString().trim(),
                    editCode.getText().toString().trim());
        }
    }

    /**
     * Reached only from the request's onNext, so the result screen never opens on a validation
     * failure or a network error.
     */
    @Override
    public void success() {
        startActivity(new Intent(this, VipAuthResultActivity.class));
        finish();
    }

}
