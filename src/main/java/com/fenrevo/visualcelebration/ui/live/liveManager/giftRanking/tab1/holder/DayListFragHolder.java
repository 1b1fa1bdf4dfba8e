/*
 * Binds BaseBean rows of a recycler list, showing one layout section for the row at adapter
 * position 0 and another for every later row. The framework builds a ViewHolder for the layout
 * given by getLayout; initView looks up the views once, and onBindData sets them each time a row
 * is bound.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.giftRanking.tab1.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.base.BaseBean;

/**
 * 今日榜
 */
@Deprecated
public class DayListFragHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_frag_zhibo_daylist; // 子布局
    }

    /** 基础Holder */
    private class ViewHolder extends YViewHolder<BaseBean> implements View.OnClickListener {

        protected View rootView;
        /**
         * Views ending in 0 belong to the first-row section, relatFrist; the others belong to
         * relatOther, which every later row uses.
         */
        protected ImageView ivHead0, ivHead;
        protected RelativeLayout relatFrist, relatOther;
        protected TextView tvName0, tvNumber, tvMonry, tvMoney0, tvMoney;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        /**
         * Both head images send their clicks to this holder's onClick, which tells them apart by
         * view id.
         */
        @Override
        protected void initView(View itemView) {
            ivHead0 = itemView.findViewById(R.id.iv_head0);
            ivHead0.setOnClickListener(this);
            relatFrist = itemView.findViewById(R.id.relat_frist);
            tvName0 = itemView.findViewById(R.id.tv_name0);
            tvMoney0 = itemView.findViewById(R.id.tv_money0);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivHead.setOnClickListener(this);
            tvNumber = itemView.findViewById(R.id.tv_number);
            relatOther = itemView.findViewById(R.id.relat_other);
            tvMonry = itemView.findViewById(R.id.tv_monry);
            tvMoney = itemView.findViewById(R.id.tv_money);
        }

        @Override
        protected void onBindData(BaseBean bean) {
            // A null item returns early, so the row keeps whatever text and visibility it was last
            // bound with.
            if (bean == null) return;
            // Each branch sets the visibility of both sections, so a recycled holder that moves
            // between position 0 and a later position never shows both at once.
            if (getAdapterPosition() == 0) {
                relatFrist.setVisibility(View.VISIBLE);
                relatOther.setVisibility(View.GONE);
                tvMoney0.setText("贡献值：1000");
                tvName0.setText("名称");
            } else {
                relatOther.setVisibility(View.VISIBLE);
                relatFrist.setVisibility(View.GONE);
                tvMoney.setText("贡献值：1000");
                tvNumber.setText("名称");
            }

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_head0:

                    break;
                case R.id.iv_head:

                    break;
            }
        }
    }
}
