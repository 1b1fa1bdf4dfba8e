/*
 * Binds a payment form with phone and code inputs and two card image areas, then moves on to
 * GF_auditActivity when confirm is tapped. initView wires three click targets into the single
 * onClick handler. The handler tells them apart by view id. No data is loaded in initData.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.old.ruzhu.ruzhumoneyplan;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.my.authentication.old.guanfang_audit.GF_auditActivity;

/***
 * 入住店铺，支付费用
 */
@YContentView(R.layout.activity_certific_ruzhu_moneyplan2)
public class MoneyPlanActivity extends BaseActivity<MoneyPlanPresenter> implements MoneyPlanView, View.OnClickListener {


    /**
     * These view references are assigned in initView and are only usable after it has run.
     */
    protected ClearEditText editPhone;
    protected ClearEditText editCode;
    protected ImageView ivIdcard1;
    protected RelativeLayout relatCard1;
    protected ImageView ivIdcard2;
    protected RelativeLayout relatCard2, lineIdcared2;
    protected TextView tvOk;

    @Override
    protected MoneyPlanPresenter createPresenter() {
        return new MoneyPlanPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editPhone = (ClearEditText) findViewById(R.id.edit_phone);
        editCode = (ClearEditText) findViewById(R.id.edit_code);
        ivIdcard1 = (ImageView) findViewById(R.id.iv_idcard1);
        relatCard1 = (RelativeLayout) findViewById(R.id.relat_card1);
        // For the first card, the relat_card1 container receives clicks. For the second card, it
        // is the outer line_idcared2 container, not relatCard2.
        relatCard1.setOnClickListener(this);
        ivIdcard2 = (ImageView) findViewById(R.id.iv_idcard2);
        relatCard2 = (RelativeLayout) findViewById(R.id.relat_card2);
        lineIdcared2 = (RelativeLayout) findViewById(R.id.line_idcared2);
        lineIdcared2.setOnClickListener(this);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Branches are chosen by view id, so each registered target needs its own id check here.
        if (id == R.id.relat_card1) {


        } else if (id == R.id.line_idcared2) {


        } else if (id == R.id.tv_ok) {
            // The audit screen starts without extras, and this form is not finished, so pressing
            // back returns to it.
            Intent intent = new Intent(this, GF_auditActivity.class);
            startActivity(intent);

        }
    }
}
