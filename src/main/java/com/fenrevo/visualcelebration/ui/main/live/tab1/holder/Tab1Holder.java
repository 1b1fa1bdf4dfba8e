/*
 * Draws one live entity as a half-width card in the paged part of LiveFragment's two-column list.
 * The holder sizes the cover once when its view is created. On each bind it picks the column
 * spacer from the item's position after the three section rows, then fills image, name and play
 * status. A click opens the playback screen for the bound entity.
 */
package com.fenrevo.visualcelebration.ui.main.live.tab1.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.base.utils.YScreenUtils;
import com.renvaren.base.utils.glide.GlideUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.LivePlayEntity;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.LivePlayActivity;
import com.fenrevo.visualcelebration.utils.LiveTimeUtils;

public class Tab1Holder extends YViewHolderPack {

    /**
     * Number of section rows ahead of the first live item in LiveFragment's adapter. If that count
     * changes without this value, every card's column spacer flips.
     */
    int topCount = 3;

    @Override
    public int getLayout() {
        return R.layout.item_main_live_tab1_live_zb_item;
    }

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter pack) {
        return new ViewHolder(view, pack);
    }

    private class ViewHolder extends YViewHolder<LivePlayEntity> implements View.OnClickListener {

        protected View viewLeft;
        protected ImageView ivLogo;
        protected TextView tvName;
        protected View viewRight;
        protected TextView tvTime;

        public ViewHolder(View itemView, YRecyclerViewAdapter pack) {
            super(itemView, pack);
        }

        @Override
        protected void initView(View view) {
            viewLeft = view.findViewById(R.id.view_left);
            ivLogo = view.findViewById(R.id.iv_logo);
            tvName = view.findViewById(R.id.tv_name);
            viewRight = view.findViewById(R.id.view_right);
            tvTime = view.findViewById(R.id.tv_time);

            // Sized once per holder, because the size depends only on the screen width; a 1080px
            // screen at density 3 gives a 477px wide cover.
            int w = (int) (YScreenUtils.getScreenWidth(Tab1Holder.this.mContext) - YScreenUtils.dip2px(Tab1Holder.this.mContext, 42)) / 2;
            int h = (int) NumberUtils.getMapHeight(w, 168, 92);
            ViewSizeUtils.setSize(ivLogo, 0, h, w);
        }

        @Override
        protected void onBindData(LivePlayEntity item) {
            // Adapter position 3 gives 0 and shows the left spacer; position 4 gives 1 and shows
            // the right one, matching the two grid columns.
            int position = getAdapterPosition() - topCount;
            if (position % 2 == 0) {
                viewLeft.setVisibility(View.VISIBLE);
                viewRight.setVisibility(View.GONE);
            } else {
                viewLeft.setVisibility(View.GONE);
                viewRight.setVisibility(View.VISIBLE);
            }


            GlideUtils.loadTopRoundImage(item.getImage(), ivLogo, R.mipmap.bg_live_default, (int) YScreenUtils.dip2px(Tab1Holder.this.mContext, 5));
            tvName.setText(item.getShowName());
            if (item.isPlay()) {
                // Unlike the other cards in this tab, the duration is shown without a label.
                tvTime.setText(LiveTimeUtils.getPlayTime(MyTime.getDateToLong("yyyy-MM-dd HH:mm:ss.SSS", item.getStartTime())));
            } else {
                tvTime.setText("未开播");
            }
        }

        @Override
        public void onClick(View v) {
            // Opens playback with the entity held as itemData.
            LivePlayActivity.startActivity(Tab1Holder.this.mContext, (LivePlayEntity) itemData);
        }
    }
}
