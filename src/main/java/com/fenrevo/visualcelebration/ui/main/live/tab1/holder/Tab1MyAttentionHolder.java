/*
 * Draws the followed-streams section: a count line, a link to the full follow list and up to two
 * live cards. onBindData rebuilds the cards on every bind from the BaseItemData that LiveFragment
 * filled from the attention request. In it, baseData holds the entities and baseIndex the number
 * of people live. Each card stores its entity as its tag, so its own click listener can open that
 * stream.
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
import com.fenrevo.visualcelebration.ui.live.liveMyFollow.LiveMyFollowActivity;
import com.fenrevo.visualcelebration.utils.LiveTimeUtils;

import java.util.List;

public class Tab1MyAttentionHolder extends YViewHolderPack {


    @Override
    public int getLayout() {
        return R.layout.item_main_live_tab1_myattention;
    }

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter pack) {
        return new ViewHolder(view, pack);
    }

    private class ViewHolder extends YViewHolder<BaseItemData> implements View.OnClickListener {

        protected LinearLayout llGz;
        protected TextView tvGzNum;
        protected TextView tvMoreGz;

        public ViewHolder(View itemView, YRecyclerViewAdapter pack) {
            super(itemView, pack);
        }

        @Override
        protected void initView(View view) {
            tvGzNum = view.findViewById(R.id.tv_gz_num);
            tvMoreGz = view.findViewById(R.id.tv_more_gz);
            tvMoreGz.setOnClickListener(this);
            llGz = view.findViewById(R.id.ll_gz);
        }

        @Override
        protected void onBindData(BaseItemData baseData) {

            // Cleared before rebuilding, since two fresh cards are inflated on each bind.
            llGz.removeAllViews();

            List<LivePlayEntity> list = (List<LivePlayEntity>) baseData.getBaseData();
            // The live count that LiveFragment copied from onliveSize.
            int index = baseData.getBaseIndex();
            if (!EmptyUtils.isEmpty(list)) {
                // Once the list is non-empty, two cards are always built. Each cover is half the
                // screen width minus 42dp, with its height from getMapHeight using 169 and 102,
                // unlike the 168 and 92 used for the list cards.
                for (int i = 0; i < 2; i++) {
                    View view = LayoutInflater.from(Tab1MyAttentionHolder.this.mContext).inflate(R.layout.item_main_live_tab1_live_gz_item, llGz, false);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LivePlayActivity.startActivity(Tab1MyAttentionHolder.this.mContext, (LivePlayEntity) v.getTag());
                        }
                    });
                    llGz.addView(view);
                    ImageView iv_logo = view.findViewById(R.id.iv_logo);
                    int w = (int) (YScreenUtils.getScreenWidth(Tab1MyAttentionHolder.this.mContext) - YScreenUtils.dip2px(Tab1MyAttentionHolder.this.mContext, 42)) / 2;
                    int h = (int) NumberUtils.getMapHeight(w, 169, 102);
                    ViewSizeUtils.setSize(iv_logo, 0, h, w);
                }

                // With a non-empty list this always holds, so the first card is always filled.
                if (list.size() > 0) {
                    View item1 = llGz.getChildAt(0);
                    setMyAttentionItem(item1, list.get(0));
                }

                if (list.size() > 1) {
                    View item2 = llGz.getChildAt(1);
                    setMyAttentionItem(item2, list.get(1));
                } else {
                    View item2 = llGz.getChildAt(1);
                    item2.setVisibility(View.INVISIBLE);
                }

                // Zero or negative counts show nothing; an index of 3 shows "3个人正在直播…".
                if (index < 1) {
                    tvGzNum.setText("");
                } else {
                    tvGzNum.setText(String.format("%d个人正在直播…", index));
                }

            } else {
                // An empty list clears the count line even if index is above zero.
                tvGzNum.setText("");
            }

        }

        /**
         * The tag carries the entity to the card's click listener, which reads it back with
         * getTag.
         */
        private void setMyAttentionItem(View view, LivePlayEntity item) {
            view.setTag(item);
            ImageView iv_logo = view.findViewById(R.id.iv_logo);
            TextView tv_time = view.findViewById(R.id.tv_time);
            ImageView iv_head = view.findViewById(R.id.iv_head);
            TextView tv_name = view.findViewById(R.id.tv_name);

            GlideUtils.loadTopRoundImage(item.getImage(), iv_logo, R.mipmap.bg_live_default, (int) YScreenUtils.dip2px(Tab1MyAttentionHolder.this.mContext, 5));
            X.image().loadCircleImage(item.getHeadImg(), iv_head, R.mipmap.default_head);
            tv_name.setText(item.getShowName());
            if (item.isPlay()) {
                // Same label and time pattern as LiveNewPlayAdapter uses for its cards.
                tv_time.setText("开播时长：" + LiveTimeUtils.getPlayTime(MyTime.getDateToLong("yyyy-MM-dd HH:mm:ss.SSS", item.getStartTime())));
            } else {
                tv_time.setText("未开播");
            }
        }

        @Override
        public void onClick(View v) {
            // Only the more link is routed here; the cards have their own listeners.
            if (v.getId() == R.id.tv_more_gz) {
                Tab1MyAttentionHolder.this.mContext.startActivity(new Intent(Tab1MyAttentionHolder.this.mContext, LiveMyFollowActivity.class));
            }
        }

        @Override
        public void onRefresh() {

        }
    }
}
