/*
 * Binds one first-level reply row: avatar, name, date, text, like count and state, attached
 * images, and up to two second-level reply previews with a total count. The outer pack supplies
 * the layout and creates the inner holder. The holder looks up its views once in initView and
 * refills all of them in onBindData on each bind. A tap on the like count toggles the like through
 * DynamicStateUtils. The callback then flips the stored state, adjusts the count and redraws.
 */
package com.fenrevo.visualcelebration.ui.dynamic.nwwdDetails.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.TextViewUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.SelectImageView;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ReplyEntity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList.DynamicCommentTwoListActivity;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

import java.util.List;

/**
 * 评论一级列表
 *
 * @function 一级评论列表
 */
@Deprecated
public class NwwdDetailsHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_dynamic_nwwd_details_comment;
    }

    /**
     * Bound to ReplyEntity, so the data passed to onBindData and the itemData read in onClick are
     * replies.
     */
    private class ViewHolder extends YViewHolder<ReplyEntity> implements View.OnClickListener {
        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvTime;
        protected TextView tvDzNum;
        protected TextView tvInfo;
        protected SelectImageView selectImageView;
        protected LinearLayout llImgs;

        protected LinearLayout llPinglun;
        protected TextView tvMore;
        protected LinearLayout llRootPinglun;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            ivHead = view.findViewById(R.id.iv_head);
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
            tvDzNum = view.findViewById(R.id.tv_dz_num);
            // Only the like count gets this listener in initView, so it is the only view here that
            // reaches onClick.
            tvDzNum.setOnClickListener(this);
            tvInfo = view.findViewById(R.id.tv_info);
            selectImageView = view.findViewById(R.id.selectImageView);
            llImgs = view.findViewById(R.id.ll_imgs);

            llPinglun = view.findViewById(R.id.ll_pinglun);
            tvMore = view.findViewById(R.id.tv_more);
            llRootPinglun = view.findViewById(R.id.ll_root_pinglun);

            selectImageView.initParams(ActivityUtils.asActivity(mContext), 100, 3);
            selectImageView.setEnabled(false);
            selectImageView.openShowBigImage();
        }

        @Override
        protected void onBindData(ReplyEntity itemData) {
            X.image().loadCircleImage(itemData.getHeadImg(), ivHead, R.mipmap.default_head);
            tvName.setText(YStringUtils.getReplaceNullStr(itemData.getUserName(), "未知"));
            // The yyyy-MM-dd pattern keeps only the day and drops the time of day.
            tvTime.setText(MyTime.getDataToDate("yyyy-MM-dd", null, itemData.getCreateTime()));
            tvInfo.setText(itemData.getDescribe());
            // The praise count arrives as a string. The 0L default is what shows when it cannot be
            // read as a number.
            tvDzNum.setText("" + NumberUtils.getLongFromString(itemData.getPraise(), 0L));
            // Only the exact string "1" counts as liked. TextUtils.equals treats null as not
            // equal, so a missing status shows the unliked icon.
            boolean b = TextUtils.equals(itemData.getPraiseStatus(), "1");  // 是否点赞
            tvDzNum.setCompoundDrawablesWithIntrinsicBounds(b ? R.drawable.ic_dianzan_1 : R.mipmap.ic_dianzan, 0, 0, 0);

            // The reserve field holds comma-separated image URLs, for example "a.jpg,b.jpg" gives
            // two entries. An empty result clears the grid so a reused row does not keep the
            // previous reply's images.
            String[] imgUrls = MyString.SplitByStringBuilder(itemData.getReserve(), ",");
            if (EmptyUtils.isEmpty(imgUrls)) {
                selectImageView.setPathList(null);
            } else {
                selectImageView.setUrlList(imgUrls);
            }

            List<ReplyEntity.ReplyTwoEntity> list = itemData.getList();
            if (EmptyUtils.isEmpty(list)) {
                llRootPinglun.setVisibility(View.GONE);
            } else {
                llRootPinglun.setVisibility(View.VISIBLE);
                // The count comes from getNum, the total number of replies, not from the preview
                // list's size.
                tvMore.setText("有" + NumberUtils.getLongFromString(itemData.getNum(), 0L) + "位回复＞");
                // Rows are reused, so old previews must be removed before adding new ones or they
                // would pile up.
                llPinglun.removeAllViews();

                // At most two previews: a list of five binds only indexes 0 and 1.
                for (int i = 0; i < list.size() && i < 2; i++) {
                    ReplyEntity.ReplyTwoEntity replyTwo = list.get(i);
                    // Inflated against llRootPinglun with attachToRoot false to get layout params,
                    // then added to llPinglun.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_nwwd_details_comment_two, llRootPinglun, false);
                    llPinglun.addView(view);

                    TextView tv_msg = view.findViewById(R.id.tv_msg);
                    String userName = YStringUtils.getReplaceNullStr(replyTwo.getUserName(), "未知");
                    userName = userName + "：";
                    // The name prefix, e.g. "A：" in "A：hello", is passed as the part to color
                    // 0xFF333333.
                    tv_msg.setText(TextViewUtils.setColor(0xFF333333, userName + replyTwo.getDescribe(), userName));

                }
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_dz_num) {
                // 点赞
                boolean b = TextUtils.equals(itemData.getPraiseStatus(), "1");  // 是否点赞
                // The current state b goes with the request, and the callback sets the opposite
                // state.
                DynamicStateUtils.dianZhanComment(mContext, itemData.getId(), b, new RunnablePack() {
                    @Override
                    public void work() {
                        itemData.setPraiseStatus(b ? "0" : "1");
                        long num = NumberUtils.getLongFromString(itemData.getPraise(), 0L);
                        // Example: praise "0" while liked gives -1, which the next line clamps to
                        // 0. Praise "3" while not liked becomes "4".
                        num = num + (b ? -1 : 1);
                        num = num >= 0 ? num : 0; // 限制数字范围

                        itemData.setPraise(String.valueOf(num));
                        // Redraws the row from the updated entity so the icon and count show the
                        // new state.
                        notifyDataetChanged();
                    }
                });

            } else {
                // 点击的其它地方
                mContext.startActivity(new Intent(mContext, DynamicCommentTwoListActivity.class));
            }
        }

    }

}
