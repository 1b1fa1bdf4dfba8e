/*
 * Shows one order's details and lets the user act on it according to its status. On every resume
 * the presenter is asked for the order by the id from the launching intent, and the result comes
 * back through setOrderDetails. That method fills the address, price, time and goods views, and
 * picks which action bar to show from the order type. The action buttons either open other screens
 * or, after a confirm dialog, call an order endpoint. On success each endpoint call fetches the
 * order again, so the screen redraws in its new state. itemData holds the last order shown, and
 * every click handler reads from it.
 */
package com.fenrevo.visualcelebration.ui.my.myOrderDetails;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPackMyCheck;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.dialog.BaseUiDialog;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.YStringUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.model.squre.CarEntry;
import com.fenrevo.visualcelebration.ui.mine.pingjia.PingJiaActivity;
import com.fenrevo.visualcelebration.ui.my.editReturnOrderNumber.EditReturnOrderActivity;
import com.fenrevo.visualcelebration.ui.my.editReturnOrderReson.EditReturnOrderResonActivity;
import com.fenrevo.visualcelebration.ui.my.returnMoney.EditReturnMoneyResonActivity;
import com.fenrevo.visualcelebration.ui.my.showLogistics.HighGoalActivity;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.GoodDetialActivity;
import com.fenrevo.visualcelebration.ui.square.payType.payMoneyActivity;
import com.fenrevo.visualcelebration.ui.square.shopCreateOrder.ShopCreateOrderActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity whose layout comes from the YContentView annotation. It acts as both the MVP view for
 * MyOrderDetailsPresenter and the single click listener for all action buttons and the logistics
 * row.
 */
