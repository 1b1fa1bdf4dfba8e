/*
 * Settings screen for one group, whose id arrives in the uid intent extra. On each onResume,
 * MessageStateUtils fetches the group and its stored info, and both callbacks rerun initData.
 * initData fills the header, the text fields and the stick-top and block switches, and shows the
 * tv_change row only to the group owner. The group fetch also triggers initUserList, which loads
 * the members and then their details before putting a filled UserAdapter in the grid. Switch taps
 * change state through MessageStateUtils and then redraw through initData. Other taps open related
 * group screens, clear the chat history or leave the group.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.groupSetting;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.noScrollview.GridViewForScrollView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.renvaren.base.dialog.BaseUiDialog;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.message.MessageTypeSettingEntity;
import com.fenrevo.visualcelebration.ui.message.chat.HxNewChatGroupActivity;
import com.fenrevo.visualcelebration.ui.message.chat.group.addGroupUser.AddGroupUserActivity;
import com.fenrevo.visualcelebration.ui.message.chat.group.groupSetting.adapter.UserAdapter;
import com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingInfo.GroupSettingInfoActivity;
import com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingNotice.GroupSettingNoticeActivity;
import com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingUserList.GroupSettingUserListActivity;
import com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingUserListDel.GroupSettingUserListDelActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.message.MessageSettingUtils;
import com.fenrevo.visualcelebration.utils.message.MessageStateUtils;

import java.util.List;

@YContentView(R.layout.activity_chat_group_setting)
public class GroupSettingActivity extends BaseActivity<GroupSettingPresenter> implements GroupSettingView, View.OnClickListener {

    protected ImageView ivHead;
    protected TextView tvName;
    protected TextView tvGroupName;
    protected TextView tvTemp1;
    protected TextView tvInfo;
    protected TextView tvTemp2;
    protected TextView tvNotice;
    protected GridViewForScrollView gridView;
    protected View viewChange;
    protected TextView tvChange;
    protected ImageView ivSetTop;
    protected ImageView ivSetBlack;
    protected TextView tvClear;
    protected TextView tvOut;
    protected LinearLayout llUserList;

    /**
     * Group id read from the uid extra in initListener; every lookup, settings call and launched
     * screen in this class uses it.
     */
    private String uid;
    protected LinearLayout ll_group_user_list;


    @Override
    protected GroupSettingPresenter createPresenter() {
        return new GroupSettingPresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvName.setOnClickListener(this);
        tvGroupName = findViewById(R.id.tv_group_name);
        tvGroupName.setOnClickListener(this);
        tvTemp1 = findViewById(R.id.tv_temp_1);
        tvInfo = findViewById(R.id.tv_info);
        tvInfo.setOnClickListener(this);
        tvTemp2 = findViewById(R.id.tv_temp_2);
        tvNotice = findViewById(R.id.tv_notice);
        tvNotice.setOnClickListener(this);
        gridView = findViewById(R.id.gridView);
        viewChange = findViewById(R.id.view_change);
        tvChange = findViewById(R.id.tv_change);
        tvChange.setOnClickListener(this);
        ivSetTop = findViewById(R.id.iv_set_top);
        ivSetTop.setOnClickListener(this);
        ivSetBlack = findViewById(R.id.iv_set_black);
        ivSetBlack.setOnClickListener(this);
        tvClear = findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(this);
        tvOut = findViewById(R.id.tv_out);
        tvOut.setOnClickListener(this);
        llUserList = findViewById(R.id.ll_user_list);
        llUserList.setOnClickListener(this);
        ll_group_user_list = findViewById(R.id.ll_group_user_list);
        ll_group_user_list.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // uid must be read before the adapter at the end of this method is built with it.
        uid = getIntent().getStringExtra("uid");

        // What a cell does depends on the adapter. For a group-manager adapter with 7 cells,
        // positions 0 to 4 open the member list, 5 opens AddGroupUserActivity and 6 opens the
        // delete screen. For any other adapter, every cell opens the member list in mode "1".
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserAdapter userAdapter = (UserAdapter) parent.getAdapter();
                if (userAdapter.isGroupManager()) {
                    if (position < parent.getAdapter().getCount() - 2) {
                        mContext.startActivity(new Intent(mContext, GroupSettingUserListActivity.class)
                                .putExtra("uid", uid)
                                .putExtra("from", "1"));
                    } else if (position == parent.getAdapter().getCount() - 2) {
                        mContext.startActivity(new Intent(mContext, AddGroupUserActivity.class)
                                .putExtra("groupId", uid));
                    } else if (position == parent.getAdapter().getCount() - 1) {
                        mContext.startActivity(new Intent(mContext, GroupSettingUserListDelActivity.class)
                                .putExtra("groupId", uid));
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, GroupSettingUserListActivity.class)
                            .putExtra("uid", uid)
                            .putExtra("from", "1"));
                }
            }
        });

        // The grid gets an adapter with null data at once, so it has one before the members
        // arrive; initUserList later puts a new adapter in its place.
        UserAdapter userAdapter = new UserAdapter(mContext, uid, null);
        gridView.setAdapter(userAdapter);

    }

    @Override
    protected void initData() {
        // Owner check: only when the group owner equals the signed-in user's Hyphenate user name
        // are tv_change and its divider shown.
        EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(uid);
        String owner = emGroup.getOwner();
        String hxUsername = UserInfoUtils.getUserInfo().getHxUsername();
        if (TextUtils.equals(owner, hxUsername)) {
            viewChange.setVisibility(View.VISIBLE);
            tvChange.setVisibility(View.VISIBLE);
        } else {
            viewChange.setVisibility(View.GONE);
            tvChange.setVisibility(View.GONE);
        }

        // Stick-top state and the head image come from the locally stored settings entity for this
        // id, while block state comes from the EMGroup.
        MessageTypeSettingEntity messageTypeSettingEntity = MessageSettingUtils.getMessageTypeSettingEntity(uid);

        if (messageTypeSettingEntity.isStickTop()) {
            ivSetTop.setImageResource(R.mipmap.pic_switch_on);
        } else {
            ivSetTop.setImageResource(R.mipmap.pic_switch_off);
        }

        if (emGroup.isMsgBlocked()) {
            ivSetBlack.setImageResource(R.mipmap.pic_switch_on);
        } else {
            ivSetBlack.setImageResource(R.mipmap.pic_switch_off);
        }
        // tvName shows the group id, not its name; the name goes to tvGroupName.
        tvName.setText(emGroup.getGroupId());
        tvGroupName.setText(emGroup.getGroupName());
        tvInfo.setText(emGroup.getDescription());
        tvNotice.setText(emGroup.getAnnouncement());

        X.image().loadCircleImage(messageTypeSettingEntity.getHead(), ivHead, R.mipmap.default_head);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_set_top) {
            MessageTypeSettingEntity messageTypeSettingEntity = MessageSettingUtils.getMessageTypeSettingEntity(uid);
            // Passes type "2" and the current stick-top flag. The callback reruns initData, so the
            // switch shows whatever state setTop saved.
            MessageStateUtils.setTop(mContext, uid, "2", messageTypeSettingEntity.isStickTop(), new RunnablePack() {
                @Override
                public void work() {
                    initData();
                }
            });
        } else if (v.getId() == R.id.iv_set_black) {
            // Block state lives on the group object, so initData reads it back from EMGroup after
            // the change.
            MessageStateUtils.changeHxBlockGroupMessage(mContext, uid, new RunnablePack(mContext) {
                @Override
                public void work() {
                    initData();
                }
            });
        } else if (v.getId() == R.id.tv_clear) {
            // Asks for confirmation first; history is cleared only in the confirm callback.
            BaseUiDialog.createBaseChoiceDialog(mContext,
                    true, true, true, true, false,
                    null, "\n确定清空聊天记录？\n", 0, R.color.color_33,
                    "取消", "确定", R.color.color_66, R.color.color_66,
                    null, new BaseUiDialog.OnActionListener() {

                        @Override
                        public void OnClickCallBack() {
                            // Clears every message in the chat manager's conversation for this
                            // group id.
                            EMClient.getInstance().chatManager().getConversation(uid).clearAllMessages();
                            XToastUtil.showToast("已清空");
                        }
                    }).show();
        } else if (v.getId() == R.id.tv_group_name || v.getId() == R.id.tv_name || v.getId() == R.id.tv_info) {
            // Tapping the id, the name or the introduction opens the same info screen.
            mContext.startActivity(new Intent(mContext, GroupSettingInfoActivity.class)
                    .putExtra("uid", uid));
        } else if (v.getId() == R.id.tv_notice) {
            mContext.startActivity(new Intent(mContext, GroupSettingNoticeActivity.class)
                    .putExtra("uid", uid));
        } else if (v.getId() == R.id.tv_change) {
            // Opens the same member list screen as the grid, but with from "2" instead of "1";
            // only the owner sees this row.
            mContext.startActivity(new Intent(mContext, GroupSettingUserListActivity.class)
                    .putExtra("uid", uid)
                    .putExtra("from", "2"));
        } else if (v.getId() == R.id.tv_out) {
            BaseUiDialog.createBaseChoiceDialog(mContext,
                    true, true, true, true, false,
                    null, "\n退出群聊？\n", 0, R.color.color_33,
                    "取消", "确定", R.color.color_66, R.color.color_66,
                    null, new BaseUiDialog.OnActionListener() {

                        @Override
                        public void OnClickCallBack() {
                            // Ownership is checked again at confirm time. If the user is the
                            // owner, the exit goes to the presenter's hxDeleteGroup. Any other
                            // member leaves through asyncLeaveGroup.
                            EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(uid);
                            String owner = emGroup.getOwner();
                            String hxUsername = UserInfoUtils.getUserInfo().getHxUsername();
                            if (TextUtils.equals(owner, hxUsername)) {
                                mPresenter.hxDeleteGroup(uid, hxUsername);
                            } else {
                                // The wait dialog is shown before the async call, and each result
                                // callback dismisses it if it is still showing.
                                Dialog dialog = DialogUtils.getWait(mContext);
                                dialog.show();
                                EMClient.getInstance().groupManager().asyncLeaveGroup(uid, new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // Posted to the UI thread because it dismisses a dialog
                                        // and finishes activities.
                                        runOnUiThread(new RunnablePack(mContext) {
                                            @Override
                                            public void work() {
                                                if (dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                                finish();
                                                // Also finishes the open group chat screen if its
                                                // static instance is still usable, so the user is
                                                // not sent back into a group they left.
                                                if (ActivityUtils.isAvailable(HxNewChatGroupActivity.activityInstance)) {
                                                    HxNewChatGroupActivity.activityInstance.finish();
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        // On error the dialog closes and the user stays on this
                                        // screen, still a member of the group.
                                        runOnUiThread(new RunnablePack(mContext) {
                                            @Override
                                            public void work() {
                                                if (dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                                XToastUtil.showToast("退出失败");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onProgress(int i, String s) {

                                    }
                                });
                            }
                        }
                    }).show();
        } else if (v.getId() == R.id.ll_user_list || v.getId() == R.id.ll_group_user_list) {
            // Both member rows open the member list in mode "1", the same as tapping a member
            // cell.
            mContext.startActivity(new Intent(mContext, GroupSettingUserListActivity.class)
                    .putExtra("uid", uid)
                    .putExtra("from", "1"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MessageStateUtils.getHxGroup(this, uid, new RunnablePack(this) {
            @Override
            public void work() {
                initData();
                initUserList();
            }
        });

        MessageStateUtils.getSysGroupInfo(mContext, uid, new RunnablePack(mContext) {
            @Override
            public void work() {
                initData();
            }
        });
    }

    /**
     * Fetches all members and joins their base names into one comma-separated string. hxMoreUser
     * loads those users, and only then is a new adapter holding the member list set on the grid.
     */
    private void initUserList() {
        MessageStateUtils.getGroupAllUserList(mContext, uid, new RunnablePack(mContext) {
            @Override
            public void work() {
                // getData carries the member list delivered by getGroupAllUserList, cast here to a
                // list of BaseItemData.
                List<BaseItemData> userList = (List<BaseItemData>) getData();
                StringBuilder unames = new StringBuilder();
                if (!EmptyUtils.isEmpty(userList)) {
                    for (BaseItemData userInfo : userList) {
                        unames.append(userInfo.getBaseName()).append(",");
                    }
                }

                // Drops the trailing comma, so "a,b," becomes "a,b". With no members the grid
                // keeps its previous adapter and hxMoreUser is not called.
                if (unames.length() > 0) {
                    unames.deleteCharAt(unames.length() - 1);

                    MessageStateUtils.hxMoreUser(mContext, unames.toString(), new RunnablePack(mContext) {

                        @Override
                        public void work() {
                            // A fresh adapter replaces the old one rather than updating it, so the
                            // item-click rules see the new count.
                            UserAdapter userAdapter = new UserAdapter(mContext, uid, userList);
                            gridView.setAdapter(userAdapter);
                        }
                    });
                }
            }
        });
    }
}
