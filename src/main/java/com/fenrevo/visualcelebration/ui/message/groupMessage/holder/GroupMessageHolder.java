/*
 * Binds one group join request to a list row and lets the user agree to it or refuse it.
 * GroupMessageHolder only supplies the row layout and creates the inner ViewHolder. The ViewHolder
 * fills in the title, the applicant's name and the avatar, then shows either the two buttons or a
 * result label. A button press sends the decision to the server and refreshes the list on success.
 * On agree it also adds the applicant to the group through the EMClient group manager.
 */
package com.fenrevo.visualcelebration.ui.message.groupMessage.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPackMyCheck;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.hyphenate.chat.EMClient;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.message.GroupMsgEntity;
import com.fenrevo.visualcelebration.model.message.MessageTypeSettingEntity;
import com.fenrevo.visualcelebration.utils.message.MessageSettingUtils;

public class GroupMessageHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_group_message;
    }

    /**
     * Row for one GroupMsgEntity. itemData holds the bound item, and sendState reads the group id
     * and the user id from it.
     */
    private class ViewHolder extends YViewHolder<GroupMsgEntity> {

        /**
         * 头像
         */
        protected ImageView ivHead;
        protected TextView tvTitle;
        protected TextView tvMsg;
        protected TextView tvAgree;
        protected TextView tvRefuse;

        protected LinearLayout llBts;
        protected TextView tvState;

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View itemView) {
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvMsg = (TextView) itemView.findViewById(R.id.tv_msg);
            tvAgree = (TextView) itemView.findViewById(R.id.tv_agree);
            tvRefuse = (TextView) itemView.findViewById(R.id.tv_refuse);
            tvAgree.setOnClickListener(this);
            tvRefuse.setOnClickListener(this);

            llBts = itemView.findViewById(R.id.ll_bts);
            tvState = itemView.findViewById(R.id.tv_state);
        }

        @Override
        protected void onBindData(GroupMsgEntity item) {
            // The title is the group name followed by "group join review". The message reads
            // "<name> applies to join the group".
            tvTitle.setText(item.getHxGroupName() + "进群审核");
            // The name and the avatar come from the per-user settings looked up by the applicant's
            // hx id, not from the request itself. default_head is passed in as the default image.
            MessageTypeSettingEntity entity = MessageSettingUtils.getMessageTypeSettingEntity(item.getHxUserId());
            tvMsg.setText(entity.getShowName() + "申请进入群组");
            X.image().loadCircleImage(entity.getHead(), ivHead, R.mipmap.default_head);


            // With no status the two buttons show and the label is hidden. Using INVISIBLE instead
            // of GONE keeps each hidden view's space, so the row layout stays the same in both
            // states.
            if (TextUtils.isEmpty(item.getIsStatus())) {
                llBts.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.INVISIBLE);
            } else {
                llBts.setVisibility(View.INVISIBLE);
                tvState.setVisibility(View.VISIBLE);
                // Status "1" shows "agreed". Any other non-empty value shows "refused".
                if (TextUtils.equals(item.getIsStatus(), "1")) {
                    tvState.setText("已同意");
                } else {
                    tvState.setText("已拒绝");
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Only the agree and refuse buttons have this listener set, in initView.
            if (v.getId() == R.id.tv_agree) {
                sendState(true);
            } else if (v.getId() == R.id.tv_refuse) {
                sendState(false);
            }
        }

        private void sendState(boolean agree) {
            // Sends the group id, the applicant's hx id and a status code chosen by agree.
            // DialogUtils.getWait supplies the wait dialog passed in with the request.
            BaseApi.request(BaseApi.createApi_1(Api.class).hxGroupIsStatus(itemData.getHxGroupId(), itemData.getHxUserId(), agree ? "2" : "1")
                    , new ObserverPackMyCheck<CommonJEntity>(mContext) {
                        @Override
                        public void onMyNext(CommonJEntity entity) {
                            XToastUtil.showToast(entity.getMessage());
                            // The adapter is asked to refresh, so the list reloads from the server
                            // and this row is bound again with its new status.
                            adapter.callRefresh();

                            if (agree) {
                                // The member is added through the EMClient group manager on a
                                // separate thread. Any exception is only printed, and the
                                // server-side status has already been changed by then.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            EMClient.getInstance().groupManager().addUsersToGroup(itemData.getHxGroupId(), new String[]{itemData.getHxUserId()});
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();
                            }
                        }

                        @Override
                        public void onMyError(Throwable e) {
                            super.onMyError(e);
                            // After the base error handling, the exception's message is shown as a
                            // toast.
                            XToastUtil.showToast(e.getMessage());
                        }
                    }, DialogUtils.getWait(mContext));

        }
    }
}
