/*
 * Order confirmation screen: it lists the cart items passed in the launching intent, shows the
 * delivery address and a price breakdown, and lets the user spend points (金币) against the total
 * before placing the order. Each address change, each toggle of the points switch and each edit of
 * the points field calls the presenter's getOrderPayInfo. The reply comes back through
 * setOrderPayInfo, which redraws the amounts and, on the first non-empty reply only, caps the
 * points input. The address comes first from the presenter's default-address request and can later
 * be replaced by an Addr_Date event. The order call's result reaches orderSuccess, which opens
 * either the payment screen or the failed-order screen and closes this one.
 */
package com.fenrevo.visualcelebration.ui.square.shopCreateOrder;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.listener.TextWatcherPack;
import com.renvaren.base.utils.math.BigDecimalUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.model.squre.AddressListEntry;
import com.fenrevo.visualcelebration.model.squre.CarEntry;
import com.fenrevo.visualcelebration.ui.mine.adress.adreeList.AdressListActivity;
import com.fenrevo.visualcelebration.ui.square.orderSture.failed.OrderDetialFailedActivity;
import com.fenrevo.visualcelebration.ui.square.payType.payMoneyActivity;
import com.fenrevo.visualcelebration.ui.square.shopCreateOrder.holder.ShopCreateOrderHolder;

import java.util.HashMap;
import java.util.List;
import com.fenrevo.visualcelebration.event.AppMyEventType;
import com.elvatra.mvpframework.http.BaseApi;

/**
 * 生成订单
 */
@YContentView(R.layout.activity_shop_create_order)
public class ShopCreateOrderActivity extends BaseActivity<ShopCreateOrderPresenter> implements ShopCreateOrderView, View.OnClickListener {
    protected TextView tvAddrEmpty;
    protected TextView tvName;
    protected TextView tvPhone;
    protected TextView tvAddress;
    protected LinearLayout llAddress;
    protected YRecyclerView yRecyclerView;
    protected TextView tvTotal;
    protected TextView tvOk;
    protected TextView tvJifenTip;
    protected ImageView ivSetTop;
    protected ClearEditText editJifen;
    protected LinearLayout llJifenEdit;
    protected LinearLayout llJifen;
    protected TextView tvMoney1;
    protected TextView tvMoney2;
    protected TextView tvMoney3;

    /**
     * Sent as the areaids argument of the presenter's order call and not read anywhere else in
     * this class.
     */
    private String ids;
    /**
     * Goods JSON from the intent. It is sent with every pay-info request and with the order, and
     * it is forwarded to the payment or failed-order screen.
     */
    private String jsonListStr;

    /**
     * Used only as the monitor for setOrderPayInfo's synchronized block.
     */
    private Object lock = new Object();

    private boolean isSelectJifen; //是否抵扣积分
    /**
     * Stays true until the first non-empty pay-info reply, which is the only reply that sets the
     * points input range.
     */
    private boolean isFirst = true;

    @Override
    protected ShopCreateOrderPresenter createPresenter() {
        return new ShopCreateOrderPresenter();
    }

