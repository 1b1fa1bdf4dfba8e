/*
 * Grid cell for one good in the square home list. YViewHolderPack supplies the
 * item_square_home_list layout and creates the inner ViewHolder. That holder finds the views once,
 * binds the title, price and logo image, and its click handler opens the goods detail screen with
 * the bound item's resource id.
 */
package com.fenrevo.visualcelebration.ui.main.square.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.main.square.bean.SqureHomeBean;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.GoodDetialActivity;

public class HomeFragListHolder extends YViewHolderPack  {

    @Override
    protected YViewHolder create(View v, YRecyclerViewAdapter adapter) {
        return new ViewHolder(v,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_square_home_list;
    }
    private class ViewHolder extends YViewHolder<SqureHomeBean.GoodsBean> implements View.OnClickListener  {
        protected View rootView;
        protected ImageView ivBig;
        protected TextView tvDec;
        protected TextView tvMoney;
        protected TextView tvSee;

        public ViewHolder(View v, YRecyclerViewAdapter adapter) {
            super(v, adapter);
        }

        @Override
        protected void initView(View v) {
            // Views are looked up once per holder and reused on every later bind.
            ivBig = (ImageView) v.findViewById(R.id.iv_big);
            tvDec = (TextView) v.findViewById(R.id.tv_dec);
            tvMoney = (TextView) v.findViewById(R.id.tv_money);
            tvSee = (TextView) v.findViewById(R.id.tv_see);

        }

        @Override
        protected void onBindData(SqureHomeBean.GoodsBean data) {
            // A null good leaves the views as they were last bound. Title and price pass through
            // TextviewEmpty.dateStr before display, and pic_wushuju2 is the fallback image for the
            // logo load.
            if (data != null) {
                tvDec.setText(TextviewEmpty.dateStr(data.getTitle()));
                tvMoney.setText(TextviewEmpty.dateStr(data.getPrice()));
                X.image().loadFitImage(data.getLogo(),ivBig,R.mipmap.pic_wushuju2);

            }

        }

        @Override
        public void onClick(View v) {
            // Uses the outer pack's mContext and itemData from YViewHolder, which holds the good
            // this view was last bound to; its resId is passed under the extra key "id".
            HomeFragListHolder.this.mContext.startActivity(new Intent(HomeFragListHolder.this.mContext, GoodDetialActivity.class).putExtra("id",itemData.getResId()));
        }
    }

}
