/*
 * Feedback form with a description and a contact phone, sent by the presenter when the confirm
 * button is tapped. The presenter runs the checks, makes the request and closes the screen, so
 * this class only binds views and forwards the trimmed text.
 */
package com.fenrevo.visualcelebration.ui.mine.advice;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;

/**
 * 意见反馈
 */
@YContentView(R.layout.activity_advice)
public class AdviceActivity extends BaseActivity<AdvicePresenter> implements AdviceView,View.OnClickListener {

    protected ClearEditText editDec;
    protected ClearEditText editPhone;
    protected TextView tvOk;

    @Override
    protected AdvicePresenter createPresenter() {
        return new AdvicePresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editDec = (ClearEditText) findViewById(R.id.edit_dec);
        editPhone = (ClearEditText) findViewById(R.id.edit_phone);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            // The contact goes first and the description second, the order addFeedback takes.
            mPresenter.addFeedback(editPhone.getText().toString().trim(), editDec.getText().toString().trim());
        }

    }
}
