/*
 * Renders CareEntry items for the follow list opened by CareActivity, using the same item_care
 * layout as CareHolder. Binding fills the nickname, two labelled counts and a circular head image,
 * and styles the button from the focus status string. A tap on the button sends a follow request
 * through DynamicStateUtils with a callback that asks the adapter to refresh. The row never
 * toggles its own state locally, so the button only changes after a refresh.
 */
package com.fenrevo.visualcelebration.ui.mine.Care.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.CareEntry;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

public class CareListHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new CareListHolder.ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_care;
    }

    private class ViewHolder extends YViewHolder<CareEntry> implements View.OnClickListener {
        protected ImageView picHead;
        protected TextView tvName;
        protected TextView tvCarenum;
        protected TextView tvFsnum;
        protected TextView tvIscare;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View v) {
            picHead = v.findViewById(R.id.pic_head);
            tvName = v.findViewById(R.id.tv_name);
            tvCarenum = v.findViewById(R.id.tv_carenum);
            tvFsnum = v.findViewById(R.id.tv_fsnum);
            tvIscare = v.findViewById(R.id.tv_iscare);
            tvIscare.setOnClickListener(this);
        }

        @Override
        protected void onBindData(CareEntry item) {
            if (item != null) {

                tvName.setText(item.getNickname());
                // myNum fills the follow count and mesNum the fan count; a null value shows as the
                // text null after the label.
                setText(R.id.tv_carenum, "关注 " + item.getMyNum());
                setText(R.id.tv_fsnum, "粉丝 " + item.getMesNum());
                X.image().loadCircleImage(item.getHeadImg(), picHead, R.mipmap.default_head);

                // TextUtils.equals accepts null, so a status of "1" gives the _sx style with 互相关注,
                // while any other value, including null or "0", gives the _kx style with 取消关注.
                if (TextUtils.equals("1", item.getFocusStatus())) {
                    tvIscare.setBackgroundResource(R.drawable.btn_yj4_33_sx);
                    tvIscare.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvIscare.setText("互相关注");
                } else {
                    tvIscare.setTextColor(mContext.getResources().getColor(R.color.color_33));
                    tvIscare.setBackgroundResource(R.drawable.btn_yj4_33_kx);
                    tvIscare.setText("取消关注");
                }
                if (getAdapterPosition() != 0) {
                    if (getAdapterPosition() == adapter.getData(0).size()) {

                    }
                }
            }
        }

        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_iscare:
                    boolean isFollow = TextUtils.equals("1", itemData.getFocusStatus());

                    // 关注操作完成后刷新列表
                    DynamicStateUtils.guanZhuUser(mContext, itemData.getId(), true, new RunnablePack() {
                        @Override
                        public void work() {
                            adapter.callRefresh();
                        }
                    });
                    break;

                default:
                    // Any other view id that reaches this listener opens a chat with the item's hx
                    // username, passing null for the last two arguments.
                    UserInfoUtils.startChatActivity(ActivityUtils.asActivity(mContext), itemData.getHxUsername(), null, null);
                    break;
            }
        }
    }
}
