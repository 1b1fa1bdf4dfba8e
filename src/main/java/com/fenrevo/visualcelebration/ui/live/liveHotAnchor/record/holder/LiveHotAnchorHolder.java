/*
 * Renders one ranked anchor row and handles taps on it. ViewHolder binds a LivePlayEntity: the row
 * at adapter position 0 gets a highlighted layout, and every row shows its rank, avatar, name,
 * live status and a follow label. A tap on the follow area calls doAttention, which asks the
 * server to flip the follow flag. On success it stores the new flag in itemData and notifies the
 * adapter so the label is redrawn. Any other click that reaches onClick opens LivePlayActivity
 * with this row's entity.
 */
package com.fenrevo.visualcelebration.ui.live.liveHotAnchor.record.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPackMyCheck;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.LivePlayEntity;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.LivePlayActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

public class LiveHotAnchorHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_live_hot_anchor;
    }

    private class ViewHolder extends YViewHolder<LivePlayEntity> {

        protected View viewTemp;
        protected View rootView;
        protected ImageView ivHead;
        protected ImageView ivHg;
        protected LinearLayout llState1;
        protected LinearLayout llState2;
        protected TextView tvName;
        protected TextView tvState;
        protected RelativeLayout rlGz;
        protected TextView tvGz;
        protected TextView tvNum1;
        protected TextView tvNum2;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        /**
         * Only rl_gz is given this listener in initView; any other view that routes its click here
         * opens the player instead of following.
         */
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.rl_gz){
                doAttention();
            }else {
                LivePlayActivity.startActivity(mContext, itemData);
            }

        }

        @Override
        protected void initView(View itemView) {
            viewTemp = itemView.findViewById(R.id.view_temp);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivHg = itemView.findViewById(R.id.iv_hg);
            llState1 = itemView.findViewById(R.id.ll_state_1);
            llState2 = itemView.findViewById(R.id.ll_state_2);
            tvName = itemView.findViewById(R.id.tv_name);
            tvState = itemView.findViewById(R.id.tv_state);
            rlGz = itemView.findViewById(R.id.rl_gz);
            tvGz = itemView.findViewById(R.id.tv_gz);
            tvNum1 = itemView.findViewById(R.id.tv_num_1);
            tvNum2 = itemView.findViewById(R.id.tv_num_2);

            rlGz.setOnClickListener(this);
        }

        @Override
        protected void onBindData(LivePlayEntity itemData) {
            // A null entry returns before any view is touched, so the row keeps whatever it showed
            // before.
            if(itemData == null) return;
            boolean isFin = false;
            // Only the first position gets the top style: view_temp and iv_hg are shown and
            // ll_state_1 replaces ll_state_2.
            if(getAdapterPosition() == 0){
                isFin = true;
            }
            if(isFin){
                viewTemp.setVisibility(View.VISIBLE);
                ivHg.setVisibility(View.VISIBLE);
                llState1.setVisibility(View.VISIBLE);
                // The two state blocks swap with INVISIBLE, so both keep their space in the
                // layout, while viewTemp and ivHg use GONE and collapse.
                llState2.setVisibility(View.INVISIBLE);
            }else {
                viewTemp.setVisibility(View.GONE);
                ivHg.setVisibility(View.GONE);
                llState1.setVisibility(View.INVISIBLE);
                llState2.setVisibility(View.VISIBLE);
            }

            // The rank is the 1-based position as a string, padded at the start with "0" to length
            // 2, so position 0 passes "1" and shows "01".
            String text = YStringUtils.getFillStartString((getAdapterPosition() + 1) + "", "0", 2);
            tvNum1.setText(text);
            tvNum2.setText(text);

            X.image().loadCircleImage(itemData.getHeadImg(), ivHead, R.mipmap.default_head);
            tvName.setText(itemData.getNickname());
            // Live entries show 直播中 in blue and all others show 未直播 in grey.
            if(itemData.isPlay()){
                tvState.setText("直播中");
                tvState.setTextColor(0xff235ca9);
            }else {
                tvState.setText("未直播");
                tvState.setTextColor(0xff999999);
            }
            // Only an attention value of "1" counts as followed and shows 取消关注; any other value,
            // null included, shows 关注+.
            if(TextUtils.equals(itemData.getAttention(), "1")){
                tvGz.setText("取消关注");
            }else {
                tvGz.setText("关注+");
            }
        }

        public void doAttention(){
            if(itemData != null){
                String luserId = itemData.getLuserId();
                String liveId = itemData.getLiveId();
                String attention = itemData.getAttention();
                // The requested flag is the opposite of the current one: "1" becomes "0", and
                // anything else, null included, becomes "1".
                String att = "1";
                if(TextUtils.equals(attention, "1")){
                    att = "0";
                }
                // Following your own entry is refused locally, before any request is sent; this
                // check compares luserId, while the request sends liveId.
                if(TextUtils.equals(luserId, UserInfoUtils.getUserInfo().getUid())){
                    XToastUtil.showToast("不能关注自己");
                    return;
                }
                // The anonymous observer can only capture effectively final locals, and att was
                // reassigned above, so its value is copied here.
                String finalAtt = att;
                // Sends the user id, the live id and the desired flag, and shows the wait dialog
                // from DialogUtils during the call.
                BaseApi.request(BaseApi.createApi_1(Api.class).doAttention(UserInfoUtils.getUserInfo().getUid(),
                        liveId,
                        att), new ObserverPackMyCheck<CommonJEntity>(mContext){
                    @Override
                    public void onMyNext(CommonJEntity rsp) {
                        XToastUtil.showToast(rsp.getMessage());
                        // The local flag changes only when the server reports success, so a failed
                        // call leaves the label as it was, while the server message is still shown
                        // as a toast.
                        if(rsp.isSuccess()){
                            itemData.setAttention(finalAtt);
                            notifyDataetChanged();
                        }
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        super.onError(e);
                        XToastUtil.showToast(e.getMessage());
                    }
                }, DialogUtils.getWait(mContext));
            }else{
                // A row with no bound entity cannot be followed, so only an error toast is shown.
                XToastUtil.showToast("数据异常");
                return;
            }

        }
    }
}
