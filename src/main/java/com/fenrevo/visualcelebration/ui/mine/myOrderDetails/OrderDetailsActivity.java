/*
 * Shows one order's details and lets the user act on it, with both the labels and the available
 * actions chosen by the order's type. The order key comes from the "id" intent extra in
 * initListener, and every onResume passes it to the presenter's orderDetail. The presenter answers
 * through orderSuccess, which fills the goods list, totals, contact, times and status captions,
 * stores the entry in orderEntry, and sets which buttons show. onClick reads orderEntry's type to
 * decide whether to open the refund, return, logistics, review or payment screen, or to ask for
 * confirmation before a presenter call. cancelSuccess and accectSuccess close the screen once a
 * request succeeds.
 */
package com.fenrevo.visualcelebration.ui.mine.myOrderDetails;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.model.squre.CarEntry;
import com.fenrevo.visualcelebration.myView.CommomDialog;
import com.fenrevo.visualcelebration.myView.Marth;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.mine.myOrderDetails.holder.OrderDetial_oneChildHolder;
import com.fenrevo.visualcelebration.ui.mine.pingjia.PingJiaActivity;
import com.fenrevo.visualcelebration.ui.my.editReturnOrderReson.EditReturnOrderResonActivity;
import com.fenrevo.visualcelebration.ui.my.returnMoney.EditReturnMoneyResonActivity;
import com.fenrevo.visualcelebration.ui.my.showLogistics.HighGoalActivity;
import com.fenrevo.visualcelebration.ui.square.payType.payMoneyActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout is named by the YContentView annotation rather than in code here, so initView's
 * lookups depend on that layout containing every id it asks for.
 */
