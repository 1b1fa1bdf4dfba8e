/*
 * Shows the outcome page for a withdrawal or recharge from two string intent extras. "type" equal
 * to "0" means withdrawal and anything else means recharge. "payResult" equal to "0" means success
 * and anything else means failure. Together they choose the title, the icon, the failure label and
 * the message.
 */
package com.fenrevo.visualcelebration.ui.mine.WithdrawalReview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.fenrevo.visualcelebration.R;

@YContentView(R.layout.mai_withdrawalreview)
public class WithdrawalReviewActivity extends BaseActivity<WithdrawalReviewPresenter> implements WithdrawalReviewView, View.OnClickListener {

    protected ImageView ivBaseleft;
    protected TextView tvBasetitle;
    protected ImageView picSh;
    protected TextView tvFailed;
    protected TextView tvSh;
    /**
     * Both defaults are replaced by the intent extras in initData.
     */
    String type = "0";
    String payReault = "0";

    @Override
    protected WithdrawalReviewPresenter createPresenter() {
        return new WithdrawalReviewPresenter();
    }

    @Override
    protected void initView() {
        picSh = (ImageView) findViewById(R.id.pic_sh);
        tvFailed = (TextView) findViewById(R.id.tv_failed);
        tvSh = (TextView) findViewById(R.id.tv_sh);

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        payReault = getIntent().getStringExtra("payResult");
        // The failure label is hidden on success and shown otherwise. Its text is chosen by type
        // just below.
        tvFailed.setVisibility(payReault.equals("0") ? View.GONE : View.VISIBLE);
        if (TextUtils.equals("0", type)) {
            tvFailed.setText("提现失败");
            setTitle("提现审核");
        } else {
            tvFailed.setText("充值失败");
            setTitle("充值");
        }
        // Traced: type "0" with payResult "0" gives the review icon and the submitted-for-review
        // message. Type "1" with payResult "1" gives the failure icon, the visible recharge-failed
        // label, and the two-line hint text.
        if (TextUtils.equals("0", payReault)) {
            picSh.setImageResource(R.mipmap.ic_txsh);
            tvSh.setText(TextUtils.equals("0", type) ? "提交审核成功请注意查看消息提醒通知" : "充值成功");
        } else {
            picSh.setImageResource(R.mipmap.ic_czsb);
            tvSh.setText("1.请核实账户信息\n2.网络信号过差");

        }

    }
}
