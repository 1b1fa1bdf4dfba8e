/*
 * Binds one order card in the order record list and routes its buttons by the order's string type
 * code. Each bind chooses which button group shows and sets its labels, prints the pay total,
 * fills a nested list with an OrderChildHolder carrying the same type, and counts the goods
 * quantity. Click listeners are rebuilt on every bind, and each one re-checks the type when
 * tapped. Depending on the type, a tap opens another screen, shows a confirm dialog through
 * cancel, or calls sureOrder or sendOutMoney. payGoods turns the goods into a JSON array of
 * goodsNum and productId and hands it, with the order fields, to payMoneyActivity.
 */
package com.fenrevo.visualcelebration.ui.mine.order.holder;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.model.squre.CarEntry;
import com.fenrevo.visualcelebration.myView.CommomDialog;
import com.fenrevo.visualcelebration.myView.Marth;
import com.fenrevo.visualcelebration.ui.mine.pingjia.PingJiaActivity;
import com.fenrevo.visualcelebration.ui.my.editReturnOrderNumber.EditReturnOrderActivity;
import com.fenrevo.visualcelebration.ui.my.editReturnOrderReson.EditReturnOrderResonActivity;
import com.fenrevo.visualcelebration.ui.my.returnMoney.EditReturnMoneyResonActivity;
import com.fenrevo.visualcelebration.ui.my.showLogistics.HighGoalActivity;
import com.fenrevo.visualcelebration.ui.square.payType.payMoneyActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心页面
 * 订单记录
 */
