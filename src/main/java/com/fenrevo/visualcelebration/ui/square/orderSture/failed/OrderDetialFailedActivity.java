/*
 * Shows a payment-failed screen. The return and try-again buttons both just close it, and the
 * error text is a fixed two-line list of possible causes rather than anything passed in.
 */
package com.fenrevo.visualcelebration.ui.square.orderSture.failed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;

/**
 * 支付结果  错误
 */
@YContentView(R.layout.activity_orderdetial3)
public class OrderDetialFailedActivity extends BaseActivity<OrderDetialFailedPresenter> implements OrderDetialFailedView, View.OnClickListener {

    protected ImageView ivResult;
    protected TextView tvResult;
    protected TextView tvErrMsg;
    protected TextView tvReturn;
    protected TextView tvAgain;

    @Override
    protected OrderDetialFailedPresenter createPresenter() {
        return new OrderDetialFailedPresenter();
    }

    @Override
    protected void initView() {
        // Click listeners are attached here along with the view lookups, so initListener has
        // nothing to do; initData needs tvErrMsg to be found here first.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivResult = findViewById(R.id.iv_result);
        tvResult = findViewById(R.id.tv_result);
        tvErrMsg = findViewById(R.id.tv_err_msg);
        tvReturn = findViewById(R.id.tv_return);
        tvReturn.setOnClickListener(this);
        tvAgain = findViewById(R.id.tv_again);
        tvAgain.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The text is not taken from the Intent or the server, so both causes are shown whatever
        // actually failed.
        tvErrMsg.setText("1.金币不足\n2.网络提交失败");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_return) {
            this.finish();
        } else if (view.getId() == R.id.tv_again) {
            // Try again only closes this screen. When the pay-method screen opened it, that screen
            // stays underneath, so the user lands back there to choose again.
            this.finish();
        }
    }

    @Override
    public void orderSuccess(OrderPayEntry model, int type) {

    }
}