    @Override
    protected void initView() {
        tvAddrEmpty = (TextView) findViewById(R.id.tv_addr_empty);
        tvAddrEmpty.setOnClickListener(this);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        llAddress = (LinearLayout) findViewById(R.id.ll_address);
        llAddress.setOnClickListener(this);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvJifenTip = (TextView) findViewById(R.id.tv_jifen_tip);
        ivSetTop = (ImageView) findViewById(R.id.iv_set_top);
        ivSetTop.setOnClickListener(this);
        editJifen = (ClearEditText) findViewById(R.id.edit_jifen);
        llJifenEdit = (LinearLayout) findViewById(R.id.ll_jifen_edit);
        llJifen = (LinearLayout) findViewById(R.id.ll_jifen);
        tvMoney1 = (TextView) findViewById(R.id.tv_money_1);
        tvMoney2 = (TextView) findViewById(R.id.tv_money_2);
        tvMoney3 = (TextView) findViewById(R.id.tv_money_3);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Both values are null if the intent lacks these extras.
        ids = getIntent().getStringExtra("ids");
        jsonListStr = getIntent().getStringExtra("jsonListStr");
        // A "list" extra that is not a List throws ClassCastException here. The catch then shows a
        // toast and closes the screen before the recycler, the points views or any request is set
        // up.
        try {
            carEntryList = (List<CarEntry>) getIntent().getSerializableExtra("list");
        } catch (Exception e) {
            e.printStackTrace();
            XToastUtil.showToast("数据异常");
            finish();
            return;
        }
        // Binds ShopCreateOrderHolder as the row holder, then hands the adapter the cart items
        // from the intent.
        yRecyclerView.getAdapter().bindHolder(new ShopCreateOrderHolder());
        yRecyclerView.getAdapter().setData(0, carEntryList);

        // The points row stays hidden until a reply reports a positive payIntegral. The switch
        // starts off, so the edit field is hidden too.
        llJifen.setVisibility(View.GONE);
        isSelectJifen = false;
        initJifenView(); //初始默认不可用

        // The reply goes to getDefult, which calls initAddressView, and that issues the first
        // pay-info request.
        mPresenter.getDefult();

        //积分兑换金额输入
        editJifen.addTextChangedListener(new TextWatcherPack() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Each text change requests a fresh breakdown with the new points amount. This
                // includes the "0" written when the switch is turned off.
                mPresenter.getOrderPayInfo();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both the empty-address prompt and the filled address row open the address list in
        // selection mode. Addresses arriving as Addr_Date events are handled in onEventBus.
        if (id == R.id.tv_addr_empty) {
            startActivity(new Intent(this, AdressListActivity.class).putExtra("isSelect", true));
        } else if (id == R.id.ll_address) {
            startActivity(new Intent(this, AdressListActivity.class).putExtra("isSelect", true));
        } else if (id == R.id.iv_set_top) {
            // Turning the switch off resets the points to "0", so later requests and the order
            // carry no deduction. Turning it on leaves the field text as it is.
            isSelectJifen = !isSelectJifen;
            if (!isSelectJifen) {
                editJifen.setText("0");
            }
            initJifenView();
            mPresenter.getOrderPayInfo();
        } else if (id == R.id.tv_ok) {
            // No order can be placed until an address is known, either the default one or a
            // selected one.
            if (addressListEntry == null) {
                XToastUtil.showToast("请先选择收件人地址");
                return;
            }
            // Region names and street are joined by a space, the same form shown in tvAddress.
            String address = addressListEntry.getAddressNames() + " " + addressListEntry.getAddress();
            // The points text goes through getStringByIntOrDouble, the same conversion
            // getJinfenNum applies for pay-info requests.
            mPresenter.order(address, ids, addressListEntry.getConsignee(), jsonListStr, addressListEntry.getTel(), NumberUtils.getStringByIntOrDouble(editJifen.getText().toString()));
        }
    }

    @Override
    protected void onEventBus(MyEventEntity myEventEntity) {
        // Only Addr_Date events are handled. Their data replaces the current address, and
        // initAddressView then requests a new breakdown.
        if (myEventEntity.getType() == AppMyEventType.Addr_Date) {
            addressListEntry = (AddressListEntry) myEventEntity.getData();
            initAddressView();
        }
    }

    @Override
    public void orderSuccess(OrderPayEntry data, int code) {
        // A null order body does nothing and leaves this screen open.
        if (data != null) {
            // On REQUEST_OK the server's order id, number, pay money, freight and creation time go
            // to the payment screen.
            if (code == BaseApi.REQUEST_OK) {//正常订单
                payMoneyActivity.startActivity(mContext, data.getId(), data.getOrderNo(), data.getPayMoney(), data.getFreight(), data.getCreateTime(), jsonListStr);
                finish();
            } else {
                // Any other code opens the failed-order screen with the current address and goods
                // JSON. This uses the address that onClick checked for null before ordering.
                startActivity(new Intent(this, OrderDetialFailedActivity.class)
                        .putExtra("address", addressListEntry.getAddress())
                        .putExtra("areaid", addressListEntry.getAreaIds())
                        .putExtra("consignee", addressListEntry.getConsignee())
                        .putExtra("tel", addressListEntry.getTel())
                        .putExtra("jsonListStr", jsonListStr));
                finish();
            }
        }
    }

    /**
     * Current delivery address. It is null until the default-address reply or an Addr_Date event
     * sets it, and the presenter reads it through getAddressEntity.
     */
    private AddressListEntry addressListEntry;
    /**
     * Cart items from the intent's "list" extra, shown in the recycler view.
     */
    private List<CarEntry> carEntryList;

    @Override
    public AddressListEntry getAddressEntity() {
        return addressListEntry;
    }

    @Override
    public String getJinfenNum() {
        // After the switch is turned off, the field holds "0", so the request asks for no
        // deduction.
        return NumberUtils.getStringByIntOrDouble(editJifen.getText().toString());
    }

    @Override
    public String getJsonListStr() {
        return jsonListStr;
    }

    @Override
    public void getDefult(AddressListEntry addressListEntry) {
        // The entry may be null; initAddressView then shows the empty-address prompt and still
        // requests pay info.
        this.addressListEntry = addressListEntry;
        initAddressView();
    }

    /**
     * 显示订单支付信息
     */
    @Override
    public void setOrderPayInfo(HashMap<String, Object> data) {
        // The whole update runs under lock, so two calls cannot interleave their view writes or
        // the isFirst check.
        synchronized (lock) {
            // An empty reply leaves every view and isFirst unchanged, so the range is set by the
            // next non-empty reply.
            if (!EmptyUtils.isEmpty(data)) {
                String goodsMoney = HashMapUtils.getString(data, "goodsMoney");//商品总金额
                String freight = HashMapUtils.getString(data, "freight");//运费
                String integralExchangeMoney = HashMapUtils.getString(data, "integralExchangeMoney");//积分兑换金额
                String payMoney = HashMapUtils.getString(data, "payMoney");//支付金额
                // Each amount is shown to 2 decimal places: goods, plus freight, minus the points
                // value, then the payable total.
                tvMoney1.setText("￥" + NumberUtils.getNewDoubleString(goodsMoney, 2));
                tvMoney2.setText("+￥" + NumberUtils.getNewDoubleString(freight, 2));
                tvMoney3.setText("-￥" + NumberUtils.getNewDoubleString(integralExchangeMoney, 2));
                tvTotal.setText("￥" + NumberUtils.getNewDoubleString(payMoney, 2));

                String integralMoneyRules = HashMapUtils.getString(data, "integralMoneyRules");//积分抵扣规则金额
                String userIntegral = HashMapUtils.getString(data, "userIntegral");//用户积分
                String payIntegral = HashMapUtils.getString(data, "payIntegral");//支付积分
                // A missing or unparsable payIntegral falls back to 0 and hides the points row.
                int payIntegralInt = NumberUtils.getIntFromString(payIntegral, 0);
                if (payIntegralInt <= 0) {
                    llJifen.setVisibility(View.GONE);
                } else {//可使用
                    llJifen.setVisibility(View.VISIBLE);
                    // integralMoneyRules is the money one point is worth, defaulting to 0.01 when
                    // missing. Its reciprocal is the points per yuan; for example, a rule of 0.1
                    // gives 10 points per yuan.
                    String s = BigDecimalUtils.divide("1", String.valueOf(NumberUtils.getDoubleFromString(integralMoneyRules, 0.01d)));
                    tvJifenTip.setText("拥有" + NumberUtils.getIntFromString(userIntegral, 0) + "金币," + s + "金币抵扣1元。");
                }

                // Later replies, triggered by address or points edits, leave the range as first
                // set.
                if (isFirst) {
                    isFirst = false;
                    //控制上限（积分最大抵扣，兑换金额）
                    double v1 = NumberUtils.getDoubleFromString(goodsMoney, 0d) + NumberUtils.getDoubleFromString(freight, 0d);//商品总金额加运费
                    // When goods plus freight is 0 or less, no range is set at all.
                    if (v1 > 0) {
                        // The cap leaves at least 0.01 to pay: subCeil takes 0.01 off goods plus
                        // freight to 2 places. For example, goods 50 plus freight 10 gives 59.99,
                        // and with a rule of 0.1 that is 599.9 points.
                        String s = BigDecimalUtils.subCeil(String.valueOf(v1), String.valueOf(0.01d), 2);
                        double v2 = NumberUtils.getDoubleFromString(s, 0d) / NumberUtils.getDoubleFromString(integralMoneyRules, 0.01d);
                        // The int cast truncates, so 599.9 becomes 599. max is the smaller of that
                        // and the user's balance.
                        int max = Math.min((int) v2, NumberUtils.getIntFromString(userIntegral, 0));
                        editJifen.setInputNumberRange(0d, max);//控制输入范围
                        // If no points can be spent, the row is hidden even though payIntegral was
                        // positive.
                        if (max <= 0) {
                            llJifen.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows either the empty-address prompt or the consignee, phone and address. It then always
     * requests a new breakdown, because the address is part of the pay-info request.
     */
    private void initAddressView() {
        if (addressListEntry == null) {
            tvAddrEmpty.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
        } else {
            tvAddrEmpty.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            tvName.setText("收件人：" + addressListEntry.getConsignee());
            tvPhone.setText("联系电话：" + addressListEntry.getTel());
            tvAddress.setText("收货人地址：" + addressListEntry.getAddressNames() + " " + addressListEntry.getAddress());
        }
        mPresenter.getOrderPayInfo();
    }

    //积分抵现操作
    private void initJifenView() {
        // Only the switch icon and the edit field's visibility change here. The outer points row
        // is shown or hidden by setOrderPayInfo.
        if (isSelectJifen) {
            ivSetTop.setImageResource(R.mipmap.pic_switch_on);
            llJifenEdit.setVisibility(View.VISIBLE);
        } else {
            ivSetTop.setImageResource(R.mipmap.pic_switch_off);
            llJifenEdit.setVisibility(View.GONE);
        }
    }
}
