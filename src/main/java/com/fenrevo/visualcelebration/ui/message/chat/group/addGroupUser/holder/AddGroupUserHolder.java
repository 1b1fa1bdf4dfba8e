/*
 * Builds the list rows used to pick users to add to a group. The pack supplies the row layout and
 * creates one ViewHolder per row. Each ViewHolder shows a FollowUserEntity's selection icon, head
 * image and name. Tapping the icon flips the entity's own selection flag and asks the adapter to
 * redraw, so the icon is set again from that flag on the next bind.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.addGroupUser.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.message.FollowUserEntity;

public class AddGroupUserHolder extends YViewHolderPack {

    @Override
    public int getLayout() {
        return R.layout.item_chat_add_group_user;
    }

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    /**
     * Row holder; itemData is the entity bound to this row, and onClick changes it in place.
     */
    private class ViewHolder extends YViewHolder<FollowUserEntity> implements View.OnClickListener {

        protected ImageView ivState;
        protected ImageView ivHead;
        protected TextView tvName;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            ivState = rootView.findViewById(R.id.iv_state);
            // Only the state icon takes taps, so tapping the name or head does not change the
            // selection.
            ivState.setOnClickListener(this);
            ivHead = rootView.findViewById(R.id.iv_head);
            tvName = rootView.findViewById(R.id.tv_name);
        }

        @Override
        protected void onBindData(FollowUserEntity item) {
            ivState.setImageResource(item.isBaseSelect() ? R.mipmap.ic_xz : R.mipmap.ic_wxz);
            X.image().loadCircleImage(item.getHeadImg(), ivHead, R.mipmap.default_head);
            tvName.setText(item.getShowName());
        }

        @Override
        public void onClick(View v) {
            itemData.changeSelect();
            // The redraw is what updates the icon, because onClick never touches ivState itself;
            // onBindData then reads the flipped flag.
            notifyDataetChanged();
        }
    }
}
