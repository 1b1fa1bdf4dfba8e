/*
 * Row for the manager list on the live set screen, showing each manager's nickname and the date
 * they were appointed, plus a button that dismisses them. Tapping the button calls the setManager
 * API with flag "0" for that row's userId. On success it shows the server message and removes the
 * row from the adapter.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.liveSet;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPackMyCheck;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.liveManager.publishLive.PublishLiveFragment;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered with the fragment's adapter: create wraps the view inflated from getLayout's item
 * layout in a ViewHolder.
 */
public class LiveSetHolderChild extends YViewHolderPack {

    @Override
    protected YViewHolder create(View convertView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(convertView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_live_manager_set_user;
    }

    private class ViewHolder extends YViewHolder<HashMap<String, Object>> implements View.OnClickListener {

        protected TextView tvName;
        protected TextView tvTime;
        protected TextView tvAction;

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
            tvAction = view.findViewById(R.id.tv_action);
            tvAction.setOnClickListener(this);
        }

        @Override
        protected void onBindData(HashMap<String, Object> data) {
            tvName.setText(HashMapUtils.getString(data, "nickname"));
            // setManagerTime is formatted by MyTime into a yyyy-MM-dd date string before display.
            String time = MyTime.getDataToDate("yyyy-MM-dd", null, HashMapUtils.getString(data, "setManagerTime"));
            tvTime.setText(time);

            // The label is fixed, so every row offers only dismissal.
            tvAction.setText("撤职");
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_action) {
                // The room id is the static PublishLiveFragment.liveId, not LiveSetFragment's own
                // liveId; the user id is read from this row's itemData.
                setManager("0", HashMapUtils.getString((Map) itemData, "userId"), PublishLiveFragment.liveId);
            }
        }

        //设置管理员状态（"0"为撤职）
        private void setManager(String flag, String userId, String liveId) {
            // The request is sent with the logged-in user's uid and a wait dialog built from the
            // holder's context.
            BaseApi.request(
                    BaseApi.createApi_1(Api.class).setManager(UserInfoUtils.getUserInfo().getUid(), liveId, flag, userId),
                    new ObserverPackMyCheck<CommonJEntity>(LiveSetHolderChild.this.mContext) {
                        @Override
                        public void onMyNext(CommonJEntity data) {
                            XToastUtil.showToast(data.getMessage());
                            // Only this row is removed locally; the list is not reloaded from the
                            // server.
                            ViewHolder.this.remove();
                        }

                        @Override
                        public void onMyError(Throwable e) {
                            super.onMyError(e);
                            // The exception message is shown after the base class has handled the
                            // error.
                            XToastUtil.showToast(e.getMessage());
                        }
                    }, DialogUtils.getWait(LiveSetHolderChild.this.mContext));
        }
    }
}
