package com.fenrevo.visualcelebration.ui.my.returnMoney;

import android.view.View;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.my.editReturnOrderReson.EditReturnOrderResonActivity;

/**
 * 申请退款：与申请退货同一个页面，提交的是退款
 */
public class EditReturnMoneyResonActivity extends EditReturnOrderResonActivity {

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ok) {
            mPresenter.sendRefundMoney(getIntent().getStringExtra("id"), edNum.getText().toString().trim());
        }
    }
}