@YContentView(R.layout.activity_orderdetial)
@Deprecated
public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> implements OrderDetailsView, View.OnClickListener {

    protected TextView tvSture;
    protected TextView tvTime;
    protected TextView tvPeopleName;
    protected TextView tvPhone;
    protected TextView tvAddr;
    protected YRecyclerView yRecyclerView;
    protected TextView tvAllMoney;
    protected TextView tvYunfei;
    protected TextView tvOrderMoney;
    protected TextView tvReturn;
    protected TextView tvReturntime;
    protected TextView tvReturnReson;
    protected TextView tvOk;
    protected TextView tvTotal;
    protected TextView tvTotalmoney;
    protected RelativeLayout relatBack;
    protected TextView tvOedernumber0;
    protected TextView tvOedernumber;
    protected TextView tvOrdertime;
    protected TextView tvPaytime;
    protected TextView tvGetgoodtime;
    protected RelativeLayout relatOrder;
    protected TextView tvCancel;
    protected TextView tvAgain;
    protected LinearLayout linePay;
    protected TextView tvSurel;
    protected TextView tvReturntime0;
    protected TextView tvReturnReson0;
    protected TextView tv_jifen_money;
    /**
     * Created in initListener and told the order type in orderSuccess before each list refill.
     */
    private OrderDetial_oneChildHolder orderDetial_oneChildHolder;
    /**
     * Null until the first detail response arrives, so every click branch checks it and shows a
     * toast instead of acting. Each reload replaces it, and the click handlers always read the
     * latest type from it.
     */
    OrderPayEntry orderEntry;
    /**
     * Holds the "id" extra, which getStringExtra returns as null when the caller did not set it.
     * The value is sent unchanged to orderDetail on every resume.
     */
    private String orderId;


    @Override
    protected OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter();
    }

    @Override
    protected void initView() {
        // Assigns the inherited toolbar field; the rest of the lookups fill this class's own view
        // fields.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvSture = (TextView) findViewById(R.id.tv_sture);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvPeopleName = (TextView) findViewById(R.id.tv_peopleName);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddr = (TextView) findViewById(R.id.tv_addr);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
        tvAllMoney = (TextView) findViewById(R.id.tv_allMoney);
        tvYunfei = (TextView) findViewById(R.id.tv_yunfei);
        tvOrderMoney = (TextView) findViewById(R.id.tv_orderMoney);
        tvReturn = (TextView) findViewById(R.id.tv_return);
        // Only tvReturn, tvOk, tvCancel, tvAgain and tvSurel get this activity as their click
        // listener, and onClick dispatches on exactly these ids.
        tvReturn.setOnClickListener(this);
        tvReturntime = (TextView) findViewById(R.id.tv_returntime);
        tvReturnReson = (TextView) findViewById(R.id.tv_returnReson);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        tvTotalmoney = (TextView) findViewById(R.id.tv_totalmoney);
        relatBack = findViewById(R.id.relat_back);
        tvOedernumber0 = (TextView) findViewById(R.id.tv_oedernumber0);
        tvOedernumber = (TextView) findViewById(R.id.tv_oedernumber);
        tvOrdertime = (TextView) findViewById(R.id.tv_ordertime);
        tvPaytime = (TextView) findViewById(R.id.tv_paytime);
        tvGetgoodtime = (TextView) findViewById(R.id.tv_getgoodtime);
        relatOrder = findViewById(R.id.relat_order);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(this);
        tvAgain = (TextView) findViewById(R.id.tv_again);
        tvAgain.setOnClickListener(this);
        linePay = findViewById(R.id.line_pay);
        tvSurel = (TextView) findViewById(R.id.tv_surel);
        tvSurel.setOnClickListener(this);
        tvReturntime0 = (TextView) findViewById(R.id.tv_returntime0);
        tvReturnReson0 = (TextView) findViewById(R.id.tv_returnReson0);
        tv_jifen_money = (TextView) findViewById(R.id.tv_jifen_money);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        //商品
        orderDetial_oneChildHolder = new OrderDetial_oneChildHolder();
        // The holder is bound before any data exists, and orderSuccess later fills the adapter
        // through setData at position 0.
        yRecyclerView.getAdapter().bindHolder(orderDetial_oneChildHolder);

        // Read here rather than in onResume, so onResume relies on initListener having run first.
        orderId = getIntent().getStringExtra("id");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not just the first, so the details refresh after returning from
        // the refund, return, review or logistics screens.
        mPresenter.orderDetail(orderId);
    }

    @Override
    public void orderSuccess(OrderPayEntry bean) {
        // Kept for the click handlers, which choose their action from this entry's order type.
        this.orderEntry = bean;
        //商品
        Log.i("商品", "---" + bean.getGoods().size());
        // The order type is set before setData so the rows are bound with the current type.
        orderDetial_oneChildHolder.setOrderType(bean.getOrderType());
        yRecyclerView.getAdapter().setData(0, bean.getGoods());
        // Adds up each item's goodsNum, which is a string parsed as a double, so a non-numeric
        // value throws NumberFormatException. For example, items "2" and "3" give 5.0, shown as 5;
        // a total of 2.5 would show as 2 because of the int cast.
        double d = 0;
        for (OrderPayEntry.GoodsBean map : bean.getGoods()) {
            d = Marth.add(d, Double.parseDouble(map.getGoodsNum()));
        }
        tvTotal.setText("共" + ((int) d) + "件商品");
        // The footer total and tvAllMoney further down both show the goods money, not the pay
        // money.
        tvTotalmoney.setText("合计：" + NumberUtils.getNewDoubleString(bean.getGoodsMoney(), 2));

        // The header time goes through TextviewEmpty.dateStr, while tvOrdertime below shows the
        // same create time as it arrived.
        tvTime.setText(TextviewEmpty.dateStr(bean.getCreateTime()));
        tvPeopleName.setText("收件人：" + bean.getConsignee() + "");
        tvPhone.setText("联系电话：" + bean.getPhoneNumber() + "");
        tvAddr.setText("收货地址：" + bean.getConsignee() + "  " + bean.getAddress() + "");

        tvAllMoney.setText("￥" + NumberUtils.getNewDoubleString(bean.getGoodsMoney(), 2));
        tvYunfei.setText("￥" + NumberUtils.getNewDoubleString(bean.getFreight(), 2));
        tvOrderMoney.setText("￥" + NumberUtils.getNewDoubleString(bean.getPayMoney(), 2));
        // The points-exchange amount is shown with a leading minus, as a deduction from the order
        // total.
        tv_jifen_money.setText("-￥"+ NumberUtils.getNewDoubleString(bean.getIntegralExchangeMoney(), 2));


        // The order number also passes through dateStr, the same helper used for the time fields.
        tvOedernumber.setText(TextviewEmpty.dateStr(bean.getOrderNo()));
        tvOrdertime.setText(bean.getCreateTime());
        tvPaytime.setText(TextviewEmpty.dateStr(bean.getPayTime()));//付款时间
        tvGetgoodtime.setText(TextviewEmpty.dateStr(bean.getSendTime()));//发货时间

        // The status field is separate from the order type. It only changes the tvReturn label
        // and, for 7, 8, 11 and 12, the captions of the reason and state rows. For an empty status
        // or any other value, these views keep the text they already had.
        if (!TextUtils.isEmpty(bean.getStatus())) {

            if (bean.getStatus().equals("2")) {
                tvReturn.setText("待发货");
            } else
                if (bean.getStatus().equals("3")) {
                    tvReturn.setText("待收货");
                } else
                    if (bean.getStatus().equals("4")) {
                        tvReturn.setText("待评论");
                    } else
                        if (bean.getStatus().equals("8")) {
                            tvReturn.setText("已退款");
                            tvReturnReson0.setText("退款原因");
                            tvReturntime0.setText("退款状态");

                        } else
                            if (bean.getStatus().equals("7")) {
                                tvReturn.setText("退款中");
                                tvReturnReson0.setText("退款原因");
                                tvReturntime0.setText("退款状态");

                            } else
                                if (bean.getStatus().equals("11")) {
                                    tvReturn.setText("退货中");
                                    tvReturnReson0.setText("退货原因");
                                    tvReturntime0.setText("退货状态");

                                } else
                                    if (bean.getStatus().equals("12")) {
                                        tvReturn.setText("退货成功");
                                        tvReturnReson0.setText("退货原因");
                                        tvReturntime0.setText("退货状态");

                                    }
        }

        // The reason and send time are written whatever the status is. A status-8 order, for
        // example, shows its refund reason here under the "refund reason" caption set above.
        tvReturnReson.setText(bean.getRefundReason());
        tvReturntime.setText(bean.getSendTime());

        // The order type drives the main status text and the visibility of linePay, relatBack,
        // tvOk and tvSurel. Each branch sets only some of these views, so any view a branch leaves
        // alone keeps its layout default or the state from an earlier load. For example, type "3"
        // hides relatBack and tvOk, shows linePay with the return and logistics buttons, and shows
        // the confirm-receipt button.
        if (bean.getOrderType().equals("1")) {//订单状态：1-待支付，2-待发货，3-待收货，4-待评论，5-成功，6-订单关闭7-退款中，8-退款成功（通过后）

            tvSture.setText("待付款");
            linePay.setVisibility(View.VISIBLE);

        } else if (bean.getOrderType().equals("2")) {
            tvSture.setText("待发货");
            linePay.setVisibility(View.GONE);
            tvOk.setVisibility(View.VISIBLE);
            tvOk.setText("申请退款");

        } else if (bean.getOrderType().equals("3")) {
            tvSture.setText("待收货");
            linePay.setVisibility(View.VISIBLE);
            relatBack.setVisibility(View.GONE);
            tvOk.setVisibility(View.GONE);
            tvCancel.setText("申请退货");
            tvAgain.setText("查看物流");
            tvSurel.setVisibility(View.VISIBLE);
            tvSurel.setText("确认收货");

        } else if (bean.getOrderType().equals("4")) {
            tvSture.setText("待评论");
            tvCancel.setText("删除");
            tvAgain.setText("查看物流");
            linePay.setVisibility(View.VISIBLE);
        } else if (bean.getOrderType().equals("5")) {
            tvSture.setText("交易成功");
            tvCancel.setText("删除");
            tvAgain.setText("查看物流");
            linePay.setVisibility(View.VISIBLE);
        } else if (bean.getOrderType().equals("6")) {
            tvSture.setText("已关闭");
        } else if (bean.getOrderType().equals("7")) {
            tvSture.setText("退款中");
            linePay.setVisibility(View.GONE);
            relatBack.setVisibility(View.VISIBLE);
            tvOk.setText("取消退款");

        } else if (bean.getOrderType().equals("8")) {
            linePay.setVisibility(View.GONE);
            tvOk.setVisibility(View.VISIBLE);
            relatBack.setVisibility(View.VISIBLE);
            tvOk.setText("删除");
            tvSture.setText("已退款");
        } else if (bean.getOrderType().equals("9")) {
            tvSture.setText("退货中");
            linePay.setVisibility(View.GONE);
            relatBack.setVisibility(View.VISIBLE);
        } else if (bean.getOrderType().equals("10")) {
            tvSture.setText("申请退货");
            relatBack.setVisibility(View.VISIBLE);
        } else if (bean.getOrderType().equals("11")) {
            tvSture.setText("拒绝退货");
            relatBack.setVisibility(View.VISIBLE);
            relatBack.setVisibility(View.VISIBLE);
        } else if (bean.getOrderType().equals("12")) {
            tvSture.setText("退货申请通过");
            linePay.setVisibility(View.GONE);
            tvOk.setVisibility(View.VISIBLE);
            relatBack.setVisibility(View.VISIBLE);
            tvOk.setText("删除");
        } else if (bean.getOrderType().equals("13")) {
            tvSture.setText("退货中");
            relatBack.setVisibility(View.VISIBLE);
        } else if (bean.getOrderType().equals("14")) {
            tvSture.setText("退货成功");
            relatBack.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called by the presenter's returnMoney on success; nothing on this screen changes.
     */
    @Override
    public void returnMoney() {
    }

    @Override
    public void onClick(View v) {
        // Each button branch first checks the view id and then orderEntry's type. Any type not
        // listed in a branch makes that click do nothing.
        if (v.getId() == R.id.tv_ok) {
            //申请退款  或者删除
            //订单状态：1-待支付，2-待发货，3-待收货，4-待评论，5-成功，6-订单关闭7-退款中，8-退款成功（通过后）
            if (orderEntry == null) {
                XToastUtil.showToast("数据有误");
                return;
            }
            // Type 7 sends the order number with dialog mode 1, which ends in sendOutMoney. Types
            // 8 and 12 send the order id with mode 2, which ends in cancelOrder.
            if (orderEntry.getOrderType().equals("7")) {//退款申请
                cancel(orderEntry.getOrderNo() + "", "确定要取消该退款申请?", 1);
            } else if (orderEntry.getOrderType().equals("2")) {
                //点击申请退款
                mContext.startActivity(new Intent(mContext, EditReturnMoneyResonActivity.class).putExtra("id", orderEntry.getId() + ""));

            } else if (orderEntry.getOrderType().equals("8") || orderEntry.getOrderType().equals("12")) {
                //删除订单
                cancel(orderEntry.getId() + "", "确定要删除该订单？", 2);
            }
        } else if (v.getId() == R.id.tv_cancel) {
            //订单状态：1-待支付，2-待发货，3-待收货，4-待评论，5-成功，6-订单关闭7-退款中，8-退款成功（通过后）
            //第一个按钮
            if (orderEntry == null) {
                XToastUtil.showToast("数据有误");
                return;
            }

            // tv_cancel: type 1 deletes, type 2 opens the refund form, type 3 opens the return
            // form with the order number, and types 4 and 5 delete. Deletion is keyed by order id.
            if (orderEntry.getOrderType().equals("1")) {
                if (orderEntry == null) {
                    XToastUtil.showToast("数据有误");
                    return;
                }

                if (orderEntry.getOrderType().equals("1")) {
                    cancel(orderEntry.getId() + "", "确定要删除该订单？", 2);
                }
            } else if (orderEntry.getOrderType().equals("2")) {
                //点击申请退款
                startActivity(new Intent(OrderDetailsActivity.this, EditReturnMoneyResonActivity.class).putExtra("id", orderEntry.getId() + ""));

            } else if (orderEntry.getOrderType().equals("3")) {
                // The return form receives the order number under the "id" key, while the refund
                // form above receives the order id.
                startActivity(new Intent(this, EditReturnOrderResonActivity.class).putExtra("id", orderEntry.getOrderNo()));
            } else if (orderEntry.getOrderType().equals("4") || orderEntry.getOrderType().equals("5")) {
                //删除订单
                cancel(orderEntry.getId() + "", "确定要删除该订单？", 2);
            } else if (orderEntry.getOrderType().equals("5")) {
                //删除订单
                cancel(orderEntry.getId() + "", "确定要删除该订单？", 2);
            }
        } else if (v.getId() == R.id.tv_again) {
            //第二个按钮
            if (orderEntry == null) {
                XToastUtil.showToast("数据有误");
                return;
            }
            // For type 1, the second button leads to payGoods, which opens payment and closes this
            // screen.
            if (orderEntry.getOrderType().equals("1")) {
                if (orderEntry == null) {
                    XToastUtil.showToast("数据有误");
                    return;
                }

                if (orderEntry.getOrderType().equals("1") || orderEntry.getOrderType().equals("5")) {
                    payGoods();
                }

            } else if (orderEntry.getOrderType().equals("2")) {
                //点击申请退款之后
                startActivity(new Intent(this, EditReturnOrderResonActivity.class).putExtra("id", orderEntry.getOrderNo()));
            } else if (orderEntry.getOrderType().equals("3") || orderEntry.getOrderType().equals("4") || orderEntry.getOrderType().equals("5")) {
                // tv_again: type 1 goes to payment, type 2 opens the return form with the order
                // number, and types 3, 4 and 5 open logistics with the shipping number, carrier name
                // and carrier code.
                startActivity(new Intent(this, HighGoalActivity.class).putExtra("sendNo", orderEntry.getSendNo()).putExtra("sendName", orderEntry.getSendName()).putExtra("sendCode", orderEntry.getSendCode()));
            }
        } else if (v.getId() == R.id.tv_surel) {
            if (orderEntry == null) {
                XToastUtil.showToast("数据有误");
                return;
            }
            // Only type 3 confirms receipt; on success the presenter calls accectSuccess, which
            // finishes this screen.
            if (orderEntry.getOrderType().equals("3")) {
                //确认收货
                mPresenter.acceptGoods(orderEntry.getId() + "");
            }

        } else if (v.getId() == R.id.tv_return) {
            //去评论
            if (orderEntry == null) {
                XToastUtil.showToast("数据有误");
                return;
            }
            // The whole entry goes as the "bean" extra, which putExtra accepts only if
            // OrderPayEntry is Serializable or Parcelable.
            if (orderEntry.getOrderType().equals("4")) {
                mContext.startActivity(new Intent(mContext, PingJiaActivity.class).putExtra("bean", orderEntry));
            }
        }
    }


    //去支付
    private void payGoods() {

        List<CarEntry> mList = new ArrayList<>();
        CarEntry bean = new CarEntry();
        // Collects one JSON object per item with its goodsNum and productId. Two items give a
        // two-element array, and this array's string form is passed on to payment.
        JSONArray array = new JSONArray();


        try {
            // With no goods list, a toast is shown and payment is not opened. An empty list still
            // continues and sends "[]".
            if (orderEntry.getGoods() == null) {
                XToastUtil.showToast("数据有误");
                return;
            }
            for (OrderPayEntry.GoodsBean map : orderEntry.getGoods()) {

                bean.setPrice(map.getPrice());
                bean.setGoodsNo(map.getGoodsNum());
                bean.setGoodsLogo(map.getGoodsLogo());
                bean.setGoodsName(map.getGoodsName());
                mList.add(bean);

                JSONObject object = new JSONObject();
                object.put("goodsNum", map.getGoodsNum());
                object.put("productId", map.getProductId());
                array.put(object);
            }

            // Passes the order id, order number, pay money, freight, create time and goods JSON.
            // The finish call then removes this screen, so going back from payment does not return
            // here.
            payMoneyActivity.startActivity(mContext, orderEntry.getId() + "", orderEntry.getOrderNo(), orderEntry.getPayMoney(), orderEntry.getFreight(), orderEntry.getCreateTime(), array.toString());
            finish();

        } catch (JSONException e) {
            // A JSONException from put is only printed; payment is not opened and the screen
            // stays.
            e.printStackTrace();
        }
    }


    /**
     * Asks for confirmation before a presenter call. Mode 1 calls sendOutMoney and mode 2 calls
     * cancelOrder; a declined dialog or any other mode sends nothing. The id is passed unchanged,
     * so callers choose between the order number and the order id.
     */
    private void cancel(final String id, String content, final int type) {
        CommomDialog commomDialog = new CommomDialog(mContext, R.style.dialog, content, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    if (type == 1) {
                        mPresenter.sendOutMoney(id);
                    } else if (type == 2) {
                        mPresenter.cancelOrder(id);
                    }
                }
            }
        }).setPositiveButton("确定").setNegativeButton("取消").setHide(true);
        commomDialog.show();
    }

    @Override
    public void cancelSuccess() {
        // Reached after either cancelOrder or sendOutMoney succeeds, since both presenter methods
        // report through cancelSuccess.
        finish();
    }

    @Override
    public void accectSuccess() {
        finish();
    }

}
