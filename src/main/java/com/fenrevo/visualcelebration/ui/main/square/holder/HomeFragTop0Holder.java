/*
 * Navigation row at the top of the square home list, with three fixed entries that each open their
 * own screen. All of its content comes from the item_square_home_top_0 layout, so binding does
 * nothing; the empty BaseItemData the fragment puts at index 0 only makes the row exist. The inner
 * ViewHolder finds the views once in initView and registers itself as the click listener for the
 * three entries.
 */
package com.fenrevo.visualcelebration.ui.main.square.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.square.ClassificationGoods.ClassificationGoodsActivity;
import com.fenrevo.visualcelebration.ui.square.goodChiZui.list.GoodChiZuiActivity;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifeType.MyLifeActivity;

public class HomeFragTop0Holder extends YViewHolderPack  {
    protected View rootView;
    protected TextView tvHcz;
    protected TextView tvLife;
    protected TextView tvMall;

    @Override
    protected YViewHolder create(View v, YRecyclerViewAdapter adapter) {
        return new ViewHolder(v,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_square_home_top_0;
    }

     private class ViewHolder extends YViewHolder<BaseItemData> implements View.OnClickListener {
        protected ImageView picPoint;
        protected View rootView;
        protected TextView tvTitle;
        protected TextView tvProgress;
        protected TextView tvHcz;
        protected TextView tvLife;
        protected TextView tvMall;

        public ViewHolder(View v, YRecyclerViewAdapter adapter) {
            super(v, adapter);
        }

        /**
         * picPoint, tvTitle and tvProgress are only looked up. Only the three entry views get this
         * holder as their click listener, so onClick sees just those ids.
         */
        @Override
        protected void initView(View v) {
            picPoint = (ImageView) v.findViewById(R.id.pic_point);
            tvTitle = (TextView) v.findViewById(R.id.tv_title);
            tvProgress = (TextView) v.findViewById(R.id.tv_progress);
            tvHcz = (TextView) v.findViewById(R.id.tv_hcz);
            tvHcz.setOnClickListener(this);
            tvLife = (TextView) v.findViewById(R.id.tv_life);
            tvLife.setOnClickListener(this);
            tvMall = (TextView) v.findViewById(R.id.tv_mall);
            tvMall.setOnClickListener(this);
        }

        /**
         * There is nothing to bind: the labels are static in the layout, so the data argument is
         * ignored.
         */
        @Override
        protected void onBindData(BaseItemData data) {
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id: tv_hcz opens GoodChiZuiActivity, tv_life opens MyLifeActivity
            // and tv_mall opens ClassificationGoodsActivity. None of them passes extras, and any
            // other id does nothing.
            if (v.getId()==R.id.tv_hcz){
                HomeFragTop0Holder.this.mContext.startActivity(new Intent(HomeFragTop0Holder.this.mContext, GoodChiZuiActivity.class));
            }else if (v.getId()==R.id.tv_life){
                HomeFragTop0Holder.this.mContext.startActivity(new Intent(HomeFragTop0Holder.this.mContext, MyLifeActivity.class));

            }else if (v.getId()==R.id.tv_mall){
                HomeFragTop0Holder.this.mContext.startActivity(new Intent(HomeFragTop0Holder.this.mContext, ClassificationGoodsActivity.class));

            }
        }
    }
}
