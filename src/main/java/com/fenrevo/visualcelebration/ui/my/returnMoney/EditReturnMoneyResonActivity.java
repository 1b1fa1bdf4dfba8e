/*
 * Reuses the return-reason screen for refunds. After the parent's setup, it changes the title and
 * the hint, and OK sends the trimmed reason together with the order id.
 */
package com.fenrevo.visualcelebration.ui.my.returnMoney;

import android.view.View;

import com.elvatra.mvpframework.utils.YContentView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.my.editReturnOrderReson.EditReturnOrderResonActivity;

/**
 * 申请退款：与申请退货同一个页面，提交的是退款（extra "id" 为订单id）
 */
@YContentView(R.layout.activity_editreturnorder1)
public class EditReturnMoneyResonActivity extends EditReturnOrderResonActivity {

    @Override
    protected void initData() {
        super.initData();
        getSupportActionBar().setTitle("申请退款");
        edNum.setHint("请输入退款原因");
    }

    @Override
    public void onClick(View view) {
        // super.onClick is not called, so only tv_ok reacts here.
        if (view.getId() == R.id.tv_ok) {
            mPresenter.sendRefundMoney(getIntent().getStringExtra("id"), edNum.getText().toString().trim());
        }
    }
}
