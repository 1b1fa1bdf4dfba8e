/*
 * Renders one search result as a grid cell and opens the product detail screen on click. The pack
 * supplies the cell layout and creates a ViewHolder for each cell. The holder resolves its views
 * in initView and fills them from a ShopEntity in onBindData.
 */
package com.fenrevo.visualcelebration.ui.square.shopSearch.holder;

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
import com.fenrevo.visualcelebration.model.squre.ShopQueryPackEntity;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.GoodDetialActivity;

public class ShopSearchHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(final View item, YRecyclerViewAdapter adapter) {
        return new ViewHolder(item, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_shop_query;
    }

    /**
     * Cell holder whose click handler reads itemData, which it takes from the base holder.
     */
    private class ViewHolder extends YViewHolder<ShopQueryPackEntity.ShopEntity> implements View.OnClickListener {
        protected ImageView ivGoods;
        protected TextView tvName;
        protected TextView tvMoney;
        protected TextView tvNum;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvNum= (TextView) itemView.findViewById(R.id.tv_num);
        }

        @Override
        protected void onBindData(ShopQueryPackEntity.ShopEntity entity) {
            // The shown price comes from goods_orgprice, formatted to two decimals behind a yuan
            // sign.
            tvMoney.setText("￥" + NumberUtils.getNewDoubleString(entity.getGoods_orgprice(), 2));
            tvName.setText(TextviewEmpty.dateStr(entity.getGoods_name()));
            // The sales text is parsed as an integer, with 0 passed as the fallback.
            tvNum.setText("销量："+NumberUtils.getIntFromString(entity.getSales(),0));
            X.image().loadCenterImage(entity.getGoods_logo(), ivGoods, R.drawable.defult_img);
        }

        @Override
        public void onClick(View v) {
            // The bound product's id is passed to the detail screen under the extra key id.
            mContext.startActivity(new Intent(mContext, GoodDetialActivity.class)
                    .putExtra("id", itemData.getId()));
        }
    }

}
