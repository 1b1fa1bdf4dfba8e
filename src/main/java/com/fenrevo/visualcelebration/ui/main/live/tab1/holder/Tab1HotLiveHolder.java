/*
 * Draws the popular-streams section: a header with two links and a row of three slots. onBindData
 * rebuilds the slots on every bind from the BaseItemData that LiveFragment filled from the
 * hot-live request, places up to three entities and hides unused slots. Each slot stores its
 * entity as its tag, so the slot's own click listener can open that stream. The header links open
 * the hot-anchor screen and the recent-broadcast screen.
 */
package com.fenrevo.visualcelebration.ui.main.live.tab1.holder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.LivePlayEntity;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.LivePlayActivity;
import com.fenrevo.visualcelebration.ui.live.liveHotAnchor.LiveHotAnchorActivity;
import com.fenrevo.visualcelebration.ui.live.liveLatelyPlay.LiveLatelyPlayActivity;

import java.util.List;

public class Tab1HotLiveHolder extends YViewHolderPack {


    @Override
    public int getLayout() {
        return R.layout.item_main_live_tab1_hotlive;
    }

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter pack) {
        return new ViewHolder(view, pack);
    }

    private class ViewHolder extends YViewHolder<BaseItemData> implements View.OnClickListener {

        protected TextView tvMoreRemen;
        protected LinearLayout llRemen;

        public ViewHolder(View itemView, YRecyclerViewAdapter pack) {
            super(itemView, pack);
        }

        @Override
        protected void initView(View view) {
            // Both header links share this holder's onClick, which dispatches on view id.
            tvMoreRemen = view.findViewById(R.id.tv_more_remen);
            tvMoreRemen.setOnClickListener(this);

            llRemen = view.findViewById(R.id.ll_remen);

            // This field is declared further down, next to onClick.
            tv_more_play = view.findViewById(R.id.tv_more_play);
            tv_more_play.setOnClickListener(this);
        }

        @Override
        protected void onBindData(BaseItemData baseData) {
            // The cast assumes LiveFragment stored a List<LivePlayEntity> as baseData.
            List<LivePlayEntity> list = (List<LivePlayEntity>) baseData.getBaseData();
            // Cleared first because the slots are inflated again on every bind; without this, each
            // rebind would add three more.
            llRemen.removeAllViews();
            if (!EmptyUtils.isEmpty(list)) {

                // Always three slots, even for a shorter list, so that child indexes 0, 1 and 2
                // exist whatever the list size.
                for (int i = 0; i < 3; i++) {
                    View view = LayoutInflater.from(Tab1HotLiveHolder.this.mContext).inflate(R.layout.item_main_live_tab1_live_phb_item, llRemen, false);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LivePlayActivity.startActivity(Tab1HotLiveHolder.this.mContext, (LivePlayEntity) v.getTag());
                        }
                    });
                    // INVISIBLE rather than GONE keeps an unused slot's space, so the filled slots
                    // stay in place; with two entries only child 2 stays blank.
                    view.setVisibility(View.INVISIBLE);
                    llRemen.addView(view);
                }

                // the first entry goes in the middle slot, with the crown shown
                if (list.size() > 0) {
                    View view = llRemen.getChildAt(1);
                    view.setVisibility(View.VISIBLE);
                    setHotLiveItem(view, list.get(0), true);
                }

                // The second entry goes to the left slot (child 0) and the third to the right slot
                // (child 2).
                if (list.size() > 1) {
                    View view = llRemen.getChildAt(0);
                    view.setVisibility(View.VISIBLE);
                    setHotLiveItem(view, list.get(1), false);
                }

                if (list.size() > 2) {
                    View view = llRemen.getChildAt(2);
                    view.setVisibility(View.VISIBLE);
                    setHotLiveItem(view, list.get(2), false);
                }
            }
        }

        /**
         * isban controls the crown image; INVISIBLE rather than GONE keeps its space in every
         * slot.
         */
        private void setHotLiveItem(View view, LivePlayEntity item, boolean isban) {
            // The tag carries the entity to the slot's click listener, which reads it back with
            // getTag.
            view.setTag(item);
            ImageView iv_head = view.findViewById(R.id.iv_head);
            ImageView iv_hg = view.findViewById(R.id.iv_hg);
            LinearLayout ll_state_1 = view.findViewById(R.id.ll_state_1);
            LinearLayout ll_state_2 = view.findViewById(R.id.ll_state_2);
            TextView tv_name = view.findViewById(R.id.tv_name);

            X.image().loadCircleImage(item.getHeadImg(), iv_head, R.mipmap.default_head);
            tv_name.setText(item.getNickname());
            iv_hg.setVisibility(isban ? View.VISIBLE : View.INVISIBLE);

            // Exactly one of the two state blocks is visible, chosen by isPlay.
            if (item.isPlay()) {
                ll_state_1.setVisibility(View.VISIBLE);
                ll_state_2.setVisibility(View.INVISIBLE);
            } else {
                ll_state_1.setVisibility(View.INVISIBLE);
                ll_state_2.setVisibility(View.VISIBLE);
            }
        }

        private TextView tv_more_play;

        @Override
        public void onClick(View v) {
            // The recent-broadcast screen is opened with the extra "from" set to "2".
            if (v.getId() == R.id.tv_more_remen) {
                Tab1HotLiveHolder.this.mContext.startActivity(new Intent(Tab1HotLiveHolder.this.mContext, LiveHotAnchorActivity.class));
            } else if (v.getId() == R.id.tv_more_play) {
                Tab1HotLiveHolder.this.mContext.startActivity(new Intent(Tab1HotLiveHolder.this.mContext, LiveLatelyPlayActivity.class).putExtra("from", "2"));
            }
        }

        @Override
        public void onRefresh() {

        }
    }
}
