/*
 * Binds one entry of the top section: avatar, nickname, fan count, a rounded cover and an on-air
 * or off-air label. Its cancel control does not change any state itself. Instead it posts an event
 * carrying the item on the default EventBus, and LiveLatelyPlayActivity handles that event by
 * asking its presenter to toggle attention. Any other click opens LivePlayActivity with the item.
 */
package com.fenrevo.visualcelebration.ui.live.liveLatelyPlay.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.base.utils.YScreenUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.LivePlayEntity;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.LivePlayActivity;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

public class LiveLatelyPlayTopHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View convertView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(convertView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_live_lately_play_top;
    }

    private class ViewHolder extends YViewHolder<LivePlayEntity> {
        protected ImageView ivHead;
        protected TextView tvTitle;
        protected TextView tvFsNum;
        protected RelativeLayout tvCancel;

        protected ImageView ivLogo;
        protected TextView tvStateOff;
        protected TextView tvStateOn;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void onClick(View v) {
            // Only tv_cancel is given this holder as a listener in initView; every other click
            // that reaches here opens playback.
            if(v.getId() == R.id.tv_cancel){
                MyEventEntity event = new MyEventEntity(AppMyEventType.CALL_Refresh_LiveLatelyPlay_GZ);
                event.setData(itemData);
                EventBus.getDefault().post(event);
            }else {
                LivePlayActivity.startActivity(mContext,itemData);
            }
        }

        @Override
        protected void initView(View convertView) {
            ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
            tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            tvFsNum = (TextView) convertView.findViewById(R.id.tv_fs_num);
            tvCancel = (RelativeLayout) convertView.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);

            ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
            tvStateOff = (TextView) convertView.findViewById(R.id.tv_state_off);
            tvStateOn = (TextView) convertView.findViewById(R.id.tv_state_on);

            ViewSizeUtils.fixedSize(ivLogo,1);
        }

        @Override
        protected void onBindData(LivePlayEntity data) {
            if(data!=null){
                X.image().loadCircleImage(data.getHeadImg(),ivHead,R.mipmap.default_head);
                tvTitle.setText(data.getNickname());
                // The fan count is inserted with %d, so 12 fans reads 粉丝12位.
                tvFsNum.setText(String.format("粉丝%d位",data.getFans()));
                X.image().loadRoundImage(data.getImage(),ivLogo,R.mipmap.bg_live_default, (int) YScreenUtils.dip2px(mContext,10));

                // INVISIBLE rather than GONE keeps both labels' space, so switching between
                // playing and not playing does not shift the layout.
                if(data.isPlay()){
                    tvStateOn.setVisibility(View.VISIBLE);
                    tvStateOff.setVisibility(View.INVISIBLE);
                }else {
                    tvStateOn.setVisibility(View.INVISIBLE);
                    tvStateOff.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
