/*
 * Supplies the row layout and view holder for a list of selectable map addresses. Each row shows
 * its entity's address. Tapping a row posts that entity on the default EventBus under the
 * select-point event type, then closes the screen hosting the list, so the choice reaches
 * whichever subscriber listens for that type.
 */
package com.fenrevo.visualcelebration.ui.map.baidu.selectPoint.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.map.entity.SelectPointEntity;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

/**
 * 选择地点列表
 */

public class SelectPointHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_select_baidu_address;
    }

    private class ViewHolder extends YViewHolder<SelectPointEntity> {

        protected TextView tvTitle;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void onClick(View v) {
            // The event carries the row's bound data, so subscribers get the whole entity rather
            // than just the displayed address text.
            MyEventEntity event = new MyEventEntity(AppMyEventType.CALL_Select_Map_Point_Address);
            event.setData(itemData);
            EventBus.getDefault().post(event);

            // The picker screen closes right after posting, so one tap both delivers the choice
            // and leaves the list.
            ActivityUtils.asActivity(SelectPointHolder.this.mContext).finish();
        }

        @Override
        protected void initView(View itemView) {
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }

        @Override
        protected void onBindData(SelectPointEntity entity) {
            // A null entity leaves whatever text the recycled row already shows.
            if (entity != null) {
                tvTitle.setText(entity.getAddress());
            }
        }
    }
}
