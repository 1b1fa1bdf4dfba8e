/*
 * Shows a payment-succeeded screen filled from Intent extras. initData reads the order number,
 * creation time and paid amount and runs each through TextviewEmpty.dateStr before display. It
 * keeps the order id so the view button can open the order details screen and then close this one.
 */
package com.fenrevo.visualcelebration.ui.square.orderSture.success;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.my.myOrderDetails.MyOrderDetailsActivity;

/**
 * 支付结果   成功
 */
@YContentView(R.layout.activity_orderdetial2)
public class OrderDetialSuccesActivity extends BaseActivity<OrderDetialSuccessPresenter> implements OrderDetialSuccessView, View.OnClickListener {

    protected ImageView ivResult;
    protected TextView tvResult;
    protected TextView tvNumber;
    protected TextView tvTime;
    protected TextView tvJf;
    protected YRecyclerView yRecyclerView;
    protected TextView tvSee;

    /**
     * Copied unchanged from the "id" extra into the details Intent, so it is null if the caller
     * did not supply one.
     */
    String id;

    @Override
    protected OrderDetialSuccessPresenter createPresenter() {
        return new OrderDetialSuccessPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivResult = findViewById(R.id.iv_result);
        tvResult = findViewById(R.id.tv_result);
        tvNumber = findViewById(R.id.tv_number);
        tvTime = findViewById(R.id.tv_time);
        tvJf = findViewById(R.id.tv_jf);
        tvSee = findViewById(R.id.tv_see);
        tvSee.setOnClickListener(this);

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {


        // These keys must match what payMoneyActivity puts in its Intent: goodsMoney, orderNo,
        // createTime and id.
        String goodsMoney = getIntent().getStringExtra("goodsMoney");
        String orderNo = getIntent().getStringExtra("orderNo");
        String createTime = getIntent().getStringExtra("createTime");
        id = getIntent().getStringExtra("id");
        tvNumber.setText(TextviewEmpty.dateStr(orderNo));
        tvTime.setText(TextviewEmpty.dateStr(createTime));
        tvJf.setText(TextviewEmpty.dateStr(goodsMoney));
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.tv_see) {
            startActivity(new Intent(this, MyOrderDetailsActivity.class).putExtra("id", id));
            // Finishing after starting the details screen takes this result page off the back
            // stack, so Back from the details screen does not return here.
            this.finish();
        }
    }
}
