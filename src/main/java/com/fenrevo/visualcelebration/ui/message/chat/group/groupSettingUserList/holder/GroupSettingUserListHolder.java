/*
 * Draws one row per group member and handles the row's actions. The constructor reads the group
 * owner once from Hyphenate's local group manager. Each bind resolves avatar and display name
 * through MessageSettingUtils and picks a role: the owner row first, then admin when the item's
 * select flag is set, otherwise member. The set button grants or revokes admin through
 * MessageStateUtils and, in the callback, flips the flag and redraws the list. When from is "2"
 * that button is hidden, and the owner can instead confirm an ownership transfer from another view
 * routed to this listener, which then closes the screen.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingUserList.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.hyphenate.chat.EMClient;
import com.renvaren.base.dialog.BaseUiDialog;
import com.renvaren.base.entity.BaseItemData;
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

public class GroupSettingUserListHolder extends YViewHolderPack {

    private String groupId;
    private String from;
    /**
     * Read once in the constructor, so a later ownership change shows only after a new holder is
     * built.
     */
    private String owner;

    public GroupSettingUserListHolder(String groupId, String from) {
        this.groupId = groupId;
        this.from = from;

        owner = EMClient.getInstance().groupManager().getGroup(groupId).getOwner();
    }

    @Override
    public int getLayout() {
        return R.layout.item_chat_group_set_user_list;
    }

    @Override
    protected YViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    private class ViewHolder extends YViewHolder<BaseItemData> implements View.OnClickListener {

        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvType;
        protected TextView tvSet;


        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvSet = (TextView) itemView.findViewById(R.id.tv_set);
            // Only tvSet is given this listener here; the else branch of onClick handles any other
            // view that reaches it.
            tvSet.setOnClickListener(this);
        }

        @Override
        protected void onBindData(BaseItemData baseItemData) {
            MessageTypeSettingEntity entity2 = MessageSettingUtils.getMessageTypeSettingEntity(baseItemData.getBaseName());
            X.image().loadCircleImage(entity2.getHead(), ivHead, R.mipmap.default_head);
            tvName.setText(entity2.getShowName());

            // The owner row always hides the action, whatever from holds, so the owner cannot be
            // promoted or demoted from this list.
            if (TextUtils.equals(baseItemData.getBaseName(), owner)) {
                tvType.setText("群主");
                tvSet.setVisibility(View.GONE);
            } else {
                // The item's select flag serves as the admin flag; button text and colour switch
                // between revoke and grant accordingly.
                if (baseItemData.isBaseSelect()) {
                    tvType.setText("群管理");
                    tvSet.setText("取消管理员");
                    tvSet.setTextColor(0xff666666);

                    // With from equal to "2" the toggle is hidden for admins and members alike.
                    if (TextUtils.equals("2", from)) {
                        tvSet.setVisibility(View.GONE);
                    } else {
                        tvSet.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvType.setText("群成员");
                    tvSet.setText("设置管理员");
                    tvSet.setTextColor(0xffec5a38);

                    if (TextUtils.equals("2", from)) {
                        tvSet.setVisibility(View.GONE);
                    } else {
                        tvSet.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_set) {
                // Sends the member's name with the row's current admin flag; the local flag flips
                // only when the callback runs, followed by a full list redraw.
                MessageStateUtils.hxSetAdministratorGroup(GroupSettingUserListHolder.this.mContext, groupId, itemData.getBaseName(), itemData.isBaseSelect(), new RunnablePack() {
                    @Override
                    public void work() {
                        itemData.changeSelect();
                        notifyDataetChanged();
                    }
                });
            } else if (TextUtils.equals("2", from)) {
                // Transfer is offered only when the signed-in user is the owner and the chosen row
                // belongs to someone else.
                if (TextUtils.equals(owner, UserInfoUtils.getUserInfo().getHxUsername())) {
                    if (!TextUtils.equals(owner, itemData.getBaseName())) {
                        // The confirmation text embeds the name already bound into tvName by
                        // onBindData.
                        BaseUiDialog.createBaseChoiceDialog(GroupSettingUserListHolder.this.mContext, true, true, true, true, false, null, "\n确定要将群主转让给" + tvName.getText().toString() + "？\n", 0, R.color.color_33,
                                "取消", "转让", R.color.color_66, R.color.color_66, null, new BaseUiDialog.OnActionListener() {
                                    @Override
                                    public void OnClickCallBack() {
                                        MessageStateUtils.hxTransferGroup(GroupSettingUserListHolder.this.mContext, groupId, itemData.getBaseName(), new RunnablePack() {
                                            @Override
                                            public void work() {
                                                // After a transfer the hosting activity closes,
                                                // since the owner cached in this holder is no longer
                                                // correct.
                                                ActivityUtils.asActivity(GroupSettingUserListHolder.this.mContext).finish();
                                            }
                                        });
                                    }
                                }).show();
                    }
                }
            }
        }
    }
}
