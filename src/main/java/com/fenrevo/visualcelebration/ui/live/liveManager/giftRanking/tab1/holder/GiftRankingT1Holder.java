/*
 * Binds RankingEntity items into gift-ranking rows, giving the row at adapter position 0 an extra
 * set of visible views and every later row a plainer look. The framework builds a ViewHolder for
 * the layout given by getLayout; initView looks up the views once, and onBindData fills them from
 * the entity and the row's adapter position.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.giftRanking.tab1.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.RankingEntity;

public class GiftRankingT1Holder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_live_manager_gift_rangking_tab1;
    }

    private class ViewHolder extends YViewHolder<RankingEntity> {

        protected View viewTemp;
        protected ImageView ivHead;
        protected ImageView ivHg;
        protected LinearLayout llState1;
        protected TextView tvNum1;
        protected LinearLayout llState2;
        protected TextView tvNum2;
        protected TextView tvName;
        protected TextView tvState;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            viewTemp = itemView.findViewById(R.id.view_temp);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivHg = itemView.findViewById(R.id.iv_hg);
            llState1 = itemView.findViewById(R.id.ll_state_1);
            llState2 = itemView.findViewById(R.id.ll_state_2);
            tvName = itemView.findViewById(R.id.tv_name);
            tvState = itemView.findViewById(R.id.tv_state);
            tvNum1 = itemView.findViewById(R.id.tv_num_1);
            tvNum2 = itemView.findViewById(R.id.tv_num_2);
        }

        @Override
        protected void onBindData(RankingEntity entity) {
            // A null entity returns early and leaves the recycled row showing its previous data.
            if (entity == null) return;
            // The first-row styling and the rank text come from the adapter position, not the
            // entity, so they follow list order.
            boolean first = getAdapterPosition() == 0;
            if (first) {
                viewTemp.setVisibility(View.VISIBLE);
                ivHg.setVisibility(View.VISIBLE);
                // llState1 and llState2 swap with INVISIBLE, so they keep their space in the
                // layout, while viewTemp and ivHg use GONE and give theirs up; each branch sets
                // all four views so a recycled holder keeps none of the other state.
                llState1.setVisibility(View.VISIBLE);
                llState2.setVisibility(View.INVISIBLE);
            }
            else {
                viewTemp.setVisibility(View.GONE);
                ivHg.setVisibility(View.GONE);
                llState1.setVisibility(View.INVISIBLE);
                llState2.setVisibility(View.VISIBLE);
            }
            // Turns the 0-based position into a 1-based rank string (position 0 gives "1",
            // position 11 gives "12") and passes it with fill "0" and length 2; both number views
            // get the same text, and only the visible container shows it.
            String num = YStringUtils.getFillStartString((getAdapterPosition() + 1) + "", "0", 2);
            tvNum1.setText(num);
            tvNum2.setText(num);

            X.image().loadCircleImage(entity.getHeadImg(), ivHead, R.mipmap.default_head);
            tvName.setText(entity.getNickname());
            tvState.setText("贡献值：" + NumberUtils.getStringByIntOrDouble(entity.getContribution()));
        }

        @Override
        public void onClick(View view) {

        }
    }
}
