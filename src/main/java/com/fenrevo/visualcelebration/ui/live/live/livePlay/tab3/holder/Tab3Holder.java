/*
 * Binds one RankingEntity row into item_live_play_tab3_item, showing avatar, nickname and a
 * formatted contribution. onBindData styles each row by its adapter position. The first three rows
 * show an image in ivPm instead of a number, and every later row shows its 1-based place in
 * tvIndex.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePlay.tab3.holder;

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

public class Tab3Holder extends YViewHolderPack {


    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_live_play_tab3_item;
    }

    private class ViewHolder extends YViewHolder<RankingEntity> {

        protected TextView tvIndex;
        protected ImageView ivPm;
        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvNum;

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            tvIndex = (TextView) view.findViewById(R.id.tv_index);
            ivPm = (ImageView) view.findViewById(R.id.iv_pm);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        protected void onBindData(RankingEntity entity) {
            if (entity != null) {
                // Each branch sets visibility and both text colours because holders are recycled
                // and keep whatever an earlier position left; without a setter, a top-three style
                // would leak into later rows.
                switch (getAdapterPosition()) {
                    case 0:
                        // INVISIBLE, not GONE, keeps the index's space in the layout.
                        tvIndex.setVisibility(View.INVISIBLE);
                        ivPm.setVisibility(View.VISIBLE);
                        ivPm.setImageResource(R.mipmap.ic_dym);
                        // Position 0 has a colour of its own; positions 1 and 2 share a different
                        // one.
                        tvName.setTextColor(0xFF235CA9);
                        tvNum.setTextColor(0xFF235CA9);
                        break;
                    case 1:
                        tvIndex.setVisibility(View.INVISIBLE);
                        ivPm.setVisibility(View.VISIBLE);
                        ivPm.setImageResource(R.mipmap.ic_dem);
                        tvName.setTextColor(0xFF9AC5FF);
                        tvNum.setTextColor(0xFF9AC5FF);
                        break;
                    case 2:
                        tvIndex.setVisibility(View.INVISIBLE);
                        ivPm.setVisibility(View.VISIBLE);
                        ivPm.setImageResource(R.mipmap.ic_dsm);
                        tvName.setTextColor(0xFF9AC5FF);
                        tvNum.setTextColor(0xFF9AC5FF);
                        break;
                    default:
                        tvIndex.setVisibility(View.VISIBLE);
                        // The badge image is not cleared here; hiding the view is what stops a
                        // stale top-three image from showing.
                        ivPm.setVisibility(View.INVISIBLE);
                        tvName.setTextColor(0xFF333333);
                        tvNum.setTextColor(0xFF333333);
                        // Positions are zero-based, so the row at position 3 shows "4".
                        tvIndex.setText(String.valueOf(getAdapterPosition() + 1));
                        break;
                }

                // Loads the head image as a circle into ivHead and passes R.mipmap.default_head
                // with it.
                X.image().loadCircleImage(entity.getHeadImg(), ivHead, R.mipmap.default_head);
                tvName.setText(entity.getNickname());
                tvNum.setText(NumberUtils.getStringByIntOrDouble(entity.getContribution()));
            }
        }
    }
}
