/*
 * Binds EMGroupInfo entries into list rows for public chat groups. The pack supplies the row
 * layout and creates one ViewHolder for each row. The holder finds the avatar and name views once,
 * fills them each time data is bound, and its click handler passes the bound group to
 * PublicGroupJoinActivity.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.publicGroupList.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.hyphenate.chat.EMGroupInfo;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.message.MessageTypeSettingEntity;
import com.fenrevo.visualcelebration.ui.message.chat.group.publicGroupJoin.PublicGroupJoinActivity;
import com.fenrevo.visualcelebration.utils.message.MessageSettingUtils;

public class PublicGroupListHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        // Each holder gets the adapter it belongs to, which the YViewHolder base keeps.
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_chat_public_group_list;
    }

    private class ViewHolder extends YViewHolder<EMGroupInfo> implements View.OnClickListener {

        protected ImageView ivHead;
        protected TextView tvName;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            ivHead = view.findViewById(R.id.iv_head);
            tvName = view.findViewById(R.id.tv_name);
        }

        @Override
        protected void onBindData(EMGroupInfo data) {
            // The avatar does not come from EMGroupInfo itself. It is read from the
            // MessageTypeSettingEntity looked up by the group id.
            MessageTypeSettingEntity messageEntity = MessageSettingUtils.getMessageTypeSettingEntity(data.getGroupId());
            // R.mipmap.default_head is passed as the default image for the circular load.
            X.image().loadCircleImage(messageEntity.getHead(), ivHead, R.mipmap.default_head);
            // The group id is handed to YStringUtils.getReplaceNullStr together with the group
            // name.
            tvName.setText(YStringUtils.getReplaceNullStr(data.getGroupName(), data.getGroupId()));
        }

        @Override
        public void onClick(View view) {
            // Uses the outer pack's mContext and the holder's current itemData, so the join screen
            // receives the group shown in this row.
            PublicGroupJoinActivity.startActivity(PublicGroupListHolder.this.mContext, itemData);
        }
    }

}
