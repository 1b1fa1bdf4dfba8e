/*
 * Collects a reason for returning goods and submits it with sendRefundGoods. The screen reuses the
 * tracking-number screen's presenter and view contract, and its success callback closes it.
 */
package com.fenrevo.visualcelebration.ui.my.editReturnOrderReson;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.my.editReturnOrderNumber.EditReturnOrderPresenter;
import com.fenrevo.visualcelebration.ui.my.editReturnOrderNumber.EditReturnOrderView;

@YContentView(R.layout.activity_editreturnorder1)
public class EditReturnOrderResonActivity extends BaseActivity<EditReturnOrderPresenter> implements EditReturnOrderView, View.OnClickListener {

    protected View view;
    protected ClearEditText edNum;
    protected TextView tvOk;

    @Override
    protected EditReturnOrderPresenter createPresenter() {
        return new EditReturnOrderPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        view = (View) findViewById(R.id.view);
        edNum = (ClearEditText) findViewById(R.id.ed_num);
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
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ok) {
            // Read from the intent at click time, not stored in initData; a missing extra sends
            // null as the id.
            String stringExtra = getIntent().getStringExtra("id");
            // The reason is trimmed, so a blank entry fails the presenter's empty check and no
            // request is sent.
            mPresenter.sendRefundGoods(stringExtra,edNum.getText().toString().trim());
        }
    }

    @Override
    public void success() {
        finish();
    }
}
