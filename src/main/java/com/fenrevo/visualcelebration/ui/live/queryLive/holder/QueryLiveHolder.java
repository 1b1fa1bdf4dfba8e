/*
 * Provides the cell layout and view holders for the live search grid. Each holder sizes its cover
 * image once, when it is created, to half the usable screen width, then on each bind shows the
 * cover, the name and either the elapsed play time or a not-started label. Tapping a cell opens
 * the play screen with the entity last bound to that holder.
 */
package com.fenrevo.visualcelebration.ui.live.queryLive.holder;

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

public class QueryLiveHolder extends YViewHolderPack
{

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter recyclerViewAdapter)
    {
        return new ViewHolder(view, recyclerViewAdapter);
    }

    @Override
    public int getLayout()
    {
        return R.layout.item_query_live;
    }

    private class ViewHolder extends YViewHolder<LivePlayEntity>
    {

        protected ImageView ivLogo;
        protected TextView tvName;
        protected TextView tvTime;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter)
        {
            super(itemView, adapter);
        }

        @Override
        public void onClick(View v)
        {
            // itemData is the entity from the most recent onBindData, so the play screen opens for
            // the cell as it is currently shown.
            LivePlayActivity.startActivity(mContext, itemData);
        }

        @Override
        protected void initView(View itemView)
        {
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            // Screen width minus 36dp, halved for two columns; for example, 1080px at density 3
            // gives (1080 - 108) / 2 = 486px, and the cast applies before the integer division.
            int width = (int) (YScreenUtils.getScreenWidth(mContext) - YScreenUtils.dip2px(mContext, 36)) / 2;
            int height = (int) NumberUtils.getMapHeight(width, 169, 102);
            // Sizing happens once per holder rather than on each bind, so every cell's cover keeps
            // the same dimensions.
            ViewSizeUtils.setSize(ivLogo, 0, height, width);
        }

        @Override
        protected void onBindData(LivePlayEntity data)
        {
            // A null entity skips binding and leaves whatever the views showed before.
            if (data != null)
            {
                // Rounds only the top corners by 5dp and falls back to the default live image.
                GlideUtils.loadTopRoundImage(data.getImage(), ivLogo, R.mipmap.bg_live_default, (int) YScreenUtils.dip2px(mContext, 5));
                tvName.setText(data.getShowName());
                if (data.isPlay()) {
                    // The start time must match the millisecond pattern for the parse to succeed;
                    // the parsed time is then turned into the elapsed-play text.
                    tvTime.setText(LiveTimeUtils.getPlayTime(MyTime.getDateToLong("yyyy-MM-dd HH:mm:ss.SSS", data.getStartTime())));
                } else {
                    tvTime.setText("未开播");
                }
            }
        }
    }
}
