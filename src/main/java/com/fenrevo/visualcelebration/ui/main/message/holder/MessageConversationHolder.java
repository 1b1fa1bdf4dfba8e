package com.fenrevo.visualcelebration.ui.main.message.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.util.DateUtils;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.message.MessageTypeSettingEntity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.message.MessageSettingUtils;
import com.fenrevo.visualcelebration.utils.message.MessageStateUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

/**
 * 首页会话：好友单聊和群聊，滑出置顶、删除
 */
public class MessageConversationHolder extends YViewHolderPack {
    @Override
    public int getLayout() {
        return R.layout.item_main_message_conversation_item;
    }

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    private class ViewHolder extends YViewHolder<EMConversation> {
        protected ImageView ivHead;
        protected TextView tvMsgNum;
        protected TextView tvTitle;
        protected TextView tvTime;
        protected TextView tvMsg;
        protected TextView tvSetTop;

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View itemView) {
            ivHead = itemView.findViewById(R.id.iv_head);
            tvMsgNum = itemView.findViewById(R.id.tv_msgNum);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMsg = itemView.findViewById(R.id.tv_msg);
            tvSetTop = itemView.findViewById(R.id.tv_set_top);
            tvSetTop.setOnClickListener(this);
            itemView.findViewById(R.id.tv_del).setOnClickListener(this);
            itemView.findViewById(R.id.ll_root).setOnClickListener(this);
        }

        private boolean isGroup() {
            return itemData.getType() == EMConversation.EMConversationType.GroupChat;
        }

        @Override
        protected void onBindData(EMConversation item) {
            // 用户和群的名称、头像都缓存在会话设置里
            EaseUserUtils.setUserAvatar(mContext, item.conversationId(), ivHead);
            EaseUserUtils.setUserNick(item.conversationId(), tvTitle);
            int unread = item.getUnreadMsgCount();
            tvMsgNum.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
            tvMsgNum.setText(unread > 99 ? "99+" : String.valueOf(unread));
            EMMessage lastMessage = item.getLastMessage();
            if (lastMessage != null) {
                tvMsg.setText(EaseSmileUtils.getSmiledText(mContext, EaseCommonUtils.getMessageDigest(lastMessage, mContext)), TextView.BufferType.SPANNABLE);
                tvTime.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            }
            MessageTypeSettingEntity entity = MessageSettingUtils.getMessageTypeSettingEntity(item.conversationId());
            tvSetTop.setText(entity.isStickTop() ? "取消置顶" : "置顶");
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_set_top) {
                MessageTypeSettingEntity entity = MessageSettingUtils.getMessageTypeSettingEntity(itemData.conversationId());
                MessageStateUtils.setTop(mContext, entity.getId(), isGroup() ? "2" : "1", entity.isStickTop(), new RunnablePack() {
                    @Override
                    public void work() {
                        EventBus.getDefault().post(new MyEventEntity(AppMyEventType.CALL_Refresh_Message_Conversation_List));
                    }
                });
            } else if (v.getId() == R.id.tv_del) {
                EMClient.getInstance().chatManager().deleteConversation(itemData.conversationId(), false);
                remove();
            } else if (isGroup()) {
                UserInfoUtils.startChatGroupActivity(ActivityUtils.asActivity(mContext), itemData.conversationId(), null, null);
            } else {
                UserInfoUtils.startChatActivity(ActivityUtils.asActivity(mContext), itemData.conversationId(), null, null);
            }
        }
    }
}
