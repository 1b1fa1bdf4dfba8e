/*
 * Renders one coin task row and acts on taps of its single action button. onBindData fills the
 * name, coin amount and avatar, then labels the button from the entry's state. onClick dispatches
 * on the entry's type and state. A claimable row calls toReceive. An unfinished row signs in,
 * opens a screen where the task can be done, or shows a share popup. On success, both network
 * calls ask the owning adapter to refresh so the row picks up its new state. On failure, they
 * toast the error message.
 */
package com.fenrevo.visualcelebration.ui.mine.calculus.tab1.holder;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPackMyCheck;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.JiFenEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicForward.popup.AppSharePopup;
import com.fenrevo.visualcelebration.ui.mine.calculus.tab1.popup.ShowGitPopup2;
import com.fenrevo.visualcelebration.ui.mine.myPersonMsg.MyPersonMsgActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.AuthenticationMainActivity;

public class CalcusHolder extends YViewHolderPack {
    @Override
    public int getLayout() {
        return R.layout.item_calcuslist;
    }

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    private class ViewHolder extends YViewHolder<JiFenEntry> implements View.OnClickListener {
        protected TextView tvName;
        protected TextView tvCarenum;
        protected TextView tvIscare;
        protected ImageView picHead;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            picHead = (ImageView) view.findViewById(R.id.pic_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvCarenum = (TextView) view.findViewById(R.id.tv_carenum);
            tvIscare = (TextView) view.findViewById(R.id.tv_iscare);
            // Only the action button is given this listener, so onClick only ever receives that
            // view.
            tvIscare.setOnClickListener(this);
        }

        @Override
        protected void onBindData(JiFenEntry data) {
            if (data != null) {
                TextView textView = tvIscare;
                tvName.setText(TextviewEmpty.dateStr(data.getName()));
                // Shows integral inside the coin wording, e.g. an integral of "10" reads 获得：10金币.
                tvCarenum.setText("获得：" + data.getIntegral() + "金币");
                X.image().loadCircleImage(data.getLogo(), picHead, R.mipmap.ic_mrqa);
                // The default drawable and white text are reapplied on every bind, so a recycled
                // row last shown as finished does not keep the finished style.
                tvIscare.setBackgroundResource(R.drawable.btn_yj4_33_sx);
                tvIscare.setTextColor(Color.WHITE);
                // State "2" labels the button 领取 (claim). "3" labels it 已完成 with the alternate
                // drawable and dark text. Null or any other value falls through to 未完成.
                if (TextUtils.equals(data.getState(), "2")) {
                    textView.setText("领取");
                } else if (TextUtils.equals(data.getState(), "3")) {
                    textView.setText("已完成");
                    tvIscare.setBackgroundResource(R.drawable.btn_yj4_99_kx);
                    tvIscare.setTextColor(0xFF333333);
                } else {
                    textView.setText("未完成");
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_iscare) {
                // Finished rows ignore taps whatever their type.
                if (TextUtils.equals(itemData.getState(), "3")) return;
                // Type "7" is the one type whose unfinished tap calls the server directly, through
                // sign(). Afterwards the refreshed list shows whether the entry became claimable.
                if (TextUtils.equals("7", itemData.getType())) {//签到
                    if (TextUtils.equals(itemData.getState(), "2")) {
                        toReceive(itemData);
                    } else {
                        sign();
                    }
                } else if (TextUtils.equals("6", itemData.getType())) {
                    if (TextUtils.equals(itemData.getState(), "2")) {
                        toReceive(itemData);
                    }
                } else if (TextUtils.equals("2", itemData.getType())) {//认证
                    if (TextUtils.equals(itemData.getState(), "2")) {
                        toReceive(itemData);
                    } else {
                        mContext.startActivity(new Intent(mContext, AuthenticationMainActivity.class));
                    }
                } else if (TextUtils.equals("1", itemData.getType())) {//个人信息
                    if (TextUtils.equals(itemData.getState(), "2")) {
                        toReceive(itemData);
                    } else {
                        // The extra "type" = "1" is passed to the personal-info screen.
                        mContext.startActivity(new Intent(mContext, MyPersonMsgActivity.class).putExtra("type", "1"));
                    }
                } else if (TextUtils.equals("4", itemData.getType())) {//分享
                    if (TextUtils.equals(itemData.getState(), "2")) {
                        toReceive(itemData);
                    } else {
                        // The share popup is anchored to the tapped button.
                        new AppSharePopup(ActivityUtils.asActivity(mContext), null).showSelect(v);
                    }
                } else {
                    if (TextUtils.equals(itemData.getState(), "2")) {
                        toReceive(itemData);
                    }
                }
            }
        }

        /**
         * Claims the reward for the entry's rid while a wait dialog is shown. On success it shows
         * the coin popup and refreshes the adapter; on failure it only toasts the error.
         */
        private void toReceive(JiFenEntry itemData) {
            BaseApi.request(BaseApi.createApi_1(Api.class).toReceive(itemData.getRid()), new ObserverPackMyCheck<CommonJEntity>(mContext) {
                @Override
                public void onMyNext(CommonJEntity o) {
                    // The amount shown comes from the bound entry's integral, not from the
                    // response body.
                    showGifDialog(itemData.getIntegral());
                    adapter.callRefresh();
                }

                @Override
                public void onMyError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }

            }, DialogUtils.getWait(mContext));
        }

        /**
         * Anchors the coin popup to this row's action button and passes coin through as the
         * unchanged integral string.
         */
        private void showGifDialog(String coin) {
            new ShowGitPopup2(ActivityUtils.asActivity(mContext), coin, null).showSelect(tvIscare);
        }

        /**
         * Signs in without any entry id. Success only refreshes, so no coin popup appears here;
         * the reward is claimed by a later tap once the row reports state "2".
         */
        private void sign() {
            BaseApi.request(BaseApi.createApi_1(Api.class).sign(), new ObserverPackMyCheck<CommonJEntity>(mContext) {
                @Override
                public void onMyNext(CommonJEntity o) {
                    adapter.callRefresh();
                }

                @Override
                public void onMyError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }

            }, DialogUtils.getWait(mContext));
        }
    }
}
