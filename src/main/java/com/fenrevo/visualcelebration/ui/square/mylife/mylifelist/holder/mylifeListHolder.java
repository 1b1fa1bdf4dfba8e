/*
 * Builds the service rows for MyLifeListActivity's list. The pack supplies the row layout and
 * creates a ViewHolder, which looks up its views once in initView and then fills them from a
 * ServiceEntry on each bind. Tapping a row opens the detail screen for that entry's id.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.mylifelist.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.ServiceEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial.MyLifeDetialActivity;

public class mylifeListHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View itemView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_mylifelist;
    }

    private class ViewHolder extends YViewHolder<ServiceEntry> implements View.OnClickListener {
        protected View rootView;
        protected ImageView ivDec;
        protected TextView tvDec;
        protected TextView tvMoney;
        protected TextView tvDanwei0;
        protected TextView tvAddr;
        protected TextView tvPhone;
        private RelativeLayout relativeLayout;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            ivDec = (ImageView) itemView.findViewById(R.id.iv_dec);
            tvDec = (TextView) itemView.findViewById(R.id.tv_dec);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvDanwei0 = (TextView) itemView.findViewById(R.id.tv_danwei0);
            tvAddr = (TextView) itemView.findViewById(R.id.tv_addr);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relat_root);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        protected void onBindData(final ServiceEntry itemData) {
            // A null item leaves the row's earlier text, image and click listener as they were.
            if(itemData != null) {
                // The price is shown with two decimals after a ￥ sign. Position, phone and name
                // each go through TextviewEmpty.dateStr before display.
                tvMoney.setText("￥"+ NumberUtils.getNewDoubleString(itemData.getPrice(),2));
                tvAddr.setText(TextviewEmpty.dateStr(itemData.getPosition()));
                tvPhone.setText(TextviewEmpty.dateStr(itemData.getPhone()));
                tvDec.setText(TextviewEmpty.dateStr(itemData.getName()));

                // The logo is drawn as a circle, and the mipmap image is the fallback.
                X.image().loadCircleImage(itemData.getLogo(), ivDec, R.mipmap.ic_pdzmb_zb_666);
                // A new listener is set on each bind, so a recycled row opens the entry it now
                // shows. The id is taken from the captured itemData, not read from the row.
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, MyLifeDetialActivity.class).putExtra("id", itemData.getId()));
                    }
                });
            }
        }
    }

}
