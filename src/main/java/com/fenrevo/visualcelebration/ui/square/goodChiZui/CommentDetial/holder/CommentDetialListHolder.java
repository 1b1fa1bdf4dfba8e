/*
 * Builds the rows of the reply list. The adapter asks for the item_squre_comment_list layout,
 * create wraps each inflated row in a ViewHolder, and onBindData fills the praise count, the text
 * and the avatar from a CommentEntry.ListBean. Tapping the praise count toggles the like through
 * DynamicStateUtils. Its callback rewrites the item's status and count and has the adapter redraw,
 * so the bound item itself holds the like state.
 */
package com.fenrevo.visualcelebration.ui.square.goodChiZui.CommentDetial.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.CommentEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

/**
 * 评论List holder
 */

public class CommentDetialListHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View convertView, YRecyclerViewAdapter adapter) {
        return new ViewHolder(convertView , adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_squre_comment_list;
    }

    private class ViewHolder extends YViewHolder<CommentEntry.ListBean> implements View.OnClickListener {

        protected ImageView ivHead;
        protected TextView tvTitle;
        protected TextView tvTime;
        protected TextView tvDianzhan;
        protected TextView tvInfo;
        protected View viewLine;
        protected View rootView;

        public ViewHolder(View convertView, YRecyclerViewAdapter adapter) {
            super(convertView, adapter);
        }

        @Override
        protected void initView(View mainView) {

            ivHead = mainView.findViewById(R.id.iv_head);

            tvTitle = mainView.findViewById(R.id.tv_title);
            tvTime = mainView.findViewById(R.id.tv_time);
            tvDianzhan = mainView.findViewById(R.id.tv_dianzhan);
            tvInfo = mainView.findViewById(R.id.tv_info);
            viewLine = mainView.findViewById(R.id.view_line);
        }

        boolean isDianZan = false;

        @Override
        protected void onBindData(final CommentEntry.ListBean itemData) {

            //点赞
            if (itemData != null) {
                tvDianzhan.setText(TextviewEmpty.dateStr( itemData.getPraise()));
                tvInfo.setText(TextviewEmpty.dateStr( itemData.getDescribe()));
                X.image().loadCircleImage(itemData.getHeadImg(), ivHead, R.mipmap.pic_wushuju2);

                //空或 0 为未点赞
                if (itemData.getPraiseStatus() == null || itemData.getPraiseStatus().equals( "0")) {
                    tvDianzhan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_dianzan, 0, 0, 0);
                } else {
                    tvDianzhan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan_1, 0, 0, 0);
                }
                // A new listener is set on every bind, so a recycled row always acts on the item
                // it currently shows.
                tvDianzhan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The like state is read from the item on each click, not from the field
                        // above. An empty status, or any value other than "1", counts as not
                        // liked.
                        boolean isDianZan = TextUtils.isEmpty(itemData.getPraiseStatus()) ? false : itemData.getPraiseStatus().equals("1");
                        DynamicStateUtils.dianZhanComment(mContext, itemData.getId(),isDianZan, new RunnablePack() {
                            @Override
                            public void work() {
                                // A liked item with praise "7" becomes status "0" with count 6,
                                // and an unliked one with "0" becomes "1" with count 1. A count
                                // below zero is held at 0, and the praise string is parsed with 0
                                // passed as the fallback.
                                itemData.setPraiseStatus(isDianZan ? "0" : "1");
                                long num = NumberUtils.getLongFromString(itemData.getPraise(), 0) + (isDianZan ? -1 : 1);
                                if (num < 0) {
                                    num = 0;
                                }
                                itemData.setPraise(String.valueOf(num));
                                // The new values show only when the adapter rebinds the row, which
                                // reapplies the icon and count from the updated fields.
                                notifyDataetChanged();
                            }
                        });
                    }
                });

            }
        }

        @Override
        public void onClick(View v) {

        }
    }

}
