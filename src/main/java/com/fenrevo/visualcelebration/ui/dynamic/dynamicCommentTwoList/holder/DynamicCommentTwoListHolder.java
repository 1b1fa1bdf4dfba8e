/*
 * Binds one reply row in a two-section list. It picks each row's rounded background and divider
 * from the row's place among section 1's items, and fills avatar, name, date, text and praise
 * count from a ReplyEntity. The outer YViewHolderPack only supplies the layout and creates the
 * inner ViewHolder. A tap on the counter calls DynamicStateUtils.dianZhanComment, and its callback
 * edits that same ReplyEntity and asks the adapter to redraw, so what the row shows always comes
 * from the entity's fields.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ReplyEntity;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

public class DynamicCommentTwoListHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_dynamic_comment_two_list;
    }

    private class ViewHolder extends YViewHolder<ReplyEntity> implements View.OnClickListener {

        protected ImageView ivHead;
        protected TextView tvTitle;
        protected TextView tvTime;
        protected TextView tvDianzhan;
        protected TextView tvInfo;
        protected View viewLine;
        protected LinearLayout llRoot;

        @Override
        protected void initView(View convertView) {
            ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
            tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            tvDianzhan = (TextView) convertView.findViewById(R.id.tv_dianzhan);
            tvDianzhan.setOnClickListener(this);
            tvInfo = (TextView) convertView.findViewById(R.id.tv_info);
            viewLine = (View) convertView.findViewById(R.id.view_line);
            llRoot = (LinearLayout) convertView.findViewById(R.id.ll_root);
        }

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        /**
         * The place inside section 1 is the adapter position minus section 0's size. Example with
         * total = 1 and total1 = 4: position 1 gives 0, the first reply, with a rounded top and
         * the divider. Position 4 gives 3 = total1 − 1, with a rounded bottom and no divider.
         * Positions 2 and 3 get the square middle background with the divider. A lone reply is
         * tested first so it gets the fully rounded card, since it is both first and last.
         */
        @Override
        protected void onBindData(ReplyEntity itemData) {
            int total = adapter.getData(0).size();
            int total1 = adapter.getData(1).size();
            if (adapter.getData(1).size() == 1) {
                llRoot.setBackgroundResource(R.drawable.bg_cardview_5dp_f5f5f5);
                viewLine.setVisibility(View.INVISIBLE);
            } else if (getAdapterPosition() - total == 0) {
                llRoot.setBackgroundResource(R.drawable.bg_cardview_5dp_f5f5f5_top);
                viewLine.setVisibility(View.VISIBLE);
            } else if (getAdapterPosition() - total == total1 - 1) {
                llRoot.setBackgroundResource(R.drawable.bg_cardview_5dp_f5f5f5_bottom);
                viewLine.setVisibility(View.INVISIBLE);
            } else {
                llRoot.setBackgroundResource(R.drawable.bg_cardview_0dp_f5f5f5);
                viewLine.setVisibility(View.VISIBLE);
            }

            X.image().loadCircleImage(itemData.getHeadImg(), ivHead, R.mipmap.default_head);
            tvTitle.setText(YStringUtils.getReplaceNullStr(itemData.getUserName(), "未知"));
            tvTime.setText(MyTime.getDataToDate("yyyy-MM-dd", null, itemData.getCreateTime()));
            tvInfo.setText(itemData.getDescribe());
            // The praise text is parsed to a long with 0 passed as the default, then shown as
            // plain digits. Only a status of exactly "1" selects the filled icon; any other value,
            // null included, shows the plain one.
            tvDianzhan.setText("" + NumberUtils.getLongFromString(itemData.getPraise(), 0));
            boolean dianZhan = TextUtils.equals(itemData.getPraiseStatus(), "1");
            tvDianzhan.setCompoundDrawablesWithIntrinsicBounds(dianZhan ? R.drawable.ic_dianzan_1 : R.mipmap.ic_dianzan, 0, 0, 0);

        }

        /**
         * The status is read before the request and captured for the callback. The callback flips
         * it ("1" becomes "0", anything else "1"), moves the count by one in the matching
         * direction and clamps it at 0. It then calls notifyDataetChanged so onBindData repaints
         * both text and icon. Example: praise "5" with status "1" becomes "4" with status "0".
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_dianzhan) {
                boolean dianZhan = TextUtils.equals(itemData.getPraiseStatus(), "1");
                DynamicStateUtils.dianZhanComment(DynamicCommentTwoListHolder.this.mContext, itemData.getId(), dianZhan, new RunnablePack() {
                    @Override
                    public void work() {
                        itemData.setPraiseStatus(dianZhan ? "0" : "1");
                        //修改点赞数量
                        long num = NumberUtils.getLongFromString(itemData.getPraise(), 0);
                        num = num + (dianZhan ? -1 : 1);
                        if (num < 0) {
                            num = 0;
                        }
                        itemData.setPraise(String.valueOf(num));
                        notifyDataetChanged();
                    }
                });
            }
        }
    }
}
