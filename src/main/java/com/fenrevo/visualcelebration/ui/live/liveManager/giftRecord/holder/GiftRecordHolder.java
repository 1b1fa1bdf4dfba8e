/*
 * Supplies the list row for one gift record. The pack names the row layout and builds the inner
 * holder, which looks up its five text views and then fills them from a GiftRecordEntity on each
 * bind.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.giftRecord.holder;

import android.view.View;
import android.widget.TextView;

import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.GiftRecordEntity;

public class GiftRecordHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_live_manager_gift_record;
    }

    private class ViewHolder extends YViewHolder<GiftRecordEntity> implements View.OnClickListener {
        protected TextView tvGiftName;
        protected TextView tvUserName;
        protected TextView tvMoney;
        protected TextView tvNum;
        protected TextView tvTime;

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            tvGiftName = (TextView) view.findViewById(R.id.tv_giftName);
            tvUserName = (TextView) view.findViewById(R.id.tv_userName);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }

        @Override
        protected void onBindData(GiftRecordEntity data) {
            if (data != null) {
                tvGiftName.setText(data.getGiftName());
                tvUserName.setText(data.getUserName());
                tvMoney.setText("+" + NumberUtils.getNewDoubleString(data.getSinglePrice(), 2));
                tvNum.setText("数量" + NumberUtils.getIntFromString(data.getNum(), 0));
                // The timestamp goes to MyTime together with a minute-precision pattern and a
                // second-precision pattern.
                tvTime.setText(MyTime.getDataToDate("yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss", data.getCreateTime()));
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

}
