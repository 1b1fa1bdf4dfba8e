/*
 * Renders one order as a row in the user's order list and handles that row's action buttons. The
 * outer pack names the row layout, and create builds the inner ViewHolder that does the work.
 * initView finds the views and registers the holder as the click listener once. Each onBindData
 * call then shows the one button bar that matches the order's type string and rebuilds the goods
 * rows and totals. Clicks use the order held in itemData at click time: they either open another
 * activity with that order's values, or ask for confirmation and send a request through BaseApi,
 * then call adapter.callRefresh on success.
 */
package com.fenrevo.visualcelebration.ui.my.myOrderList.fragment.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPackMyCheck;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.dialog.BaseUiDialog;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.model.squre.CarEntry;
import com.fenrevo.visualcelebration.ui.my.editReturnOrderNumber.EditReturnOrderActivity;
import com.fenrevo.visualcelebration.ui.my.editReturnOrderReson.EditReturnOrderResonActivity;
import com.fenrevo.visualcelebration.ui.my.myOrderDetails.MyOrderDetailsActivity;
import com.fenrevo.visualcelebration.ui.my.returnMoney.EditReturnMoneyResonActivity;
import com.fenrevo.visualcelebration.ui.my.showLogistics.HighGoalActivity;
import com.fenrevo.visualcelebration.ui.square.payType.payMoneyActivity;
import com.fenrevo.visualcelebration.ui.square.shopCreateOrder.ShopCreateOrderActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * getLayout names the row layout, and create wraps each inflated row view in a ViewHolder tied to
 * the adapter passed in.
 */
public class MyOrderListHolder extends YViewHolderPack {

