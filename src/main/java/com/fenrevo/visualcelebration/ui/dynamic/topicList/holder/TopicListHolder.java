/*
 * Row type for the topic list: it names the item layout and builds a view holder that shows a
 * topic's title. Tapping a row posts the row's TopicListEntity on the default EventBus under
 * CALL_Select_Topic_Entity. It then finishes the hosting activity. A screen that subscribes to
 * that event receives the chosen topic.
 */
package com.fenrevo.visualcelebration.ui.dynamic.topicList.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.TopicListEntity;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

public class TopicListHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View v, YRecyclerViewAdapter adapter) {
        // Each row gets its own ViewHolder, which wraps the inflated view and the adapter.
        return new ViewHolder(v, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_dynamic_topic;
    }

    private class ViewHolder extends YViewHolder<TopicListEntity> {

        protected TextView tvTitle;

        public ViewHolder(View v, YRecyclerViewAdapter adapter) {
            super(v, adapter);
        }

        @Override
        public void onClick(View v) {
            // Hand the chosen topic back to the caller, then close the list
            MyEventEntity event = new MyEventEntity(AppMyEventType.CALL_Select_Topic_Entity);
            // itemData is the entity bound to this row. The event is posted before finish, so it
            // goes out while the list screen still exists.
            event.setData(itemData);
            EventBus.getDefault().post(event);
            // mContext belongs to the outer holder pack and is converted to an Activity so it can
            // be closed.
            ActivityUtils.asActivity(TopicListHolder.this.mContext).finish();
        }

        @Override
        protected void initView(View v) {
            tvTitle = v.findViewById(R.id.tv_title);
        }

        @Override
        protected void onBindData(TopicListEntity bean) {
            // A null entity leaves the title untouched, so a reused row keeps its earlier text.
            if (bean != null) {
                tvTitle.setText(bean.getTitle());
            }
        }
    }
}
