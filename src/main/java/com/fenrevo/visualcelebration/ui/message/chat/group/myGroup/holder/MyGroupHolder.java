/*
 * Binds one of the user's groups, an EMGroup, into a list row showing the group's head image and
 * name, and a click opens that group's chat. The pack supplies the row layout and creates the
 * inner holder, which finds its views once in initView and fills them on each bind.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.myGroup.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.hyphenate.chat.EMGroup;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.message.MessageTypeSettingEntity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.message.MessageSettingUtils;

public class MyGroupHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new MyGroupHolder.ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_chat_my_group;
    }

    private class ViewHolder extends YViewHolder<EMGroup> implements View.OnClickListener {
        protected ImageView ivHead;
        protected TextView tvName;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }

        @Override
        protected void onBindData(EMGroup itemData) {
            // The head image comes from the locally stored message settings entity keyed by group
            // id, not from the EMGroup itself; the default head is shown as the placeholder image.
            MessageTypeSettingEntity entity = MessageSettingUtils.getMessageTypeSettingEntity(itemData.getGroupId());
            X.image().loadCircleImage(entity.getHead(), ivHead, R.mipmap.default_head);
            // The group id is passed as the replacement value, so a group without a name is listed
            // by its id.
            tvName.setText(YStringUtils.getReplaceNullStr(itemData.getGroupName(), itemData.getGroupId()));
        }

        /**
         * 点击跳转
         */
        @Override
        public void onClick(View v) {
            // Opens the chat for this row's group id; the two trailing arguments are passed as
            // null.
            UserInfoUtils.startChatGroupActivity(ActivityUtils.asActivity(MyGroupHolder.this.mContext), itemData.getGroupId(), null, null);
        }
    }

}