    @Override
    public int getLayout() {
        return R.layout.item_my_order_list;
    }

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new MyOrderListHolder.ViewHolder(view, adapter);
    }

    /**
     * Binds an OrderPayEntry to one row and acts as the single click listener for every state
     * button, so onClick tells the buttons apart by view id.
     */
    private class ViewHolder extends YViewHolder<OrderPayEntry> implements View.OnClickListener{

        /**
         * Emptied and refilled on every bind with one child view per good in the bound order.
         */
        protected LinearLayout llShopItems;
        protected TextView tvTotalNum;
        protected TextView tvTotalMoney;
        protected View viewLineBtns;
        /**
         * Each llStateN is the button bar for order type "N", and the tvStateN fields are its
         * buttons; at most one bar is visible after a bind.
         */
        protected TextView tvState1Cancel;
        protected TextView tvState1Pay;
        protected LinearLayout llState1;
        protected TextView tvState2Cancel;
        protected LinearLayout llState2;
        protected TextView tvState3Cancel;
        protected TextView tvState3Ok;
        protected TextView tvState3See;
        protected LinearLayout llState3;
        protected TextView tvState4Pingjia;
        protected LinearLayout llState4;
        protected TextView tvState5Del;
        protected LinearLayout llState5;
        protected TextView tvState6Del;
        protected LinearLayout llState6;
        protected TextView tvState7Cancel;
        protected LinearLayout llState7;
        protected TextView tvState8State;
        protected LinearLayout llState8;
        protected TextView tvState9State;
        protected LinearLayout llState9;
        protected TextView tvState10Input;
        protected LinearLayout llState10;
        protected TextView tvState11State;
        protected LinearLayout llState11;
        protected TextView tvState12Again;
        protected TextView tvState12Del;
        protected LinearLayout llState12;

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            // Listeners are set here only once per holder, not on every bind. Because onClick
            // reads itemData when the click happens, a recycled row acts on whichever order was
            // bound to it last.
            llShopItems = (LinearLayout) view.findViewById(R.id.ll_shop_items);
            tvTotalNum = (TextView) view.findViewById(R.id.tv_total_num);
            tvTotalMoney = (TextView) view.findViewById(R.id.tv_total_money);
            viewLineBtns = (View) view.findViewById(R.id.view_line_btns);
            tvState1Cancel = (TextView) view.findViewById(R.id.tv_state_1_cancel);
            tvState1Cancel.setOnClickListener(this);
            tvState1Pay = (TextView) view.findViewById(R.id.tv_state_1_pay);
            tvState1Pay.setOnClickListener(this);
            llState1 = (LinearLayout) view.findViewById(R.id.ll_state_1);
            tvState2Cancel = (TextView) view.findViewById(R.id.tv_state_2_cancel);
            tvState2Cancel.setOnClickListener(this);
            llState2 = (LinearLayout) view.findViewById(R.id.ll_state_2);
            tvState3Cancel = (TextView) view.findViewById(R.id.tv_state_3_cancel);
            tvState3Cancel.setOnClickListener(this);
            tvState3Ok = (TextView) view.findViewById(R.id.tv_state_3_ok);
            tvState3Ok.setOnClickListener(this);
            tvState3See = (TextView) view.findViewById(R.id.tv_state_3_see);
            tvState3See.setOnClickListener(this);
            llState3 = (LinearLayout) view.findViewById(R.id.ll_state_3);
            tvState4Pingjia = (TextView) view.findViewById(R.id.tv_state_4_pingjia);
            tvState4Pingjia.setOnClickListener(this);
            llState4 = (LinearLayout) view.findViewById(R.id.ll_state_4);
            tvState5Del = (TextView) view.findViewById(R.id.tv_state_5_del);
            tvState5Del.setOnClickListener(this);
            llState5 = (LinearLayout) view.findViewById(R.id.ll_state_5);
            tvState6Del = (TextView) view.findViewById(R.id.tv_state_6_del);
            tvState6Del.setOnClickListener(this);
            llState6 = (LinearLayout) view.findViewById(R.id.ll_state_6);
            tvState7Cancel = (TextView) view.findViewById(R.id.tv_state_7_cancel);
            tvState7Cancel.setOnClickListener(this);
            llState7 = (LinearLayout) view.findViewById(R.id.ll_state_7);
            tvState8State = (TextView) view.findViewById(R.id.tv_state_8_state);
            tvState8State.setOnClickListener(this);
            llState8 = (LinearLayout) view.findViewById(R.id.ll_state_8);
            tvState9State = (TextView) view.findViewById(R.id.tv_state_9_state);
            tvState9State.setOnClickListener(this);
            llState9 = (LinearLayout) view.findViewById(R.id.ll_state_9);
            tvState10Input = (TextView) view.findViewById(R.id.tv_state_10_input);
            tvState10Input.setOnClickListener(this);
            llState10 = (LinearLayout) view.findViewById(R.id.ll_state_10);
            tvState11State = (TextView) view.findViewById(R.id.tv_state_11_state);
            tvState11State.setOnClickListener(this);
            llState11 = (LinearLayout) view.findViewById(R.id.ll_state_11);
            tvState12Again = (TextView) view.findViewById(R.id.tv_state_12_again);
            tvState12Again.setOnClickListener(this);
            tvState12Del = (TextView) view.findViewById(R.id.tv_state_12_del);
            tvState12Del.setOnClickListener(this);
            llState12 = (LinearLayout) view.findViewById(R.id.ll_state_12);
        }

        @Override
        protected void onBindData(OrderPayEntry itemData) {
            // Every bar is hidden first because holders are reused. Without this, a row that
            // showed bar 3 and is rebound with type "5" would show both bars.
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

            // The type is compared as a string, and TextUtils.equals accepts null. A null type, or
            // one outside "1" to "12" such as "13", leaves all twelve bars hidden.
            if(TextUtils.equals(itemData.getOrderType(),"1")){
                llState1.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(itemData.getOrderType(),"2")){
                llState2.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(itemData.getOrderType(),"3")){
                llState3.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(itemData.getOrderType(),"4")){
                llState4.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(itemData.getOrderType(),"5")){
                llState5.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(itemData.getOrderType(),"6")){
                llState6.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(itemData.getOrderType(),"7")){
                llState7.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(itemData.getOrderType(),"8")){
                llState8.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(itemData.getOrderType(),"9")){
                llState9.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(itemData.getOrderType(),"10")){
                llState10.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(itemData.getOrderType(),"11")){
                llState11.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals(itemData.getOrderType(),"12")){
                llState12.setVisibility(View.VISIBLE);
            }

            // Child rows from the previous bind are removed so that a reused row does not stack
            // old goods on top of new ones.
            llShopItems.removeAllViews();
            // Running total of item quantities across all goods, shown in tvTotalNum after the
            // loop.
            int people = 0;
            List<OrderPayEntry.GoodsBean> goods = itemData.getGoods();
            if(!EmptyUtils.isEmpty(goods)){
                for(OrderPayEntry.GoodsBean bean:goods){
                    // The child is inflated with attachToRoot false, so it takes layout params
                    // from llShopItems but is only attached by the explicit addView at the end of
                    // the loop body.
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_my_order_list_child, llShopItems, false);
                    ImageView ivHead=(ImageView)inflate.findViewById(R.id.iv_head);
                    TextView tvName=(TextView)inflate.findViewById(R.id.tv_name);
                    TextView tvMoney=(TextView)inflate.findViewById(R.id.tv_money);
                    TextView tvNum=(TextView)inflate.findViewById(R.id.tv_num);
                    TextView tvPinlun=(TextView)inflate.findViewById(R.id.tv_pinlun);
                    TextView tvGuigeName=(TextView)inflate.findViewById(R.id.tv_guigeName);
                    tvGuigeName.setText(bean.getSpecificationName());

                    // Only the value returned by YStringUtils.getFirstImg from goodsLogo is
                    // loaded, with defult_img as the placeholder drawable.
                    X.image().loadCenterImage(YStringUtils.getFirstImg(bean.getGoodsLogo()),ivHead,R.drawable.defult_img);

                    tvName.setText(bean.getGoodsName());
                    tvMoney.setText("￥"+NumberUtils.getNewDoubleString(bean.getGoodsPrice(),2));
                    // The displayed quantity passes 0 as the second argument to getIntFromString,
                    // while the total on the next lines passes 1, so the two can differ for the
                    // same goodsNum.
                    tvNum.setText("x"+NumberUtils.getIntFromString(bean.getGoodsNum(),0));
                    // INVISIBLE rather than GONE, so the comment view stays hidden but keeps its
                    // space in the child layout.
                    tvPinlun.setVisibility(View.INVISIBLE);
                    // If both values parse, two goods with goodsNum "2" and "3" give people = 0 +
                    // 2 + 3 = 5, shown as "共5件商品".
                    people=people+NumberUtils.getIntFromString(bean.getGoodsNum(),1);
                    llShopItems.addView(inflate);
                }
            }
            // When goods is null or empty, the loop is skipped and the text shows a count of 0.
            tvTotalNum.setText("共"+people+"件商品");
            // The total comes from the order's payMoney, not from a sum of item prices, and goes
            // through the same two-decimal formatting call as each item price.
            tvTotalMoney.setText("合计："+ NumberUtils.getNewDoubleString(itemData.getPayMoney(),2)+"元");
        }


        @Override
        public void onClick(View v) {
            // Each branch tests the clicked view's id against the buttons registered in initView.
            if(v.getId()==R.id.tv_state_1_cancel){
                // The cancel request is only sent from the dialog's confirm callback. Dismissing
                // the dialog sends nothing.
                BaseUiDialog.createBaseChoiceDialog(mContext, true, true, true, true, false,
                        null, "\n确定要取消订单？\n", 0, R.color.color_33, "取消", "确定",
                        R.color.color_33, R.color.color_33, null, new BaseUiDialog.OnActionListener() {
                            @Override
                            public void OnClickCallBack() {
                                cancelOrder();
                            }
                        }
                ).show();
            }else if(v.getId()==R.id.tv_state_1_pay){
                // Hands the payment screen the order id, order number, amount, freight and
                // creation time. The final argument is null.
                payMoneyActivity.startActivity(mContext,itemData.getId(),itemData.getOrderNo(),itemData.getPayMoney(),itemData.getFreight(), itemData.getCreateTime(),null);
            }else if(v.getId()==R.id.tv_state_2_cancel){
                // For type 2, the order id is sent under the "id" extra.
                mContext.startActivity(new Intent(mContext, EditReturnMoneyResonActivity.class).putExtra("id",itemData.getId()));
            }else if(v.getId()==R.id.tv_state_3_cancel){
                // For type 3, the "id" extra carries the order number instead of the order id.
                mContext.startActivity(new Intent(mContext, EditReturnOrderResonActivity.class).putExtra("id",itemData.getOrderNo()));
            }else if(v.getId()==R.id.tv_state_3_ok){
                // Confirming receipt sends acceptGoods through sureOrder, and only after the user
                // confirms.
                BaseUiDialog.createBaseChoiceDialog(mContext, true, true, true, true, false,
                        null, "\n是否确定收货？\n", 0, R.color.color_33, "取消", "确定",
                        R.color.color_33, R.color.color_33, null, new BaseUiDialog.OnActionListener() {
                            @Override
                            public void OnClickCallBack() {
                                sureOrder();
                            }
                        }
                ).show();
            }else if(v.getId()==R.id.tv_state_3_see){
                // The logistics screen receives the shipment number, name and code from the order
                // as three separate extras.
                mContext.startActivity(new Intent(mContext,HighGoalActivity.class)
                        .putExtra("sendNo",itemData.getSendNo())
                        .putExtra("sendName",itemData.getSendName())
                        .putExtra("sendCode",itemData.getSendCode()));
            }else if(v.getId()==R.id.tv_state_4_pingjia) {
                jumpDetial();
            }else if(v.getId()==R.id.tv_state_5_del||v.getId()==R.id.tv_state_6_del||v.getId()==R.id.tv_state_12_del) {
                BaseUiDialog.createBaseChoiceDialog(mContext, true, true, true, true, false,
                        null, "\n确定要删除该订单？\n", 0, R.color.color_33, "取消", "确定",
                        R.color.color_33, R.color.color_33, null, new BaseUiDialog.OnActionListener() {
                            @Override
                            public void OnClickCallBack() {
                                deleteOrder();
                            }
                        }
                ).show();
            }else if(v.getId()==R.id.tv_state_7_cancel){
                // The type 7 cancel button confirms and then calls sendOutMoney with the order id.
                BaseUiDialog.createBaseChoiceDialog(mContext, true, true, true, true, false,
                        null, "\n确定要取消退款？\n", 0, R.color.color_33, "取消", "确定",
                        R.color.color_33, R.color.color_33, null, new BaseUiDialog.OnActionListener() {
                            @Override
                            public void OnClickCallBack() {
                                sendOutMoney();
                            }
                        }
                ).show();
            }else if(v.getId()==R.id.tv_state_8_state){
                jumpDetial();
            }else if(v.getId()==R.id.tv_state_9_state){
                jumpDetial();
            }else if(v.getId()==R.id.tv_state_10_input){
                // For type 10, the "id" extra carries the order id, unlike the type 3 cancel
                // branch, which sends the order number under the same key.
                mContext.startActivity(new Intent(mContext, EditReturnOrderActivity.class).putExtra("id",itemData.getId()));
            }else if(v.getId()==R.id.tv_state_11_state){
                jumpDetial();
            }else if(v.getId()==R.id.tv_state_12_again){
                // 再次购买
                againPay();
            }else{

                // Any view id not matched above opens the order details screen.
                jumpDetial();
            }
        }


        /**
         * Opens the order details screen with the order id and its type string, taken from the
         * order currently bound.
         */
        private void jumpDetial(){
            mContext.startActivity(new Intent(mContext, MyOrderDetailsActivity.class)
                    .putExtra("id",itemData.getId())
                    .putExtra("orderType",itemData.getOrderType()));
        }

        /**
         * 取消订单 1
         */
        public void cancelOrder() {
            // Sends the request with a wait dialog from DialogUtils. On success the adapter is
            // asked to refresh, so this row is rebound with the order's new state. On failure the
            // error's message is shown as a toast and the row keeps its state.
            BaseApi.request(BaseApi.createApi_1(Api.class).cancelOrder(itemData.getId()),
                    new ObserverPackMyCheck<CommonJEntity>(mContext) {
                @Override
                public void onMyNext(CommonJEntity jEntity) {
                    adapter.callRefresh();
                }

                @Override
                public void onMyError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }
            }, DialogUtils.getWait(mContext));
        }


        /**
         * 确定收货 3
         */
        public void sureOrder() {
            // Follows the same request pattern as cancelOrder, but calls acceptGoods with the
            // order id.
            BaseApi.request(BaseApi.createApi_1(Api.class).acceptGoods(itemData.getId()),
                    new ObserverPackMyCheck<CommonJEntity>(mContext) {
                @Override
                public void onMyNext(CommonJEntity jEntity) {
                    adapter.callRefresh();
                }

                @Override
                public void onMyError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }
            }, DialogUtils.getWait(mContext));
        }

        /**
         * 删除订单
         */
        public void deleteOrder() {
            // Follows the same request pattern, calling deleteOrder with the order id. On success
            // the adapter refresh rebuilds the list.
            BaseApi.request(BaseApi.createApi_1(Api.class).deleteOrder(itemData.getId()),
                    new ObserverPackMyCheck<CommonJEntity>(mContext) {
                @Override
                public void onMyNext(CommonJEntity jEntity) {
                    adapter.callRefresh();
                }

                @Override
                public void onMyError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }
            }, DialogUtils.getWait(mContext));
        }

        /**
         * 取消退款
         */
        public void sendOutMoney() {
            // Follows the same request pattern, calling sendOutMoney with the order id. It is
            // reached only from the type 7 cancel branch.
            BaseApi.request(BaseApi.createApi_1(Api.class).sendOutMoney(itemData.getId()),
                    new ObserverPackMyCheck<CommonJEntity>(mContext) {
                @Override
                public void onMyNext(CommonJEntity jEntity) {
                    adapter.callRefresh();
                }

                @Override
                public void onMyError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }
            }, DialogUtils.getWait(mContext));
        }


        /**
         * Rebuilds the order's goods as two parallel lists for the order-creation screen: CarEntry
         * objects for display and a JSON array for the request. Each good adds one element to each
         * list, in the same order.
         */
        private void againPay() {
            List<CarEntry> list=new ArrayList<>();
            JSONArray jsonArray=new JSONArray();
            // Covers JSONObject.put, which can throw. If anything fails, only the stack trace is
            // printed and no screen opens.
            try {
                // A null goods list shows a toast and stops here. An empty list gets past this
                // check and opens the screen with both lists empty.
                if(itemData.getGoods()==null){
                    XToastUtil.showToast("数据有误");
                    return;
                }
                for(OrderPayEntry.GoodsBean item:itemData.getGoods()){
                    CarEntry entry=new CarEntry();
                    entry.setPrice(item.getPrice());
                    // The good's goodsNum is copied into the entry's goodsNo field.
                    entry.setGoodsNo(item.getGoodsNum());
                    entry.setGoodsLogo(item.getGoodsLogo());
                    entry.setGoodsName(item.getGoodsName());
                    entry.setSpecificationName(item.getSpecificationName());
                    list.add(entry);

                    JSONObject jsonObject=new JSONObject();
                    // Each JSON element holds goodsNum, productId and specificationName for one
                    // good.
                    jsonObject.put("goodsNum",item.getGoodsNum());
                    jsonObject.put("productId",item.getProductId());
                    jsonObject.put("specificationName",item.getSpecificationName());
                    jsonArray.put(jsonObject);
                }
                // The CarEntry list goes in as a Serializable extra under "list", and the JSON
                // array goes in as a string under "jsonListStr".
                mContext.startActivity(new Intent(mContext, ShopCreateOrderActivity.class).putExtra("list",(Serializable)list).putExtra("jsonListStr",jsonArray.toString()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
