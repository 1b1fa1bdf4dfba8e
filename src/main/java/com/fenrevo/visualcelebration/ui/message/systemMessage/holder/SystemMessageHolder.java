/*
 * Binds one system message row: the inner ViewHolder finds its four views in initView, fills
 * title, time, describe text and unread dot in onBindData, and on tap marks the message read and
 * opens a web title page with the message's content.
 */
package com.fenrevo.visualcelebration.ui.message.systemMessage.holder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvaren.base.ui.loadWebTitle.LoadWebTitleActivity;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.message.SysMsgEntity;
import com.fenrevo.visualcelebration.utils.message.MessageStateUtils;

public class SystemMessageHolder extends YViewHolderPack {
    @Override
    public int getLayout() {
        return R.layout.item_system_message;
    }


    @Override
    protected YViewHolder create(View v, YRecyclerViewAdapter recyclerViewAdapter) {
        return new ViewHolder(v, recyclerViewAdapter);
    }

    private class ViewHolder extends YViewHolder<SysMsgEntity> {
        private TextView tv_title;
        protected TextView tvTime;
        protected TextView tvMsg;
        protected TextView tv_msgPoint;


        public ViewHolder(View convertView, YRecyclerViewAdapter recyclerViewAdapter) {
            super(convertView, recyclerViewAdapter);

        }
        //消息设为已读,跳转详情
        @Override
        public void onClick(View view) {
            // The detail screen is started right after this call, with no callback passed; "title"
            // is the fixed page heading, while "title2" and "content" carry this message's title
            // and raw describe text.
            MessageStateUtils.getSysMsgDetail(mContext,itemData.getId(),null);
            mContext.startActivity(new Intent(mContext, LoadWebTitleActivity.class)
                    .putExtra("title","详情")
                    .putExtra("title2",itemData.getTitle())
                    .putExtra("content",itemData.getDescribe())
            );
        }

        @Override
        protected void initView(View itemView) {
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvMsg = (TextView) itemView.findViewById(R.id.tv_msg);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_msgPoint = (TextView) itemView.findViewById(R.id.tv_msgPoint);
        }

        @Override
        protected void onBindData(SysMsgEntity data) {
            //标题
            tv_title.setText(data.getTitle());
            //日期
            tvTime.setText(data.getCreateTime());
            //内容
            tvMsg.setText(data.getDescribe());
            //消息点图片
            if (data.isRead()) {
                // Each of the four views is set on every bind, so a reused row keeps nothing from
                // its last message; INVISIBLE keeps the dot's space so the text does not shift.
                tv_msgPoint.setVisibility(View.INVISIBLE);
            } else {
                tv_msgPoint.setVisibility(View.VISIBLE);
            }
        }
    }
}
