/*
 * Binds one goods line inside an order card: the name, the quantity as "x" plus the count, the
 * price with a ￥ prefix, and the goods logo image. The pack is built with the parent order's type
 * code, and every row it creates reads that code through the outer orderType field. For type "4",
 * the review button is shown when the goods' isReply is "1" and hidden otherwise. Tapping the
 * review button opens PingJiaActivity with the goods bean as the "bean" extra. Tapping the row
 * layout opens OrderDetailsActivity with the goods' orderId and the same order type.
 */
package com.fenrevo.visualcelebration.ui.mine.order.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.mine.myOrderDetails.OrderDetailsActivity;
import com.fenrevo.visualcelebration.ui.mine.pingjia.PingJiaActivity;

/**
 * 个人中心页面
 * 订单列表
 */
public class OrderChildHolder extends YViewHolderPack {
    /**
     * Status code of the parent order, shared by all rows from this pack. It is compared with
     * equals, so it must be non-null before any row is bound.
     */
    String orderType;

    public OrderChildHolder(String orderType) {
        this.orderType = orderType;
    }

    @Override
    protected YViewHolder create(View convertView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(convertView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_order_child;
    }

    private class ViewHolder extends YViewHolder<OrderPayEntry.GoodsBean> implements View.OnClickListener {
        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvNum;
        protected TextView tvMoney;
        protected TextView tvTotal;
        protected TextView tvTotalmoney;

        protected TextView tvpingjia;
        private RelativeLayout relativeLayout;

        protected View rootView;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvpingjia = (TextView) itemView.findViewById(R.id.tv_pinlun);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relat);
        }

        @Override
        protected void onBindData(OrderPayEntry.GoodsBean itemData) {
            if (itemData != null) {
                tvName.setText(TextviewEmpty.dateStr(itemData.getGoodsName()));
                tvNum.setText("x" + itemData.getGoodsNum());
                tvMoney.setText("￥" + itemData.getGoodsPrice());
                // Only type "4" changes the review button's visibility. isReply is also compared
                // with equals, so a null isReply on such an order throws.
                if (orderType.equals("4")) {
                    if (itemData.getIsReply().equals("1")) {
                        tvpingjia.setVisibility(View.VISIBLE);
                    } else {
                        tvpingjia.setVisibility(View.GONE);

                    }
                }

                //评价
                tvpingjia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, PingJiaActivity.class).putExtra("bean", itemData));
                    }
                });

                X.image().loadFitImage(itemData.getGoodsLogo(), ivHead, R.mipmap.pic_wushuju2);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row passes the goods' own orderId under "id", plus the holder's
                        // type, so the details screen gets the same status code the list used.
                        mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class)
                                .putExtra("id", itemData.getOrderId()).putExtra("orderType", orderType));
                    }
                });

            }
        }

        @Override
        public void onClick(View v) {
        }
    }
}
