/*
 * Binds RankingEntity items into plain ranking rows with a rank number, head image, nickname and
 * contribution, and no special case for position 0. initView looks up the views once, and
 * onBindData fills them on each bind.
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

public class GiftRankingT1ItemHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_live_manager_gift_rangking_tab1_item;
    }

    private class ViewHolder extends YViewHolder<RankingEntity> {

        protected TextView tvNum2;
        protected LinearLayout llState2;
        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvState;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            tvNum2 = itemView.findViewById(R.id.tv_num_2);
            llState2 = itemView.findViewById(R.id.ll_state_2);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvState = itemView.findViewById(R.id.tv_state);
        }

        @Override
        protected void onBindData(RankingEntity entity) {
            // A null entity returns early and leaves the row showing its previous data.
            if (entity == null) return;
            // llState2 is made visible on every bind, whatever the position.
            llState2.setVisibility(View.VISIBLE);
            // The rank is the adapter position plus one (position 0 gives "1", position 9 gives
            // "10"), passed with fill "0" and length 2.
            String num = YStringUtils.getFillStartString((getAdapterPosition() + 1) + "", "0", 2);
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
