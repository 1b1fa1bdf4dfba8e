/*
 * Binds one TV channel tile in a two-column grid. initView sizes the logo from the screen width,
 * and onBindData sets the title and picks a left or right spacer by column. A click checks the
 * programme's start and end times before opening the TV player.
 */
package com.fenrevo.visualcelebration.ui.main.live.tab2.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.base.utils.YScreenUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.tv.TvEntity;
import com.fenrevo.visualcelebration.ui.live.tvPlay.TvPlayActivity;

public class Tab2Holder extends YViewHolderPack {

    /**
     * Count of rows ahead of the tiles, subtracted from the adapter position so column parity
     * starts at the first tile; it stays 0 here.
     */
    int topCount = 0;

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_main_live_tab2_item;
    }

    private class ViewHolder extends YViewHolder<TvEntity> implements View.OnClickListener {

        protected ImageView ivLogo;
        protected TextView tvName;
        protected View viewLeft;
        protected View viewRight;

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            viewLeft = view.findViewById(R.id.view_left);
            ivLogo = view.findViewById(R.id.iv_logo);
            tvName = view.findViewById(R.id.tv_name);
            viewRight = view.findViewById(R.id.view_right);

            // Two tiles share the screen width minus 42 dp. If dip2px returns 126 on a 1080-pixel
            // screen, each logo is (1080 − 126) / 2 = 477 pixels wide, with its height derived
            // through the 168 and 92 arguments.
            int width = (int) (YScreenUtils.getScreenWidth(mContext) - YScreenUtils.dip2px(mContext, 42)) / 2;
            int height = (int) NumberUtils.getMapHeight(width, 168, 92);
            ViewSizeUtils.setSize(ivLogo, 0, height, width);
        }

        @Override
        protected void onBindData(TvEntity tvEntity) {
            // Even offsets form the left column: positions 0 and 2 show the left spacer, 1 and 3
            // the right. A position of -1 leaves remainder -1 and takes the right branch.
            if ((getAdapterPosition() - topCount) % 2 == 0) {
                viewLeft.setVisibility(View.VISIBLE);
                viewRight.setVisibility(View.GONE);
            } else {
                viewLeft.setVisibility(View.GONE);
                viewRight.setVisibility(View.VISIBLE);
            }


            tvName.setText(tvEntity.getTitle());
        }

        @Override
        public void onClick(View view) {
            // Times are parsed with the yyyy-MM-dd HH:mm:ss pattern and compared in milliseconds
            // to the current clock; the player is opened after this check.
            if(MyTime.getDateToLong("yyyy-MM-dd HH:mm:ss", itemData.getStarttime())
                    > System.currentTimeMillis()) {
                XToastUtil.showToast("还没开始");
            } else if(MyTime.getDateToLong("yyyy-MM-dd HH:mm:ss", itemData.getEndtime())
                    < System.currentTimeMillis()) {
                XToastUtil.showToast("已经结束");
            }
            TvPlayActivity.startActivity(mContext, itemData);
        }
    }
}
