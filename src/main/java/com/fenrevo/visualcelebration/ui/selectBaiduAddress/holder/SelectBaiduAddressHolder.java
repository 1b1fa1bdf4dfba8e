/*
 * Shows one address row in a picker list. When the row is tapped, it sends the chosen address and
 * its coordinates back over EventBus and then closes the hosting activity. The outer pack supplies
 * the row layout and builds the inner holder. The inner holder looks up the title view once, fills
 * it each time a row is bound, and posts the result on click.
 */
package com.fenrevo.visualcelebration.ui.selectBaiduAddress.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.selectBaiduAddress.BaiduAddressPackEntity;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

public class SelectBaiduAddressHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View rootView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(rootView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_select_baidu_address;
    }


    private class ViewHolder extends YViewHolder<BaiduAddressPackEntity> {

        protected TextView tvTitle;

        public ViewHolder(View rootView, YRecyclerViewAdapter adapter) {
            super(rootView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            tvTitle = rootView.findViewById(R.id.tv_title);
        }

        @Override
        protected void onBindData(BaiduAddressPackEntity baiduAddressPackEntity) {
            // A null entry leaves the title showing whatever text the recycled view last held.
            if(baiduAddressPackEntity!=null){
                tvTitle.setText(baiduAddressPackEntity.getAddress());
            }
        }

        @Override
        public void onClick(View v) {

            // Subscribers must read both fields of this CALL_Select_Address event: the message
            // holds the address text and the data holds the LatLng.
            MyEventEntity myEventEntity =  new MyEventEntity(AppMyEventType.CALL_Select_Address);
            myEventEntity.setMsg(itemData.getAddress());
            myEventEntity.setData(itemData.getLatLng());
            EventBus.getDefault().post(myEventEntity);

            // The post is issued before finish, so the event is already on the bus when the picker
            // closes.
            ActivityUtils.asActivity(mContext).finish();
        }

    }
}
