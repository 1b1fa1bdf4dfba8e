package com.fenrevo.visualcelebration.ui.message.greetMessage.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.util.DateUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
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
 * Binds one chat conversation row in the greeting list. The row swipes open to show pin and delete
 * actions.
 */
public class GreetMessageHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_main_message_conversation_item;
    }

    /**
     * Row holder bound to an EMConversation. itemData is the conversation of the row currently
     * shown.
     */
    private class ViewHolder extends YViewHolder<EMConversation> {

        /**
         * 头像
         */
        protected EaseImageView ivHead;
        /**
         * 消息数
         */
        protected TextView tvMsgNum;
        /**
         * 消息红点
         */
        protected TextView tvMsgPoint;
        /**
         * 标题
         */
        protected TextView tvTitle;
        /**
         * 日期
         */
        protected TextView tvTime;
        /**
         * 消息
         */
        protected TextView tvMsg;
        protected LinearLayout llRoot;
        protected TextView tvDel;
        protected TextView tvSetTop;

        protected SwipeMenuLayout swipeMenuLayout;


        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        public void onClick(View v) {
            // Pinning sends the setting id and its current stick-top state. When it completes, an
            // event with code 300116 is posted on the default EventBus; this row's label is only
            // updated on the next bind.
            if (v.getId() == R.id.tv_set_top) {
                //置顶
                MessageTypeSettingEntity entity = MessageSettingUtils.getMessageTypeSettingEntity(itemData.conversationId());
                MessageStateUtils.setTop(mContext, entity.getId(), "1", entity.isStickTop(), new RunnablePack() {
                    @Override
                    public void work() {
                        MyEventEntity myEventEntity = new MyEventEntity(AppMyEventType.CALL_Refresh_Message_Conversation_List);
                        EventBus.getDefault().post(myEventEntity);
                    }
                });
            } else if (v.getId() == R.id.tv_del) {
                //删除
                EMClient.getInstance().chatManager().deleteConversation(itemData.conversationId(), false);
                // The conversation has just been deleted from the chat manager, with false as the
                // second argument. The row is then dropped from the adapter directly, without
                // reloading the list.
                remove();
            } else if (v.getId() == R.id.ll_root) {
                //进入聊天界面
                UserInfoUtils.startChatActivity(ActivityUtils.asActivity(mContext), itemData.conversationId(), null, null);
            }
        }

        /**
         * Click listeners go only on the root, delete and pin views. The avatar and text views
         * take no clicks of their own.
         */
        @Override
        protected void initView(View itemView) {
            ivHead = (EaseImageView) itemView.findViewById(R.id.iv_head);
            tvMsgNum = (TextView) itemView.findViewById(R.id.tv_msgNum);
            tvMsgPoint = (TextView) itemView.findViewById(R.id.tv_msgPoint);

            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvMsg = (TextView) itemView.findViewById(R.id.tv_msg);

            llRoot = itemView.findViewById(R.id.ll_root);

            tvDel = itemView.findViewById(R.id.tv_del);

            swipeMenuLayout = itemView.findViewById(R.id.swipeMenuLayout);
            llRoot.setOnClickListener(this);
            tvDel.setOnClickListener(this);

            tvSetTop = (TextView) itemView.findViewById(R.id.tv_set_top);
            tvSetTop.setOnClickListener(this);

        }

        /**
         * Only one-to-one chats are filled in by initConversation. For other types, only the pin
         * label is set here.
         */
        @Override
        protected void onBindData(EMConversation item) {
            if (item.getType() == EMConversation.EMConversationType.Chat) {
                initConversation();
            } else {
                EMConversation.EMConversationType type = item.getType();
                if (type == EMConversation.EMConversationType.GroupChat) {

                }
            }

            // The pin label is set on every bind from the stored setting for this conversation id,
            // so it matches that setting after each refresh.
            MessageTypeSettingEntity entity = MessageSettingUtils.getMessageTypeSettingEntity(item.conversationId());
            if (entity.isStickTop()) {
                tvSetTop.setText("取消置顶");
            } else {
                tvSetTop.setText("置顶");
            }
        }

        /**
         * Reads itemData rather than a parameter, so it must only run after the item has been
         * bound.
         */
        private void initConversation() {
            EMConversation conversation = (EMConversation) itemData;
            // In a single chat the conversation id is the peer's user name. It is used for both
            // the avatar lookup and the nickname lookup.
            String userName = conversation.conversationId();
            EaseUserUtils.setUserAvatar(mContext, userName, ivHead);
            EaseUserUtils.setUserNick(userName, tvTitle);
            EaseAvatarOptions avatarOptions = EaseUI.getInstance().getAvatarOptions();
            if (avatarOptions != null && ivHead instanceof EaseImageView) {
                EaseImageView avatarView = ((EaseImageView) ivHead);
                // A zero value in the avatar options is treated as unset, so the view keeps its
                // own default for that attribute.
                if (avatarOptions.getAvatarShape() != 0)
                    avatarView.setShapeType(avatarOptions.getAvatarShape());
                if (avatarOptions.getAvatarBorderWidth() != 0)
                    avatarView.setBorderWidth(avatarOptions.getAvatarBorderWidth());
                if (avatarOptions.getAvatarBorderColor() != 0)
                    avatarView.setBorderColor(avatarOptions.getAvatarBorderColor());
                if (avatarOptions.getAvatarRadius() != 0)
                    avatarView.setRadius(avatarOptions.getAvatarRadius());
            }
            // Both badges are reset first because views are recycled. The red dot is never made
            // visible here; only the count is shown.
            tvMsgPoint.setVisibility(View.INVISIBLE);
            tvMsgNum.setVisibility(View.INVISIBLE);
            if (conversation.getUnreadMsgCount() > 0) {
                tvMsgNum.setVisibility(View.VISIBLE);
                // The badge text is capped: 150 unread shows "99+", while 99 shows "99".
                if (conversation.getUnreadMsgCount() > 99) {
                    tvMsgNum.setText("99+");
                } else {
                    tvMsgNum.setText(String.valueOf(conversation.getUnreadMsgCount()));
                }
            }
            // The preview stays hidden when the conversation has no messages. The time text is
            // only set when there is a last message.
            tvMsg.setVisibility(View.GONE);
            if (conversation.getAllMsgCount() != 0) {
                tvMsg.setVisibility(View.VISIBLE);
                EMMessage lastMessage = conversation.getLastMessage();
                // The digest goes through the smiley converter and is set as SPANNABLE so that
                // emoji spans render.
                tvMsg.setText(EaseSmileUtils.getSmiledText(mContext, EaseCommonUtils.getMessageDigest(lastMessage, mContext)), TextView.BufferType.SPANNABLE);
                tvTime.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            }
        }
    }
}
