/*
 * Binds one followed live room to a recycler row: YViewHolderPack supplies the item layout and
 * builds the inner ViewHolder. The holder's initView looks up the row views once and sizes the
 * cover image, and its onBindData fills those views from a LivePlayEntity each time a row is
 * bound. Clicking the tv_cancel area posts an EventBus event carrying the row's entity, so a
 * subscriber can act on that room; a click on any other view routed to the same listener opens
 * LivePlayActivity for the entity.
 */
package com.fenrevo.visualcelebration.ui.live.liveMyFollow.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.renvaren.base.utils.NumberUtils;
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

public class LiveMyFollowHolder extends YViewHolderPack {

    /**
     * Each inflated row gets its own ViewHolder instance, which keeps the view references found in
     * initView.
     */
    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_live_my_follow;
    }

    /**
     * View references are set once in initView and reused by onBindData, so rebinding a recycled
     * row only changes its content.
     */
    private class ViewHolder extends YViewHolder<LivePlayEntity> implements View.OnClickListener {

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
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    MyEventEntity myEventEntity = new MyEventEntity(AppMyEventType.CALL_Refresh_LiveMyFollow_GZ);
                    // itemData is the entity from the most recent onBindData, so the event carries
                    // the room this row currently shows.
                    myEventEntity.setData(itemData);
                    EventBus.getDefault().post(myEventEntity);
                    break;
                default:
                    LivePlayActivity.startActivity(mContext, itemData);
                    break;
            }
        }

        @Override
        protected void initView(View itemView) {
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvFsNum = (TextView) itemView.findViewById(R.id.tv_fs_num);
            tvCancel = (RelativeLayout) itemView.findViewById(R.id.tv_cancel);
            // Only the cancel area is given this click listener here.
            tvCancel.setOnClickListener(this);
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tvStateOff = (TextView) itemView.findViewById(R.id.tv_state_off);
            tvStateOn = (TextView) itemView.findViewById(R.id.tv_state_on);
            // The cover width is 40% of the screen width, e.g. 432 px on a 1080 px wide screen,
            // and the height is derived from that width by NumberUtils.getMapHeight with the pair
            // 670.0 and 370.0; this runs once per holder, not on every bind.
            int width = (int) (YScreenUtils.getScreenWidth(mContext) * 0.4);
            int height = (int) NumberUtils.getMapHeight(width, 670.0, 370.0);
            ViewSizeUtils.setSize(ivLogo, 1, height, width);
        }

        @Override
        protected void onBindData(LivePlayEntity itemData) {
            // A null item returns before any view is touched, so the row keeps whatever the
            // previous binding put there.
            if (itemData == null) {
                return;
            }
            // R.mipmap.default_head is passed as the fallback image for the avatar.
            X.image().loadCircleImage(itemData.getHeadImg(), ivHead, R.mipmap.default_head);
            tvTitle.setText(itemData.getNickname());
            tvFsNum.setText(String.format("粉丝%d位", itemData.getFans()));
            // The corner radius is 5 dp converted to pixels, e.g. 10 px at a density of 2.0.
            X.image().loadRoundImage(itemData.getImage(), ivLogo, R.mipmap.bg_live_default, (int) YScreenUtils.dip2px(mContext, 5));
            // INVISIBLE rather than GONE keeps the hidden badge's space, so the row layout does
            // not shift when the play state differs between bindings.
            if (itemData.isPlay()) {
                tvStateOn.setVisibility(View.VISIBLE);
                tvStateOff.setVisibility(View.INVISIBLE);
            } else {
                tvStateOn.setVisibility(View.INVISIBLE);
                tvStateOff.setVisibility(View.VISIBLE);
            }
        }
    }
}
