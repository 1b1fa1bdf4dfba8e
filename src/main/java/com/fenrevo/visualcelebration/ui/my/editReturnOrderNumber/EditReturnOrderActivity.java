/*
 * Submits the return tracking number for a refund. The order id arrives in the "id" intent extra.
 * The logistics company is picked on CompanyActivity and comes back as an event-bus event. Tapping
 * tvOk sends the id, the trimmed number and the company's code and name to refundLogisticsGoods.
 * When the presenter reports success, the screen closes.
 */
package com.fenrevo.visualcelebration.ui.my.editReturnOrderNumber;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.WuLiuEntry;
import com.fenrevo.visualcelebration.ui.mine.Company.CompanyActivity;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.activity_editreturnorder)
public class EditReturnOrderActivity extends BaseActivity<EditReturnOrderPresenter> implements EditReturnOrderView, View.OnClickListener {

    protected View view;
    protected ClearEditText edNum;
    protected TextView tvOk;
    protected TextView tvWuliu;
    protected LinearLayout relatWuliu;
    /**
     * Read once in initData; it is null if the extra is absent and is passed on unchecked.
     */
    String id;
    /**
     * Set only by the WuLiu event; the submit click stops with a toast while it is null.
     */
    WuLiuEntry bean;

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
        tvWuliu = (TextView) findViewById(R.id.tv_wuliu);
        relatWuliu = (LinearLayout) findViewById(R.id.relat_wuliu);
        relatWuliu.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ok) {
            // The company is checked here, and the empty number is checked in the presenter, so a
            // missing company is reported first.
            if (bean == null) {
                XToastUtil.showToast("请选择物流公司");
                return;
            }
            mPresenter.refundLogisticsGoods(id, edNum.getText().toString().trim(), bean.getCode(), bean.getName());
        } else if (view.getId() == R.id.relat_wuliu) {
            Intent intent = new Intent(this, CompanyActivity.class);
            // Started without expecting a result; the choice returns through onEventBus instead.
            startActivity(intent);
        }
    }

    @Override
    public void success() {
        finish();
    }

    @Override
    protected void onEventBus(MyEventEntity eventBean) {
        // logistics company picked in CompanyActivity
        if (eventBean.getType() == AppMyEventType.WuLiu) {
            // A later event replaces the earlier choice. The cast throws ClassCastException if the
            // data is another type. Null data clears bean and blocks submit again, while tvWuliu
            // keeps the previous name.
            bean = (WuLiuEntry) eventBean.getData();
            if (bean != null) {
                tvWuliu.setText(bean.getName());
            }
        }

    }
}
