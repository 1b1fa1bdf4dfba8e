/*
 * Binds one live entry to a grid cell: a cover image with rounded top corners, the show name, and
 * either the formatted start time or a not-started label. The cover is sized once per holder from
 * the screen width, at half the width less 36dp. Tapping the cell opens LivePlayActivity with the
 * bound entry.
 */
package com.fenrevo.visualcelebration.ui.live.liveLatelyPlay.holder;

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

public class LiveLatelyPlayHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View convertView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(convertView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_live_lately_play;
    }

    private class ViewHolder extends YViewHolder<LivePlayEntity> {

        protected ImageView ivLogo;
        protected TextView tvName;
        protected TextView tvTime;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void onClick(View v) {
            // itemData is the entity last bound to this holder.
            LivePlayActivity.startActivity(mContext,itemData);
        }

        @Override
        protected void initView(View convertView) {
            ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            tvTime = (TextView) convertView.findViewById(R.id.tv_time);

            // Cell width is half of the screen width minus 36dp. For example, a 1080px screen at
            // density 3 gives (1080 - 108) / 2 = 486px; the height then comes from getMapHeight
            // with that width, 169.0 and 102.0.
            int i = (int) (YScreenUtils.getScreenWidth(mContext) - YScreenUtils.dip2px(mContext,36))/2;
            int mapHeight = (int) NumberUtils.getMapHeight(i, 169.0, 102.0);
            ViewSizeUtils.setSize(ivLogo,0,mapHeight,i);
        }

        @Override
        protected void onBindData(LivePlayEntity data) {
            if(data!=null){
                GlideUtils.loadTopRoundImage(data.getImage(),ivLogo,R.mipmap.bg_live_default, (int) YScreenUtils.dip2px(mContext,5));
                tvName.setText(data.getShowName());

                // The start time is parsed only for playing entries, using the pattern yyyy-MM-dd
                // HH:mm:ss.SSS, and LiveTimeUtils formats the resulting milliseconds for display.
                if(data.isPlay()){
                    long dateToLong = MyTime.getDateToLong("yyyy-MM-dd HH:mm:ss.SSS", data.getStartTime());
                    String s = LiveTimeUtils.getPlayTime(dateToLong);

                    tvTime.setText("开播时间："+s);
                }else {
                    tvTime.setText("未开播");
                }
            }
        }
    }
}
