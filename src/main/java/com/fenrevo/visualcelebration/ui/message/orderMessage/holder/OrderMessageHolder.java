/*
 * Builds the rows of the order-notification list and opens the order a row refers to. The adapter
 * takes its ViewHolder from create and its layout from getLayout. onBindData copies title, time
 * and describe straight into text views and toggles the unread dot, and a tap passes the message
 * id to MessageStateUtils before starting MyOrderDetailsActivity.
 */
package com.fenrevo.visualcelebration.ui.message.orderMessage.holder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.message.SysMsgEntity;
import com.fenrevo.visualcelebration.ui.my.myOrderDetails.MyOrderDetailsActivity;
import com.fenrevo.visualcelebration.utils.message.MessageStateUtils;

public class OrderMessageHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View childView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(childView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_order_message;
    }

    private class ViewHolder extends YViewHolder<SysMsgEntity> {
        protected TextView tvTime;
        protected TextView tvMsg;
        /**
         * Unread marker, visible only while isRead is false.
         */
        protected TextView tv_msgPoint;
        private TextView tv_title;

        public ViewHolder(View childView, YRecyclerViewAdapter adapter) {
            super(childView, adapter);
        }

        @Override
        public void onClick(View v) {
            MessageStateUtils.getSysMsgDetail(mContext, itemData.getId(), null);
            // The order is identified by businessId, not by the message id, and is passed under
            // the extra key "id".
            mContext.startActivity(new Intent(mContext, MyOrderDetailsActivity.class)
                    .putExtra("id", itemData.getBusinessId()));
        }

        @Override
        protected void initView(View childView) {
            tvTime = (TextView) childView.findViewById(R.id.tv_time);
            tvMsg = (TextView) childView.findViewById(R.id.tv_msg);
            tv_title = (TextView) childView.findViewById(R.id.tv_title);
            tv_msgPoint = (TextView) childView.findViewById(R.id.tv_msgPoint);
        }

        @Override
        protected void onBindData(SysMsgEntity data) {
            tv_title.setText(data.getTitle());
            tvTime.setText(data.getCreateTime());
            // describe is shown as it is, with no comma splitting as in the live list.
            tvMsg.setText(data.getDescribe());
            //判断是否已读
            if (data.isRead()) {
                // INVISIBLE keeps the dot's space, so the text does not shift when a message turns
                // read.
                tv_msgPoint.setVisibility(View.INVISIBLE);
            } else {
                tv_msgPoint.setVisibility(View.VISIBLE);
            }
        }
    }
}
