/*
 * Supplies one kind of row to a YRecyclerView adapter. getLayout names the layout to inflate, and
 * create wraps each inflated view in the inner ViewHolder, which is bound to BaseBean items. The
 * holder's initView finds the row's images and texts and registers the holder as the click
 * listener for some of them. onClick then tells those clicks apart by view id. Because one holder
 * serves as the listener for several views, adding a clickable view needs both a registration in
 * initView and a branch in onClick.
 */
package com.fenrevo.visualcelebration.ui.mine.collect.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.base.BaseBean;

public class MyCollectFragHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(final View rootView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(rootView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_fragmet_mycollect;
    }


    /**
     * As a non-static inner class, each holder keeps a reference to the MyCollectFragHolder that
     * created it.
     */
    private class ViewHolder extends YViewHolder<BaseBean> implements View.OnClickListener {

        protected View rootView;
        protected ImageView ivBig;
        protected ImageView ivOne;
        protected ImageView ivTwo;
        protected TextView tvNum;
        protected TextView tvTitle;
        protected TextView tvDz;
        protected TextView tvMsg;
        protected TextView tvShre;
        protected TextView tvWjx;
        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvTime;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        /**
         * Every id looked up here must exist in item_fragmet_mycollect; a missing id leaves the
         * field null, and the setOnClickListener calls below would then throw.
         */
        protected void initView(View rootView) {
            ivBig = (ImageView) rootView.findViewById(R.id.iv_big);
            ivOne = (ImageView) rootView.findViewById(R.id.iv_one);
            ivTwo = (ImageView) rootView.findViewById(R.id.iv_two);
            tvNum = (TextView) rootView.findViewById(R.id.tv_num);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvDz = (TextView) rootView.findViewById(R.id.tv_dz);
            tvMsg = (TextView) rootView.findViewById(R.id.tv_msg);
            tvShre = (TextView) rootView.findViewById(R.id.tv_shre);
            tvWjx = (TextView) rootView.findViewById(R.id.tv_wjx);
            ivHead = (ImageView) rootView.findViewById(R.id.iv_head);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);

            // Only these six views get the listener, so clicks on ivTwo, tvNum, tvTitle, ivHead,
            // tvName or tvTime never reach onClick.
            ivBig.setOnClickListener(this);
            ivOne.setOnClickListener(this);
            tvDz.setOnClickListener(this);
            tvMsg.setOnClickListener(this);
            tvShre.setOnClickListener(this);
            tvWjx.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The clicked view's id picks the branch; only the first matching comparison runs.
            if (v.getId() == R.id.iv_big) {
            } else if (v.getId() == R.id.iv_one) {
            } else if (v.getId() == R.id.tv_dz) {
            } else if (v.getId() == R.id.tv_msg) {
                //评论
            } else if (v.getId() == R.id.tv_shre) {
                //分享
            } else if (v.getId() == R.id.tv_wjx) {
            }
        }

        @Override
        protected void onBindData(BaseBean baseBean) {

        }
    }
}
