/*
 * Binds one GoodSelectEntry to a product row in a YRecyclerView list and opens the detail screen
 * for that product on click. The pack supplies the row layout and creates the inner ViewHolder.
 * The holder looks up its four views once in initView and refills them on every onBindData, so a
 * recycled row shows the new item's price, name, sales and image.
 */
package com.fenrevo.visualcelebration.ui.square.goodsName.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.GoodSelectEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.GoodDetialActivity;

public class GoodsNameHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_goodsname;
    }

    private class ViewHolder extends YViewHolder<GoodSelectEntry> implements View.OnClickListener {

        protected ImageView ivGoods;
        protected TextView tvName;
        protected TextView tvMoney;
        protected TextView tvNum;

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            ivGoods = view.findViewById(R.id.iv_goods);
            tvName = view.findViewById(R.id.tv_name);
            tvMoney = view.findViewById(R.id.tv_money);
            tvNum = view.findViewById(R.id.tv_num);
        }

        @Override
        protected void onBindData(GoodSelectEntry itemData) {
            // The original price is formatted by NumberUtils to two decimal places and shown
            // behind a yuan sign.
            tvMoney.setText("￥" + NumberUtils.getNewDoubleString(itemData.getGoodsOrgprice(), 2));
            tvName.setText(TextviewEmpty.dateStr(itemData.getGoodsName()));
            // The sales count falls back to 0 when the sales string can't be read as an integer.
            tvNum.setText("销量：" + NumberUtils.getIntFromString(itemData.getSales(), 0));
            X.image().loadCenterImage(itemData.getGoodsLogo(), ivGoods, R.drawable.defult_img);
        }

        @Override
        public void onClick(View v) {
            // Starts the goods detail screen with the bound item's id in the "id" extra. itemData
            // is whichever item was last bound to this holder.
            GoodsNameHolder.this.mContext.startActivity(new Intent(GoodsNameHolder.this.mContext, GoodDetialActivity.class).putExtra("id", itemData.getId()));
        }
    }
}
