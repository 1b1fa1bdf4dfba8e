/*
 * Binds one member row of the removal list: avatar and display name from the member's settings
 * entity, a role label, and a selection toggle. The group owner is read once in the constructor
 * from the locally known EMGroup, and later used to mark and lock the owner's row. Tapping the
 * toggle flips the Boolean kept in the item's base data and redraws the list. It then posts
 * CALL_Refresh_Group_User_List_Del on EventBus so the hosting screen can recolor its remove
 * action.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingUserListDel.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.message.MessageTypeSettingEntity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.message.MessageSettingUtils;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

public class GroupSettingUserListDelHolder extends YViewHolderPack{

    private String groupId;
    private String owner;

    public GroupSettingUserListDelHolder(String groupId) {
        super();
        this.groupId = groupId;
        // The group must already be known to the local group manager when the holder is built,
        // because getOwner is called on the result without a check.
        EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(groupId);
        owner = emGroup.getOwner();
    }

    @Override
    public int getLayout() {
        return R.layout.item_chat_group_set_user_list_del;
    }

    @Override
    protected YViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    private String from;

    private class ViewHolder extends YViewHolder<BaseItemData> implements View.OnClickListener {

        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvType;
        protected ImageView ivState;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            ivState = (ImageView) view.findViewById(R.id.iv_state);
            ivState.setOnClickListener(this);
        }

        @Override
        protected void onBindData(final BaseItemData baseItemData) {
            MessageTypeSettingEntity messageTypeSettingEntity = MessageSettingUtils.getMessageTypeSettingEntity(baseItemData.getBaseName());
            String head = messageTypeSettingEntity.getHead();
            X.image().loadCircleImage(head, ivHead, R.mipmap.default_head);
            tvName.setText(messageTypeSettingEntity.getShowName());

            // Views are reused, so visibility is reset first; a row hidden for the owner would
            // otherwise stay hidden when reused for another member.
            ivState.setVisibility(View.VISIBLE);
            // The owner is labelled as group owner and gets no toggle, so the owner cannot be
            // selected here. Other rows show the admin label when isBaseSelect is true and the
            // member label otherwise.
            if (TextUtils.equals(baseItemData.getBaseName(), owner)){
                tvType.setText("群主");
                ivState.setVisibility(View.GONE);
            } else if (baseItemData.isBaseSelect()){
                tvType.setText("群管理");
            } else {
                tvType.setText("群成员");
            }
            // The signed-in user's own row also loses its toggle, whatever role label it has.
            if (TextUtils.equals(baseItemData.getBaseName(), UserInfoUtils.getUserInfo().getHxUsername())){
                ivState.setVisibility(View.GONE);
            }

            // Base data holds the selection as a Boolean; null shows the unselected icon.
            Object obj = (Object) baseItemData.getBaseData();
            boolean b = false;
            if (obj != null && (boolean) obj) {
                b = true;
            }
            if (b){
                ivState.setImageResource(R.mipmap.ic_group_gx);
            } else {
                ivState.setImageResource(R.mipmap.ic_group_wx);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_state){
                // Null or false becomes true, and true becomes false, so the first tap on an
                // untouched row selects it.
                Object obj = (Object) itemData.getBaseData();
                boolean b = true;
                if (obj != null && (boolean) obj) {
                    b = false;
                }
                itemData.setBaseData(b);
                notifyDataetChanged();
                // 发送事件
                MyEventEntity myEventEntity = new MyEventEntity(AppMyEventType.CALL_Refresh_Group_User_List_Del);
                EventBus.getDefault().post(myEventEntity);
            }
        }
    }
}