@YContentView(R.layout.activity_my_order_details)
public class MyOrderDetailsActivity extends BaseActivity<MyOrderDetailsPresenter> implements MyOrderDetailsView
        , View.OnClickListener {

    /**
     * Order id taken from the intent extra "id". It is used for every re-fetch, including the ones
     * after a successful action.
     */
    private String orderId;
    protected TextView tvPeopleName;
    protected TextView tvPhone;
    protected TextView tvAddr;
    /**
     * Holds one inflated row per ordered good. It is cleared and rebuilt on each render.
     */
    protected LinearLayout llShopItems;
    protected TextView tvTotalNum;
    protected TextView tvTotalMoney;
    protected TextView tvAllMoney;
    protected TextView tvYunfei;
    protected TextView tvJifenMoney;
    protected TextView tvOrderMoney;
    protected TextView tvOedernumber;
    protected TextView tvOrdertime;
    protected TextView tvPaytime;
    protected TextView tvGetgoodtime;
    protected RelativeLayout relatOrder;
    protected TextView tvReturnState;
    protected TextView tvReturntime;
    protected TextView tvReturnReson;
    /**
     * Block of refund and return details. It is shown only for order types 7 to 12.
     */
    protected RelativeLayout relatBack;
    protected TextView tvState1Cancel;
    protected TextView tvState1Pay;
    /**
     * Action bars llState1 to llState12 match order types "1" to "12". At most one is made visible
     * per render.
     */
    protected LinearLayout llState1;
    protected TextView tvState2Cancel;
    protected LinearLayout llState2;
    protected TextView tvState3Cancel;
    protected TextView tvState3Ok;
    protected LinearLayout llState3;
    protected LinearLayout llState4;
    protected LinearLayout llState5;
    protected LinearLayout llState6;
    protected LinearLayout llState7;
    protected LinearLayout llState8;
    protected LinearLayout llState9;
    protected LinearLayout llState10;
    protected LinearLayout llState11;
    protected LinearLayout llState12;
    protected View viewLineBtns;
    protected TextView tvState4Pingjia;
    protected TextView tvState5Del;
    protected TextView tvState6Del;
    protected TextView tvState7Cancel;
    protected TextView tvState8State;
    protected TextView tvState9State;
    protected TextView tvState10Input;
    protected TextView tvState11State;
    protected TextView tvState12Again;
    protected TextView tvState12Del;
    /**
     * Last order passed to setOrderDetails. The click handlers, endpoint calls and againPay read
     * from it. A button tapped before the first render would find it null.
     */
    private OrderPayEntry itemData;
    /**
     * Monitor object that setOrderDetails holds while it replaces itemData and redraws the views.
     */
    private Object lock=new Object();
    /**
     * Logistics row. It is visible only when the order has a shipping number, and tapping it opens
     * the same tracking screen as the "see logistics" button.
     */
    protected LinearLayout ll_wuliu_state;
    protected TextView tv_wuliu_info;
    protected TextView tv_wuliu_time;
    protected TextView tvState3See;

    @Override
    protected MyOrderDetailsPresenter createPresenter() {
        return new MyOrderDetailsPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvPeopleName = (TextView) findViewById(R.id.tv_peopleName);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddr = (TextView) findViewById(R.id.tv_addr);
        llShopItems = (LinearLayout) findViewById(R.id.ll_shop_items);
        tvTotalNum = (TextView) findViewById(R.id.tv_total_num);
        tvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
        tvAllMoney = (TextView) findViewById(R.id.tv_allMoney);
        tvYunfei = (TextView) findViewById(R.id.tv_yunfei);
        tvJifenMoney = (TextView) findViewById(R.id.tv_jifen_money);
        tvOrderMoney = (TextView) findViewById(R.id.tv_orderMoney);
        tvOedernumber = (TextView) findViewById(R.id.tv_oedernumber);
        tvOrdertime = (TextView) findViewById(R.id.tv_ordertime);
        tvPaytime = (TextView) findViewById(R.id.tv_paytime);
        tvGetgoodtime = (TextView) findViewById(R.id.tv_getgoodtime);
        relatOrder = (RelativeLayout) findViewById(R.id.relat_order);
        tvReturnState = (TextView) findViewById(R.id.tv_return_state);
        tvReturntime = (TextView) findViewById(R.id.tv_returntime);
        tvReturnReson = (TextView) findViewById(R.id.tv_returnReson);
        relatBack = (RelativeLayout) findViewById(R.id.relat_back);
        viewLineBtns = findViewById(R.id.view_line_btns);
        tvState1Cancel = (TextView) findViewById(R.id.tv_state_1_cancel);
        tvState1Cancel.setOnClickListener(this);
        tvState1Pay = (TextView) findViewById(R.id.tv_state_1_pay);
        tvState1Pay.setOnClickListener(this);
        llState1 = (LinearLayout) findViewById(R.id.ll_state_1);
        tvState2Cancel = (TextView) findViewById(R.id.tv_state_2_cancel);
        tvState2Cancel.setOnClickListener(this);
        llState2 = (LinearLayout) findViewById(R.id.ll_state_2);
        tvState3Cancel = (TextView) findViewById(R.id.tv_state_3_cancel);
        tvState3Cancel.setOnClickListener(this);
        tvState3Ok = (TextView) findViewById(R.id.tv_state_3_ok);
        tvState3Ok.setOnClickListener(this);
        tvState3See = (TextView) findViewById(R.id.tv_state_3_see);
        tvState3See.setOnClickListener(this);
        llState3 = (LinearLayout) findViewById(R.id.ll_state_3);
        tvState4Pingjia = (TextView) findViewById(R.id.tv_state_4_pingjia);
        tvState4Pingjia.setOnClickListener(this);
        llState4 = (LinearLayout) findViewById(R.id.ll_state_4);
        tvState5Del = (TextView) findViewById(R.id.tv_state_5_del);
        tvState5Del.setOnClickListener(this);
        llState5 = (LinearLayout) findViewById(R.id.ll_state_5);
        tvState6Del = (TextView) findViewById(R.id.tv_state_6_del);
        tvState6Del.setOnClickListener(this);
        llState6 = (LinearLayout) findViewById(R.id.ll_state_6);
        tvState7Cancel = (TextView) findViewById(R.id.tv_state_7_cancel);
        tvState7Cancel.setOnClickListener(this);
        llState7 = (LinearLayout) findViewById(R.id.ll_state_7);
        tvState8State = (TextView) findViewById(R.id.tv_state_8_state);
        tvState8State.setOnClickListener(this);
        llState8 = (LinearLayout) findViewById(R.id.ll_state_8);
        tvState9State = (TextView) findViewById(R.id.tv_state_9_state);
        tvState9State.setOnClickListener(this);
        llState9 = (LinearLayout) findViewById(R.id.ll_state_9);
        tvState10Input = (TextView) findViewById(R.id.tv_state_10_input);
        tvState10Input.setOnClickListener(this);
        llState10 = (LinearLayout) findViewById(R.id.ll_state_10);
        tvState11State = (TextView) findViewById(R.id.tv_state_11_state);
        tvState11State.setOnClickListener(this);
        llState11 = (LinearLayout) findViewById(R.id.ll_state_11);
        tvState12Again = (TextView) findViewById(R.id.tv_state_12_again);
        tvState12Again.setOnClickListener(this);
        tvState12Del = (TextView) findViewById(R.id.tv_state_12_del);
        tvState12Del.setOnClickListener(this);
        llState12 = (LinearLayout) findViewById(R.id.ll_state_12);
        ll_wuliu_state = (LinearLayout) findViewById(R.id.ll_wuliu_state);
        tv_wuliu_info = (TextView) findViewById(R.id.tv_wuliu_info);
        tv_wuliu_time = (TextView) findViewById(R.id.tv_wuliu_time);
        ll_wuliu_state.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Only reads the order id here. onResume depends on this having run first, or it fetches
        // with a null id.
        orderId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than once means the details reload when the user returns
        // from the payment, refund, return or review screens. Those screens may have changed the
        // order's status.
        mPresenter.getOrderDetails(orderId);
    }

    @Override
    public void setOrderDetails(OrderPayEntry body) {
        // Everything below runs under the lock, so the assignment of itemData and the redraw that
        // reads it happen as one step on that monitor.
        synchronized (lock) {
            itemData = body;
            // Labels are built by concatenation. A null field from the server would show as the
            // text "null" after the prefix.
            tvPeopleName.setText("收件人：" + itemData.getConsignee());
            tvPhone.setText("联系电话：" + itemData.getPhoneNumber());
            tvAddr.setText("收货地址：" + itemData.getAddress());


            // The goods total, freight and amount paid are each shown with a yuan sign. The second
            // argument of getNewDoubleString fixes the number of decimal places at 2.
            tvAllMoney.setText("￥" + NumberUtils.getNewDoubleString(itemData.getGoodsMoney(), 2));
            tvYunfei.setText("￥" + NumberUtils.getNewDoubleString(itemData.getFreight(), 2));
            tvOrderMoney.setText("￥" + NumberUtils.getNewDoubleString(itemData.getPayMoney(), 2));
            // The points-exchange amount is a deduction, so it gets a leading minus before the
            // yuan sign.
            tvJifenMoney.setText("-￥" + NumberUtils.getNewDoubleString(itemData.getIntegralExchangeMoney(), 2));

            tvOedernumber.setText(itemData.getOrderNo());
            tvOrdertime.setText(itemData.getCreateTime());
            // The pay, ship, refund-reason and refund-time fields may be absent. getReplaceNullStr
            // shows "无" (none) in their place.
            tvPaytime.setText(YStringUtils.getReplaceNullStr(itemData.getPayTime(), "无"));
            tvGetgoodtime.setText(YStringUtils.getReplaceNullStr(itemData.getSendTime(), "无"));

            tvReturnReson.setText(YStringUtils.getReplaceNullStr(itemData.getRefundReason(), "无"));
            tvReturntime.setText(YStringUtils.getReplaceNullStr(itemData.getRefundGoodsTime(), "无"));

            // Every bar and the refund block are hidden first, because this method runs again
            // after each action. Without the reset, the previous status's buttons would stay
            // visible next to the new ones.
            relatBack.setVisibility(View.GONE);
            llState1.setVisibility(View.GONE);
            llState2.setVisibility(View.GONE);
            llState3.setVisibility(View.GONE);
            llState4.setVisibility(View.GONE);
            llState5.setVisibility(View.GONE);
            llState6.setVisibility(View.GONE);
            llState7.setVisibility(View.GONE);
            llState8.setVisibility(View.GONE);
            llState9.setVisibility(View.GONE);
            llState10.setVisibility(View.GONE);
            llState11.setVisibility(View.GONE);
            llState12.setVisibility(View.GONE);
            // The order type is a string code compared with TextUtils.equals, which accepts null.
            // A missing type therefore falls through to the final else instead of throwing. Each
            // branch sets the same status label into both the logistics text and the refund-state
            // text.
            String orderType = itemData.getOrderType();
            // 1 未付款 2已付款 3已发货 4待评论 5交易成功 6 已取消  7 退款中 8 已退款  9退货中 10 已退货输入单号 11退货审核中 12 退货成功
            if (TextUtils.equals(orderType, "1")) {
                llState1.setVisibility(View.VISIBLE);
                tv_wuliu_info.setText("待付款");
                tvReturnState.setText("待付款");
            } else if (TextUtils.equals(orderType, "2")) {
                llState2.setVisibility(View.VISIBLE);
                tv_wuliu_info.setText("待发货");
                tvReturnState.setText("待发货");
            } else if (TextUtils.equals(orderType, "3")) {
                llState3.setVisibility(View.VISIBLE);
                tv_wuliu_info.setText("待收货");
                tvReturnState.setText("待收货");
            } else if (TextUtils.equals(orderType, "4")) {
                llState4.setVisibility(View.GONE);
                tv_wuliu_info.setText("待评论");
                tvReturnState.setText("待评论");
            } else if (TextUtils.equals(orderType, "5")) {
                llState5.setVisibility(View.VISIBLE);
                tv_wuliu_info.setText("交易成功");
                tvReturnState.setText("交易成功");
            } else if (TextUtils.equals(orderType, "6")) {
                llState6.setVisibility(View.VISIBLE);
                tv_wuliu_info.setText("已取消");
                tvReturnState.setText("已取消");
            } else if (TextUtils.equals(orderType, "7")) {
                llState7.setVisibility(View.VISIBLE);
                tv_wuliu_info.setText("退款中");
                tvReturnState.setText("退款中");
                // From type 7 onward the order is in a refund or return flow, so the refund block
                // with its reason and time is shown as well.
                relatBack.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(orderType, "8")) {
                llState8.setVisibility(View.VISIBLE);
                tv_wuliu_info.setText("已退款");
                tvReturnState.setText("已退款");
                relatBack.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(orderType, "9")) {
                llState9.setVisibility(View.VISIBLE);
                tv_wuliu_info.setText("退货中");
                tvReturnState.setText("退货中");
                relatBack.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(orderType, "10")) {
                llState10.setVisibility(View.VISIBLE);
                // Types 9, 10 and 11 share the label "退货中" (returning). They differ only in which
                // action bar appears: 10 shows the button for entering the return shipping number.
                tv_wuliu_info.setText("退货中");
                tvReturnState.setText("退货中");
                relatBack.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(orderType, "11")) {
                llState11.setVisibility(View.VISIBLE);
                tv_wuliu_info.setText("退货中");
                tvReturnState.setText("退货中");
                relatBack.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(orderType, "12")) {
                llState12.setVisibility(View.VISIBLE);
                tv_wuliu_info.setText("退货成功");
                tvReturnState.setText("退货成功");
                relatBack.setVisibility(View.VISIBLE);
            } else {
                // For an unrecognised type, no bar is shown and only the logistics text becomes
                // "未知" (unknown). tvReturnState keeps whatever text it had before.
                tv_wuliu_info.setText("未知");
            }


            // Rows from an earlier render are removed before rebuilding, so repeated refreshes
            // don't duplicate the goods list.
            llShopItems.removeAllViews();
            // Running count of items across all goods, shown as "共N件商品" below the list. An empty
            // or null goods list leaves it at 0.
            int goodNum = 0;
            List<OrderPayEntry.GoodsBean> goods = itemData.getGoods();
            if (!EmptyUtils.isEmpty(goods)) {
                for (OrderPayEntry.GoodsBean goodsBean : goods) {
                    // Inflated with llShopItems as parent for layout params, but not attached
                    // (false). It is added explicitly at the end of the loop.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_order_list_child, llShopItems, false);
                    ImageView ivHead = (ImageView) view.findViewById(R.id.iv_head);
                    TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                    TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
                    TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
                    TextView tvPinlun = (TextView) view.findViewById(R.id.tv_pinlun);
                    TextView tvGuigeName = (TextView) view.findViewById(R.id.tv_guigeName);

                    tvGuigeName.setText(goodsBean.getSpecificationName());
                    // Only the first image from the goods logo field is loaded, with a default
                    // drawable as the placeholder.
                    X.image().loadCenterImage(YStringUtils.getFirstImg(goodsBean.getGoodsLogo()), ivHead, R.drawable.defult_img);
                    tvName.setText(goodsBean.getGoodsName());
                    tvMoney.setText("￥" + NumberUtils.getNewDoubleString(goodsBean.getGoodsPrice(), 2));
                    // The display and the total use different fallbacks in getIntFromString: 0 for
                    // the shown count, 1 for the sum. For example, goods with counts "2" and an
                    // unparsable value show x2 and x0, but the total reads 3 (2 + 1).
                    tvNum.setText("x" + NumberUtils.getIntFromString(goodsBean.getGoodsNum(), 0));
                    goodNum = goodNum + NumberUtils.getIntFromString(goodsBean.getGoodsNum(), 1);

                    // The review link appears only when the order is awaiting review (type "4")
                    // and this good's isReply flag is "1". INVISIBLE keeps its space in the row,
                    // and an invisible view receives no taps even though a listener is set.
                    boolean showPinlun = TextUtils.equals(orderType, "4") && TextUtils.equals("1",goodsBean.getIsReply());
                    tvPinlun.setVisibility(showPinlun ? View.VISIBLE : View.INVISIBLE);

                    tvPinlun.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the whole goods bean as the "bean" extra, so the review
                            // screen receives this good's data without another lookup.
                            mContext.startActivity(new Intent(mContext, PingJiaActivity.class).putExtra("bean", goodsBean));
                        }
                    });
                    // 查看 商品详情
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping anywhere else on the row opens the product page for this
                            // good's id.
                            mContext.startActivity(new Intent(mContext, GoodDetialActivity.class).putExtra("id", goodsBean.getGoodsId()));
                        }
                    });
                    llShopItems.addView(view);
                }
            }

            tvTotalNum.setText("共" + goodNum + "件商品");
            // The footer total repeats the amount paid, so it already includes freight and the
            // points deduction as the server computed them.
            tvTotalMoney.setText("合计：" + NumberUtils.getNewDoubleString(itemData.getPayMoney(), 2) + "元");

            // Logistics are shown only when a shipping number exists. Unpaid or unshipped orders
            // normally have none, so the row is hidden for them.
            if (TextUtils.isEmpty(itemData.getSendNo())) {
                ll_wuliu_state.setVisibility(View.GONE);
            } else {
                ll_wuliu_state.setVisibility(View.VISIBLE);
                // The time falls back to the creation time when no update time is present. The two
                // text views are then handed to the presenter's setWuliuInfo together with the
                // order, for the logistics data.
                tv_wuliu_time.setText(YStringUtils.getReplaceNullStr(body.getUpdateTime(), body.getCreateTime()));
                mPresenter.setWuliuInfo(itemData, tv_wuliu_info, tv_wuliu_time);
            }


        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id. Destructive actions (cancel order, confirm receipt,
        // delete, cancel refund) go through a confirm dialog, and only its confirm callback runs
        // the request. The pay button passes the order id, number, amount, freight and creation
        // time to the payment screen.
        if (view.getId() == R.id.tv_state_1_cancel) { //   1 未付款 取消订单
            BaseUiDialog.createBaseChoiceDialog(mContext,
                    true, true, true, true
                    , false, null, "\n确定要取消订单？\n", 0, R.color.color_33, "取消", "确定", R.color.color_33, R.color.color_33, null, new BaseUiDialog.OnActionListener() {
                        @Override
                        public void OnClickCallBack() {
                            cancelOrder();
                        }
                    }).show();

        } else if (view.getId() == R.id.tv_state_1_pay) { //  1未付款   支付
            // 去付款
            payMoneyActivity.startActivity(mContext, itemData.getId(), itemData.getOrderNo(), itemData.getPayMoney(), itemData.getFreight(), itemData.getCreateTime(), null);
        } else if (view.getId() == R.id.tv_state_2_cancel) { //  2   已付款 申请退款
            // Refund request for a paid order: the reason screen receives the order id under the
            // "id" extra.
            mContext.startActivity(new Intent(mContext, EditReturnMoneyResonActivity.class).putExtra("id", itemData.getId()));
        } else if (view.getId() == R.id.tv_state_3_cancel) { // 3 已发货 申请退货
            // Return request for a shipped order: the order number, not the id, is passed under
            // the "id" extra.
            mContext.startActivity(new Intent(mContext, EditReturnOrderResonActivity.class).putExtra("id", itemData.getOrderNo()));
        } else if (view.getId() == R.id.tv_state_3_ok) { // 3 已发货 确定收货
            BaseUiDialog.createBaseChoiceDialog(mContext,
                    true, true, true, true
                    , false, null, "\n是否确定收货？\n", 0, R.color.color_33, "取消", "确定", R.color.color_33, R.color.color_33, null, new BaseUiDialog.OnActionListener() {
                        @Override
                        public void OnClickCallBack() {
                            sureOrder();
                        }
                    }).show();
        } else if (view.getId() == R.id.tv_state_3_see || view.getId() == R.id.ll_wuliu_state) { // 查看物流
            // Tracking screen inputs are the shipping number, carrier name and carrier code taken
            // from the current order.
            mContext.startActivity(new Intent(mContext, HighGoalActivity.class).putExtra("sendNo", itemData.getSendNo())
            .putExtra("sendName", itemData.getSendName()).putExtra("sendCode", itemData.getSendCode()));
        } else if (view.getId() == R.id.tv_state_4_pingjia) {
            jumpDetial();
        } else if (view.getId() == R.id.tv_state_5_del || view.getId() == R.id.tv_state_6_del || view.getId() == R.id.tv_state_12_del) { // 删除订单
            // Types 5, 6 and 12 share this one delete flow.
            BaseUiDialog.createBaseChoiceDialog(mContext,
                    true, true, true, true
                    , false, null, "\n确定要删除该订单？\n", 0, R.color.color_33, "取消", "确定", R.color.color_33, R.color.color_33, null, new BaseUiDialog.OnActionListener() {
                        @Override
                        public void OnClickCallBack() {
                            deleteOrder();
                        }
                    }).show();
        } else if (view.getId() == R.id.tv_state_7_cancel) { // 7 退款中 取消退款
            BaseUiDialog.createBaseChoiceDialog(mContext,
                    true, true, true, true
                    , false, null, "\n确定要取消退款？\n", 0, R.color.color_33, "取消", "确定", R.color.color_33, R.color.color_33, null, new BaseUiDialog.OnActionListener() {
                        @Override
                        public void OnClickCallBack() {
                            // Confirming runs sendOutMoney, which posts the order id to the
                            // endpoint of that name.
                            sendOutMoney();
                        }
                    }).show();
        } else if (view.getId() == R.id.tv_state_8_state) { //   8 已退款
            jumpDetial();
        } else if (view.getId() == R.id.tv_state_9_state) { // 9 退货中
            jumpDetial();
        } else if (view.getId() == R.id.tv_state_10_input) { //  退货输入单号
            // Return-shipping-number entry for type 10 receives the order id under "id".
            mContext.startActivity(new Intent(mContext, EditReturnOrderActivity.class).putExtra("id", itemData.getId()));
        } else if (view.getId() == R.id.tv_state_11_state) { // 11退货审核中
            jumpDetial();
        } else if (view.getId() == R.id.tv_state_12_again) { // 12 再来一单
            // For a successful return (type 12), the order's goods are rebuilt into a new
            // checkout.
            againPay();
        } else {
            jumpDetial();
        }

    }

   // 取消订单
   public void cancelOrder() {
       // Sends the order id to the cancel endpoint with a wait dialog. On success it re-fetches by
       // orderId, so the screen redraws as cancelled. On failure it toasts the exception message
       // and leaves the view unchanged.
       BaseApi.request(BaseApi.createApi_1( Api.class).cancelOrder(itemData.getId()), new ObserverPackMyCheck<CommonJEntity>(mContext) {
           @Override
           public void onMyNext(CommonJEntity body) {
                mPresenter.getOrderDetails(orderId);
           }
           @Override
           public void onMyError(Throwable e) {
               XToastUtil.showToast(e.getMessage());
           }
       },     DialogUtils.getWait(mContext));
    }

    // 确认收货
    public void sureOrder() {
        // Same request pattern as cancelOrder, against the accept-goods endpoint. After the
        // re-fetch the shipped bar is replaced by the one for the new type.
        BaseApi.request(BaseApi.createApi_1( Api.class).acceptGoods(itemData.getId()), new ObserverPackMyCheck<CommonJEntity>(mContext) {
            @Override
            public void onMyNext(CommonJEntity body) {
                mPresenter.getOrderDetails(orderId);
            }
            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        },     DialogUtils.getWait(mContext));
    }

    // 删除订单
    public void deleteOrder() {
        // Deletes by order id and then re-fetches the same orderId. What the screen shows
        // afterwards depends on what the details request returns for a deleted order.
        BaseApi.request(BaseApi.createApi_1( Api.class).deleteOrder(itemData.getId()), new ObserverPackMyCheck<CommonJEntity>(mContext) {
            @Override
            public void onMyNext(CommonJEntity body) {
                mPresenter.getOrderDetails(orderId);
            }
            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        },     DialogUtils.getWait(mContext));
    }

    // 取消退款
    public void sendOutMoney() {
        // Posts the order id to the sendOutMoney endpoint and re-fetches on success, so the
        // refunding bar (type 7) is replaced by whatever type the server now reports.
        BaseApi.request(BaseApi.createApi_1( Api.class).sendOutMoney(itemData.getId()), new ObserverPackMyCheck<CommonJEntity>(mContext) {
            @Override
            public void onMyNext(CommonJEntity body) {
                mPresenter.getOrderDetails(orderId);
            }
            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        },     DialogUtils.getWait(mContext));
    }


    // 再来一单
    private void againPay() {
        // Builds two parallel outputs from the old order's goods. One is a CarEntry list for the
        // checkout screen to display. The other is a JSON array of goodsNum, productId and
        // specificationName per good for the new order request.
        List<CarEntry> list = new ArrayList();
        JSONArray array = new JSONArray();
        try {
            // A null goods list shows "数据有误" (data error) and opens nothing. An empty list still
            // opens checkout, with an empty list and "[]".
            if (itemData.getGoods() == null) {
                XToastUtil.showToast("数据有误");
                return;
            }
            for (OrderPayEntry.GoodsBean bean : itemData.getGoods()) {
                CarEntry carEntry = new CarEntry();

                // The CarEntry takes the good's price, not goodsPrice. The goods count goes into
                // setGoodsNo.
                carEntry.setPrice(bean.getPrice());
                carEntry.setGoodsNo(bean.getGoodsNum());
                carEntry.setGoodsLogo(bean.getGoodsLogo());
                carEntry.setGoodsName(bean.getGoodsName());
                carEntry.setSpecificationName(bean.getSpecificationName());
                list.add(carEntry);

                // JSONObject.put can throw JSONException. Any exception in the loop skips the
                // navigation below and lands in the catch.
                JSONObject object = new JSONObject();
                object.put("goodsNum",bean.getGoodsNum());
                object.put("productId",bean.getProductId());
                object.put("specificationName",bean.getSpecificationName());
                array.put(object);
            }
            // Both forms travel as extras: the list cast to Serializable under "list", and the
            // JSON text under "jsonListStr".
            mContext.startActivity(new Intent(mContext, ShopCreateOrderActivity.class).putExtra("list", (Serializable) list).putExtra("jsonListStr", array.toString()));
        } catch (Exception e) {
            // A failure here only prints the stack trace. The user gets no toast and stays on this
            // screen.
            e.printStackTrace();
        }
    }

    private void jumpDetial() {
    }
}
