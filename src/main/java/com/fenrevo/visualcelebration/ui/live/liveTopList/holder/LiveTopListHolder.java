/*
 * Row binder for the ranking list. create builds a ViewHolder for the item_live_top layout, and
 * onBindData fills in the rank, avatar, nickname and contribution from a RankingEntity. The rank
 * comes from the adapter position, so the on-screen order is the order of the loaded data.
 */
package com.fenrevo.visualcelebration.ui.live.liveTopList.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.RankingEntity;

public class LiveTopListHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_live_top;
    }

    /**
     * Holds the four row views that initView looks up, for use by onBindData.
     */
    private class ViewHolder extends YViewHolder<RankingEntity> {

        protected TextView tvIndex;
        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvNum;

        public ViewHolder(View convertView, YRecyclerViewAdapter adapter) {
            super(convertView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvIndex = (TextView) view.findViewById(R.id.tv_index);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        protected void onBindData(RankingEntity data) {
            // A null item leaves the row as it is, so a recycled row keeps whatever it showed
            // before.
            if (data != null) {
                // The adapter position starts at zero, so position 0 shows rank 1.
                int index = getAdapterPosition() + 1;
                tvIndex.setText(String.valueOf(index));
                // the top three are highlighted
                if (index < 4) {
                    // Ranks 1 to 3 (positions 0 to 2) get the highlight colour on all three texts.
                    tvIndex.setTextColor(0xFFFA8444);
                    tvName.setTextColor(0xFFFA8444);
                    tvNum.setTextColor(0xFFFA8444);
                } else {
                    // Both branches set all three colours, so a recycled row that was once in the
                    // top three does not keep the highlight.
                    tvIndex.setTextColor(0xFF333333);
                    tvName.setTextColor(0xFF333333);
                    tvNum.setTextColor(0xFF333333);
                }
                // The avatar is loaded as a circle, with default_head as the fallback image.
                X.image().loadCircleImage(data.getHeadImg(), ivHead, R.mipmap.default_head);
                tvName.setText(data.getNickname());
                tvNum.setText(NumberUtils.getStringByIntOrDouble(data.getContribution()));
            }
        }
    }
}
