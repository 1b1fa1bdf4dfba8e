/*
 * Binds one goods entry of an order into a recycler row. The pack supplies the row layout and
 * creates the holder, and the holder fills name, quantity, price and image from an
 * OrderPayEntry.GoodsBean. The order type is set on the pack through setOrderType before rows are
 * bound, and every holder reads it to decide whether the review button may show. Tapping the
 * review button opens PingJiaActivity with the whole goods entry, and tapping the row's container
 * opens GoodDetialActivity with the goods id.
 */
package com.fenrevo.visualcelebration.ui.mine.myOrderDetails.holder;

import android.content.Intent;
import android.text.TextUtils;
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
import com.fenrevo.visualcelebration.ui.mine.pingjia.PingJiaActivity;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.GoodDetialActivity;

@Deprecated
public class OrderDetial_oneChildHolder extends YViewHolderPack {
    /**
     * All holders created by this pack share this value; when it is null or empty, bind leaves the
     * review button's visibility as it was.
     */
    private String orderType;

    public OrderDetial_oneChildHolder() {

    }

    @Override
    protected YViewHolder create(View root, YRecyclerViewAdapter adapter) {
        return new ViewHolder(root, adapter);
    }
    public void setOrderType(String orderType){
        this.orderType = orderType;
    }
    @Override
    public int getLayout() {
        return R.layout.item_order_child;
    }

    /**
     * Holder for one goods entry; initView looks its views up once, and later binds reuse them.
     */
    private class ViewHolder extends YViewHolder<OrderPayEntry.GoodsBean> implements View.OnClickListener {
        protected ImageView ivHead;

        protected TextView tvName;
        protected TextView tvNum;
        protected TextView tvMoney;

        protected TextView pingjia;
        protected View rootView;
        protected TextView tvTotal;
        protected TextView tvTotalmoney;

        private RelativeLayout relativeLayout;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {

            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            pingjia = (TextView) view.findViewById(R.id.tv_pinlun);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);

            relativeLayout = view.findViewById(R.id.relat);
        }

        @Override
        protected void onBindData(final OrderPayEntry.GoodsBean itemData) {
            if (itemData != null) {
                tvName.setText(TextviewEmpty.dateStr(itemData.getGoodsName()));
                // Quantity and price get a prefix, so two pieces at 9.9 show as x2 and ￥9.9.
                tvNum.setText("x" + itemData.getGoodsNum());
                tvMoney.setText("￥" + itemData.getGoodsPrice());
                if (!TextUtils.isEmpty(orderType)){
                    // Only order types 4 and 5 set the review button here: it shows when the
                    // entry's reply flag is "1" and is gone for any other flag.
                    if (orderType.equals("5")||orderType.equals("4")){
                        pingjia.setVisibility(itemData.getIsReply().equals("1")?View.VISIBLE:View.GONE);
                    }
                }
                // The mipmap resource is passed to the image loader together with the goods logo
                // URL.
                X.image().loadFitImage(itemData.getGoodsLogo(), ivHead, R.mipmap.ic_pdzmb_zb_666);

                pingjia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole goods entry goes into the intent as the extra bean.
                        mContext.startActivity(new Intent(mContext, PingJiaActivity.class).putExtra("bean", itemData));
                    }
                });

                // Listeners are set again on each bind so they capture the itemData of the current
                // bind, not one from a recycled earlier bind.
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mContext.startActivity(new Intent(mContext, GoodDetialActivity.class).putExtra("id", itemData.getGoodsId()));

                    }
                });

            }
        }

        @Override
        public void onClick(View v) {

        }

    }

}
