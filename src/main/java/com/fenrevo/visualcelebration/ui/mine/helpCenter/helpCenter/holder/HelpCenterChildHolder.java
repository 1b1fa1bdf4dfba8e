/*
 * Supplies the row layout and holder for one help entry inside a group's grid. The holder finds
 * its three views in initView and shows the entry's title in onBindData. A click on the rl_root
 * view opens HelpDetialActivity, passing the entry's content and title as extras.
 */
package com.fenrevo.visualcelebration.ui.mine.helpCenter.helpCenter.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.HelpCenterEntry;
import com.fenrevo.visualcelebration.ui.mine.helpCenter.helpDetial.HelpDetialActivity;

public class HelpCenterChildHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View rootView, YRecyclerViewAdapter adapter) {
        return new HelpCenterChildHolder.ViewHolder(rootView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_helpcenter_child;
    }

    /**
     * Typed to HelpCenterEntry, so the adapter this pack is bound to must be given HelpCenterEntry
     * items.
     */
    private class ViewHolder extends YViewHolder<HelpCenterEntry> implements View.OnClickListener {
        protected View rootView;

        protected ImageView ivPoint;
        protected TextView tvMonth;
        protected RelativeLayout rlRoot;


        public ViewHolder(View rootView, YRecyclerViewAdapter adapter) {
            super(rootView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            ivPoint = rootView.findViewById(R.id.iv_point);
            tvMonth = rootView.findViewById(R.id.tv_month);
            rlRoot = rootView.findViewById(R.id.rl_root);
        }

        @Override
        protected void onBindData(HelpCenterEntry itemData) {
            // A null entry is skipped, so a reused row keeps whatever title it showed before.
            if (itemData != null) {

                tvMonth.setText(itemData.getTitle());

            }
        }

        @Override
        public void onClick(View v) {
            // Only a click on the rl_root view opens the detail screen. The extra keys "content"
            // and "title" must match the ones HelpDetialActivity.initData reads, or the detail
            // screen shows nothing.
            if (v.getId() == R.id.rl_root) {
                mContext.startActivity(new Intent(mContext, HelpDetialActivity.class)
                        .putExtra("content", itemData.getContent())
                        .putExtra("title", itemData.getTitle())

                );

            }
        }
    }
}
