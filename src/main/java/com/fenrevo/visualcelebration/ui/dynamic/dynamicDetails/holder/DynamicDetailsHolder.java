/*
 * Supplies a list row for the details screen. getLayout names item_dynamic_details, and create
 * wraps each inflated view in the inner ViewHolder typed to CareBean, which looks up the row's
 * image, texts, image picker and containers once in initView. The inner class reaches the pack's
 * mContext through DynamicDetailsHolder.this to start DynamicCommentTwoListActivity from a click.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicDetails.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvaren.base.view.SelectImageView;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList.DynamicCommentTwoListActivity;
import com.fenrevo.visualcelebration.ui.mine.Care.CareBean;

public class DynamicDetailsHolder extends YViewHolderPack {
    @Override
    public int getLayout() {
        return R.layout.item_dynamic_details;
    }

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter mAdapter) {
        return new ViewHolder(view, mAdapter);
    }

    private class ViewHolder extends YViewHolder<CareBean> implements View.OnClickListener{
        protected ImageView ivHead;
        protected TextView tvTitle;
        protected TextView tvInfo;

        protected SelectImageView selectImageView;

        protected LinearLayout llImgs;
        protected LinearLayout llPinglun;
        protected TextView tvMore;

        public ViewHolder(View view, YRecyclerViewAdapter mAdapter) {
            super(view, mAdapter);
        }

        /**
         * Widgets are looked up once per holder, not on every bind. Only tvMore is registered with
         * this holder as its click listener.
         */
        @Override
        protected void initView(View view) {
            ivHead = view.findViewById(R.id.iv_head);
            tvTitle = view.findViewById(R.id.tv_title);
            tvInfo = view.findViewById(R.id.tv_info);
            selectImageView = view.findViewById(R.id.selectImageView);
            llImgs = view.findViewById(R.id.ll_imgs);
            llPinglun = view.findViewById(R.id.ll_pinglun);
            tvMore = view.findViewById(R.id.tv_more);
            tvMore.setOnClickListener(this);
        }

        @Override
        protected void onBindData(CareBean cb) {
        }

        /**
         * A click on tv_more takes the empty first branch. A click from any other view routed here
         * starts DynamicCommentTwoListActivity with no extras, using the enclosing pack's mContext
         * because ViewHolder is an inner class.
         */
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.tv_more){
            }else {
                DynamicDetailsHolder.this.mContext.startActivity(new Intent(DynamicDetailsHolder.this.mContext,DynamicCommentTwoListActivity.class));
            }
        }
    }
}