public class OrderRecordHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View convertView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(convertView, adapter);
    }

    private class ViewHolder extends YViewHolder<OrderPayEntry> implements View.OnClickListener {
        protected TextView tvTotal;
        protected TextView tvTotalmoney;
        /**
         * Nested list of this order's goods; its adapter gets a fresh holder and new data on every
         * bind.
         */
        protected YRecyclerView yRecyclerView;
        protected TextView tvCancel;
        protected TextView tvAgain;
        protected TextView backMoney;//退货
        protected TextView sureGood;//收货
        protected TextView tvsee;//查看物流
        /**
         * Group shown for type "1", where tvCancel and tvAgain become the cancel and pay buttons.
         * Every other handled code hides it.
         */
        private LinearLayout linearLayout;

        /**
         * Group of the return, confirm-receipt and logistics buttons; it becomes visible for types
         * "3" and "5".
         */
        private LinearLayout linearLayoutGoods;//收货


        /**
         * Single-action button whose label and click branch depend on the type; it is hidden for
         * types "1", "3" and "5".
         */
        private TextView tvDelet;
        protected View rootView;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            tvTotal = (TextView) itemView.findViewById(R.id.tv_total);
            tvTotalmoney = (TextView) itemView.findViewById(R.id.tv_totalmoney);
            yRecyclerView = (YRecyclerView) itemView.findViewById(R.id.yRecyclerView);
            tvCancel = (TextView) itemView.findViewById(R.id.tv_cancel);
            tvAgain = (TextView) itemView.findViewById(R.id.tv_again);
            tvDelet = (TextView) itemView.findViewById(R.id.tv_delet);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.line_root);
            linearLayoutGoods = (LinearLayout) itemView.findViewById(R.id.line_goods);
            backMoney = (TextView) itemView.findViewById(R.id.tv_backmoney);
            sureGood = (TextView) itemView.findViewById(R.id.tv_suregoods);
            tvsee = (TextView) itemView.findViewById(R.id.tv_see);

        }

        /**
         * Views are recycled, so each matched type code sets linearLayout and tvDelet visibility
         * explicitly. A code matched by neither chain, for example "15", leaves both as the
         * previous bind set them. Type codes are compared with equals, so a null getOrderType()
         * throws here.
         */
        @Override
        protected void onBindData(OrderPayEntry itemData) {
            if (itemData != null) {
                // Whichever branch runs, the goods action group starts hidden on each bind, and
                // only the "3" and "5" branches below show it again.
                if (itemData.getOrderType().equals("9")) {//退货中
                    linearLayoutGoods.setVisibility(View.GONE);
                } else {
                    linearLayoutGoods.setVisibility(View.GONE);
                }
                if (itemData.getOrderType().equals("1")) {
                    linearLayout.setVisibility(View.VISIBLE);
                    tvDelet.setVisibility(View.GONE);
                    tvCancel.setText("取消订单");
                    tvAgain.setText("去付款");
                } else if (itemData.getOrderType().equals("2")) {//申请退款
                    linearLayout.setVisibility(View.GONE);
                    tvDelet.setVisibility(View.VISIBLE);
                    tvDelet.setText("申请退款");
                } else if (itemData.getOrderType().equals("3")) {//申请退货
                    linearLayout.setVisibility(View.GONE);
                    linearLayoutGoods.setVisibility(View.VISIBLE);
                    tvDelet.setVisibility(View.GONE);
                    backMoney.setText("申请退货");
                    sureGood.setText("确认收货");
                    tvsee.setText("查看物流");
                } else if (itemData.getOrderType().equals("4")) {
                    linearLayout.setVisibility(View.GONE);
                    tvDelet.setVisibility(View.VISIBLE);
                    tvDelet.setText("立即评价");
                } else if (itemData.getOrderType().equals("5")) {
                    linearLayout.setVisibility(View.GONE);
                    linearLayoutGoods.setVisibility(View.VISIBLE);
                    tvDelet.setVisibility(View.GONE);
                    backMoney.setText("申请退货");
                    sureGood.setText("删除");
                    tvsee.setText("查看物流");
                } else if (itemData.getOrderType().equals("6")) {
                    linearLayout.setVisibility(View.GONE);
                    tvDelet.setVisibility(View.VISIBLE);
                    tvDelet.setText("删除");
                } else if (itemData.getOrderType().equals("7")) {
                    linearLayout.setVisibility(View.GONE);
                    tvDelet.setVisibility(View.VISIBLE);
                    tvDelet.setText("取消退款");
                } else if (itemData.getOrderType().equals("8")) {
                    linearLayout.setVisibility(View.GONE);
                    tvDelet.setVisibility(View.VISIBLE);
                    tvDelet.setText("再次购买");
                } else if (itemData.getOrderType().equals("9")) {//退货中
                    linearLayout.setVisibility(View.GONE);
                    tvDelet.setVisibility(View.VISIBLE);
                    tvDelet.setText("退货中");
                }

                // Codes "10" to "14" sit in a second chain. Because equals matches one exact
                // string, an order matches at most one branch across both chains.
                if (itemData.getOrderType().equals("10")) {//退货申请通过
                    linearLayout.setVisibility(View.GONE);
                    tvDelet.setVisibility(View.VISIBLE);
                    tvDelet.setText("退货申请通过");
                } else if (itemData.getOrderType().equals("12")) {
                    linearLayout.setVisibility(View.GONE);
                    tvDelet.setVisibility(View.VISIBLE);
                    tvDelet.setText("删除");
                } else if (itemData.getOrderType().equals("11")) {
                    linearLayout.setVisibility(View.GONE);
                    tvDelet.setVisibility(View.VISIBLE);
                    tvDelet.setText("删除");
                }  else if (itemData.getOrderType().equals("13")) {
                    linearLayout.setVisibility(View.GONE);
                    tvDelet.setVisibility(View.VISIBLE);
                    tvDelet.setText("已删除");
                } else if (itemData.getOrderType().equals("14")) {
                    linearLayout.setVisibility(View.GONE);
                    tvDelet.setVisibility(View.VISIBLE);
                    tvDelet.setText("已取消");
                }
                tvTotalmoney.setText("合计：" + NumberUtils.getNewDoubleString(itemData.getPayMoney(), 2));
                // A new child holder is bound each time, so the goods rows read this order's type
                // and not the one the recycled view showed before.
                yRecyclerView.getAdapter().bindHolder(new OrderChildHolder(itemData.getOrderType()));
                yRecyclerView.getAdapter().setData(0, itemData.getGoods());
                // Goods quantities are summed as doubles and cast to int for the count text: goods
                // numbers "2" and "3" give 5.0 and "共5件商品". goodsNum goes through
                // Double.parseDouble, so a null or non-numeric value throws an exception that the
                // JSONException catch does not handle.
                double sum = 0;
                List<CarEntry> mlist = new ArrayList<>();
                CarEntry carEntry = new CarEntry();
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                try {
                    // Null goods clears the click listeners, shows a toast and returns before the
                    // item count and every click listener below are set.
                    if (itemData.getGoods() == null) {
                        tvCancel.setOnClickListener(null);
                        tvAgain.setOnClickListener(null);
                        tvDelet.setOnClickListener(null);
                        sureGood.setOnClickListener(null);
                        backMoney.setOnClickListener(null);
                        tvsee.setOnClickListener(null);
                        XToastUtil.showToast("数据有误");
                        return;
                    }
                    for (OrderPayEntry.GoodsBean bean : itemData.getGoods()) {
                        sum = Marth.add(sum, Double.parseDouble(bean.getGoodsNum()));
                        carEntry.setPrice(bean.getPrice());
                        carEntry.setGoodsNo(bean.getGoodsNum());
                        carEntry.setGoodsLogo(bean.getGoodsLogo());
                        carEntry.setGoodsName(bean.getGoodsName());
                        mlist.add(carEntry);
                        jsonObject.put("goodsNum", bean.getGoodsNum());
                        jsonObject.put("productId", bean.getProductId());
                        jsonArray.put(jsonObject);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The cast drops any fraction, so a sum of 2.5 shows as 2.
                tvTotal.setText("共" + (int) sum + "件商品");


                // Each listener captures this bind's itemData. Because the early return above
                // skips this block, a card with null goods keeps the cleared listeners and does
                // nothing when tapped.
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flag 0 makes the confirmed dialog call cancelOrder with the order id.
                        if (itemData.getOrderType().equals("1")) {
                            cancel(itemData.getId() + "", "确定要取消该订单？", 0);
                        }
                    }
                });
                tvAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemData.getOrderType().equals("1")) {
                            payGoods(itemData);
                        }
                    }
                });
                tvDelet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Types "14", "5", "6", "12" and, further below, "11" all go to the delete
                        // confirmation, whose flag 1 ends in deletOrder.
                        if (itemData.getOrderType().equals("14") || itemData.getOrderType().equals("5")|| itemData.getOrderType().equals("6")||itemData.getOrderType().equals("12")) {//删除
                            cancel(itemData.getId() + "", "确定要删除该订单?", 1);
                        } else if (itemData.getOrderType().equals("2")) {//申请退款
                            // getId() + "" turns the id into the string that the refund screen
                            // receives under "id".
                            mContext.startActivity(new Intent(mContext, EditReturnMoneyResonActivity.class).putExtra("id", itemData.getId() + ""));
                        } else if (itemData.getOrderType().equals("7")) {// 取消退款

                            // The refund-cancel path passes the order number, not getId().
                            sendOutMoney(itemData.getOrderNo());
                        } else if (itemData.getOrderType().equals("10")) {// 去退货
                            mContext.startActivity(new Intent(mContext, EditReturnOrderActivity.class).putExtra("id", itemData.getOrderNo()));
                        } else if (itemData.getOrderType().equals("4")) {// 立即评价
                            // Only the first goods item is sent to the review screen. goods is
                            // non-null here, but an empty list would throw
                            // IndexOutOfBoundsException on get(0).
                            mContext.startActivity(new Intent(mContext, PingJiaActivity.class).putExtra("bean", (Serializable) itemData.getGoods().get(0)));
                        } else if (itemData.getOrderType().equals("11")) {//删除
                            cancel(itemData.getId() + "", "确定要删除该订单?", 1);
                        }

                    }
                });
                sureGood.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Types "3" and "9" go straight to sureOrder with no dialog; type "5" asks
                        // for delete confirmation instead.
                        if (itemData.getOrderType().equals("3") || itemData.getOrderType().equals("9")) {//确认收货
                            sureOrder(itemData.getId() + "");
                        } else if (itemData.getOrderType().equals("5")){
                            cancel(itemData.getId() + "", "确定要删除该订单?", 1);

                        }
                    }
                });
                // Types "3", "1", "4" and "5" open the same return-reason screen with the order
                // number; other types do nothing on tap.
                backMoney.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemData.getOrderType().equals("3")) {//申请退货
                            mContext.startActivity(new Intent(mContext, EditReturnOrderResonActivity.class).putExtra("id", itemData.getOrderNo()));
                        } else if (itemData.getOrderType().equals("1")) {
                            mContext.startActivity(new Intent(mContext, EditReturnOrderResonActivity.class).putExtra("id", itemData.getOrderNo()));
                        } else if (itemData.getOrderType().equals("4")) {//去退货
                            mContext.startActivity(new Intent(mContext, EditReturnOrderResonActivity.class).putExtra("id", itemData.getOrderNo()));
                        }else if (itemData.getOrderType().equals("5")){
                            mContext.startActivity(new Intent(mContext, EditReturnOrderResonActivity.class).putExtra("id", itemData.getOrderNo()));

                        }
                    }
                });
                tvsee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the logistics screen with the shipping number, name and code
                        // extras, whatever the order type.
                        mContext.startActivity(new Intent(mContext, HighGoalActivity.class).putExtra("sendNo", itemData.getSendNo()).putExtra("sendName", itemData.getSendName()).putExtra("sendCode", itemData.getSendCode()));

                    }
                });

            }
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Reached from the confirm-receipt button for types "3" and "9", with the order id as a
     * string.
     */
    public void sureOrder(String id) {
        //确定收货

    }

    /**
     * Reached only through cancel with flag 0, after the user confirms.
     */
    public void cancelOrder(String id) {
        //取消订单


    }

    /**
     * Reached from tvDelet for type "7", with the order number as its argument.
     */
    public void sendOutMoney(String id) {
//申请退款
    }

    public void sendOutGood(String id) {
//申请退货
    }

    /**
     * Reached only through cancel with flag 1, after the user confirms.
     */
    public void deletOrder(String id) {//删除订单


    }

    /**
     * Shows a confirm dialog with message str and "确定"/"取消" buttons. Its close callback acts only
     * when confirm is true: it calls cancelOrder for type 0 and deletOrder for type 1, and ignores
     * any other type. id and type are final so the anonymous listener can capture them.
     */
    private void cancel(final String id, String str, final int type) {
        CommomDialog dialog = new CommomDialog(mContext, R.style.dialog, str,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            if (type == 0) {//取消订单
                                cancelOrder(id);
                            } else if (type == 1) {
                                deletOrder(id);
                            }
                        }
                    }
                }).setPositiveButton("确定").setNegativeButton("取消").setHide(true);
        dialog.show();
    }

    /**
     * Builds one JSON object per goods item in list order; for example, goodsNum "2" and its
     * productId become {"goodsNum":"2","productId":…}. Null goods shows a toast and returns
     * without opening payment. A JSONException is printed, and payment is likewise not opened.
     */
    private void payGoods(OrderPayEntry itemData) {
        List<CarEntry> mlist = new ArrayList<>();
        CarEntry carEntry = new CarEntry();
        JSONArray jsonArray = new JSONArray();
        try {
            if (itemData.getGoods() == null) {
                XToastUtil.showToast("数据有误");
                return;
            }
            for (OrderPayEntry.GoodsBean bean : itemData.getGoods()) {
                carEntry.setPrice(bean.getPrice());
                carEntry.setGoodsNo(bean.getGoodsNum());
                carEntry.setGoodsLogo(bean.getGoodsLogo());
                carEntry.setGoodsName(bean.getGoodsName());
                mlist.add(carEntry);
                // A new object for each item keeps every array entry separate.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("goodsNum", bean.getGoodsNum());
                jsonObject.put("productId", bean.getProductId());
                jsonArray.put(jsonObject);
            }
            // The log reports goodsMoney, while the payment screen below receives payMoney and
            // freight.
            Log.i("付款", "--" + jsonArray.toString() + "  money " + itemData.getGoodsMoney());


            // The order id as a string, the order number, pay amount, freight, creation time and
            // the serialized goods array are passed positionally, so their order must match
            // payMoneyActivity.startActivity.
            payMoneyActivity.startActivity(mContext, itemData.getId() + "", itemData.getOrderNo(), itemData.getPayMoney(), itemData.getFreight(), itemData.getCreateTime(), jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
