/*
 * Binds appointment-list rows for a YRecyclerView adapter. The pack supplies the row layout and
 * creates one inner ViewHolder per row. That holder looks up its views once, and on each bind
 * fills the title from the item's name, writes a constant progress line and picks the point icon
 * from the row's adapter position.
 */
package com.fenrevo.visualcelebration.ui.mine.yuyue.yuyueOrder.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.base.BaseBean;

public class YuyueListHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new YuyueListHolder.ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_main_yylist;
    }

    private class ViewHolder extends YViewHolder<BaseBean> implements View.OnClickListener {
        //声明控件
        protected ImageView picPoint;

        protected TextView tvTitle;
        protected TextView tvProgress;

        protected View rootView;

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void onBindData(BaseBean data) {
            // A null item leaves the row's views as they were, so a recycled row keeps its
            // previous title and icon.
            if (data != null) {
                setText(R.id.tv_title, data.getName());
                setText(R.id.tv_progress, "支付订单时间    2019-07-03 10:26");

                // Only the first row (adapter position 0) gets ic_bxjs_mr; position 1 and every
                // later row get ic_bxjd_mr.
                if (getAdapterPosition() == 0) {
                    picPoint.setImageResource(R.mipmap.ic_bxjs_mr);
                } else {
                    picPoint.setImageResource(R.mipmap.ic_bxjd_mr);
                }
            }
        }

        @Override
        protected void initView(View view) {
            // onBindData dereferences picPoint, so binding relies on this lookup having run first.
            picPoint = (ImageView) view.findViewById(R.id.pic_point);

            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvProgress = (TextView) view.findViewById(R.id.tv_progress);

        }

        @Override
        public void onClick(View v) {
        }
    }
}
