/*
 * Supplies the video-style collection row to a YRecyclerView adapter. getLayout names the video
 * row layout, and create wraps each inflated view in the inner ViewHolder bound to BaseBean items.
 * initView finds each view and, for the clickable ones, registers the holder as listener right
 * after the lookup. onClick separates the clicks by view id. Because one holder listens to several
 * views, a new clickable view needs a registration in initView and a branch in onClick.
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

public class MyCollectVideoHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(final View rootView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(rootView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_fragmet_mycollect_vido;
    }


    /**
     * Being a non-static inner class, each holder keeps a reference to the MyCollectVideoHolder
     * that built it.
     */
    private class ViewHolder extends YViewHolder<BaseBean> implements View.OnClickListener {

        protected View rootView;
        protected TextView tvNum;
        protected ImageView ivDz;
        protected TextView tvDz;
        protected ImageView ivMsg;
        protected TextView tvMsg;
        protected ImageView ivShare;
        protected TextView tvShre;
        protected ImageView ivWjx;
        protected TextView tvWjx;
        protected ImageView ivBig;
        protected ImageView ivOne;
        protected ImageView ivTwo;
        protected ImageView ivHead;
        protected TextView tvName;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        /**
         * Six views receive this holder as listener: ivDz, ivMsg, ivShare, ivWjx, ivHead and
         * tvName. Clicks on any other view in the row never reach onClick.
         */
        protected void initView(View rootView) {
            tvNum = (TextView) rootView.findViewById(R.id.tv_num);
            ivDz = (ImageView) rootView.findViewById(R.id.iv_dz);
            // The lookup must come first; if iv_dz is absent from the layout, ivDz is null and
            // this call throws.
            ivDz.setOnClickListener(this);
            tvDz = (TextView) rootView.findViewById(R.id.tv_dz);
            ivMsg = (ImageView) rootView.findViewById(R.id.iv_msg);
            ivMsg.setOnClickListener(this);
            tvMsg = (TextView) rootView.findViewById(R.id.tv_msg);
            ivShare = (ImageView) rootView.findViewById(R.id.iv_share);
            ivShare.setOnClickListener(this);
            tvShre = (TextView) rootView.findViewById(R.id.tv_shre);
            ivWjx = (ImageView) rootView.findViewById(R.id.iv_wjx);
            ivWjx.setOnClickListener(this);
            tvWjx = (TextView) rootView.findViewById(R.id.tv_wjx);
            ivHead = (ImageView) rootView.findViewById(R.id.iv_head);
            ivHead.setOnClickListener(this);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            tvName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Branches on the clicked view's id, in order; only the first matching id runs its
            // branch.
            if (v.getId() == R.id.iv_head) {

            } else if (v.getId() == R.id.tv_name) {
                //名字
            } else if (v.getId() == R.id.tv_cancel) {
                //取消

            } else if (v.getId() == R.id.tv_again) {

            } else if (v.getId() == R.id.iv_big) {

            } else if (v.getId() == R.id.iv_one) {

            } else if (v.getId() == R.id.iv_two) {

            } else if (v.getId() == R.id.iv_dz) {
                //点赞

            } else if (v.getId() == R.id.iv_msg) {
                //评论
            } else if (v.getId() == R.id.iv_share) {
                //分享
            }
        }

        @Override
        protected void onBindData(BaseBean baseBean) {

        }
    }
}
