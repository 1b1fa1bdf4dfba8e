/*
 * Renders one cart entry as a row of the order-confirmation list. The pack supplies the row layout
 * and builds a ViewHolder for each inflated row. The holder looks up its views once in initView,
 * then fills them from a CarEntry in onBindData each time the adapter binds data.
 */
package com.fenrevo.visualcelebration.ui.square.shopCreateOrder.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.CarEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;

public class ShopCreateOrderHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View item, YRecyclerViewAdapter adapter) {
        return new ViewHolder(item, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_shop_create_order;
    }

    /**
     * Row holder whose views are resolved once in initView and then reused for every CarEntry
     * bound to it.
     */
    private class ViewHolder extends YViewHolder<CarEntry> implements View.OnClickListener{
        protected ImageView ivDec;
        protected TextView tvTitle;
        protected TextView tvPrice;
        protected TextView tvNum;
        protected TextView tv_guigeName;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            ivDec = (ImageView) itemView.findViewById(R.id.iv_dec);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tv_guigeName = (TextView) itemView.findViewById(R.id.tv_guigeName);
        }

        @Override
        protected void onBindData(CarEntry entity) {
            // A null entity leaves every view as it was, so a reused row keeps its previous
            // contents.
            if(entity != null){
                tvTitle.setText(TextviewEmpty.dateStr(entity.getGoodsName()));
                // The price is formatted to two decimals behind a yuan sign.
                tvPrice.setText("￥"+ NumberUtils.getNewDoubleString(entity.getNowPrice(),2));

                // The quantity falls back to 1 when goodsNo is empty: an empty value shows x 1,
                // while a goodsNo of 3 shows x 3.
                if(TextUtils.isEmpty(entity.getGoodsNo())){
                    tvNum.setText("x "+1);
                }else{
                    tvNum.setText("x "+TextviewEmpty.dateStr(entity.getGoodsNo()));
                }
                // Only the first image taken from goodsLogo is loaded, with defult_img passed as
                // the placeholder resource.
                X.image().loadCenterImage(YStringUtils.getFirstImg(entity.getGoodsLogo()), ivDec, R.drawable.defult_img);
                tv_guigeName.setText(entity.getSpecificationName());
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
