/*
 * Draws one child service type as a tappable label inside a parent row of the type picker. Tapping
 * it posts a Service_TypeId event that carries the child's id and name, then finishes the activity
 * that hosts the list. Whichever screen listens for that event receives the choice.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.selectList.holder;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial.bean.ServerTypeEntity;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

/**
 * 我的生活列表子模块
 */
public class MyLifeChildHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_mylife_child;
    }

    private class ViewHolder extends YViewHolder<ServerTypeEntity.RecordsBean> implements View.OnClickListener {
        protected View rootView;
        protected RelativeLayout rlRoot;
        protected TextView tvMonth;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            tvMonth = (TextView) itemView.findViewById(R.id.tv_month);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }

        @Override
        public void onClick(View v) {


        }

        @Override
        protected void onBindData(final ServerTypeEntity.RecordsBean itemData) {
            // A null item leaves the label's earlier text and listener untouched.
            if (itemData != null) {
                tvMonth.setText(itemData.getName());
                // The click listener sits on the label itself, not on rlRoot. A new listener is
                // set on each bind, so a recycled label posts the record it now shows.
                tvMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("我的生活","---"+itemData.getName());
                        // The id goes in msg and the name in msg2. The event is posted before
                        // finish is called, so it is sent while the picker is still open.
                        MyEventEntity myEventEntity = new MyEventEntity(AppMyEventType.Service_TypeId);//选择服务回调id
                        myEventEntity.setMsg(itemData.getId());
                        myEventEntity.setMsg2(itemData.getName());
                        EventBus.getDefault().post(myEventEntity);
                        ActivityUtils.asActivity(mContext).finish();
                    }
                });
            }
        }
    }

}
