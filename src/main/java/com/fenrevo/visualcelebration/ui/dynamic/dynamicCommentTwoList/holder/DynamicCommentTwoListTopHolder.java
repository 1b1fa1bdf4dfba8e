/*
 * Binds the header item of the reply list: the ReplyEntity that the replies belong under. It shows
 * avatar, name, date, text that may carry a coloured topic, a praise count and a grid of attached
 * images. Its ViewHolder follows the same bind-then-toggle path as the reply row holder. Tapping
 * the counter calls DynamicStateUtils.dianZhanComment, whose callback edits the entity and
 * triggers a redraw. Image URLs come from the entity's reserve field as one comma-separated
 * string.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList.holder;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.renvaren.base.view.editText.TopicEditText;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ReplyEntity;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

public class DynamicCommentTwoListTopHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_dynamic_comment_two_list_top;
    }

    private class ViewHolder extends YViewHolder<ReplyEntity> implements View.OnClickListener {
        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvTime;
        protected TextView tvDzNum;
        protected TextView tvInfo;
        protected SelectImageView selectImageView;
        protected LinearLayout llImgs;

        @Override
        protected void initView(View convertView) {
            ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            tvDzNum = (TextView) convertView.findViewById(R.id.tv_dz_num);
            tvDzNum.setOnClickListener(this);
            tvInfo = (TextView) convertView.findViewById(R.id.tv_info);
            selectImageView = (SelectImageView) convertView.findViewById(R.id.selectImageView);
            llImgs = (LinearLayout) convertView.findViewById(R.id.ll_imgs);
            // The image grid is configured once per created view, with the hosting Activity
            // obtained from mContext. Because setEnabled(false) and openShowBigImage are applied
            // here and not in onBindData, they hold for every item this recycled view later shows.
            selectImageView.initParams(ActivityUtils.asActivity(DynamicCommentTwoListTopHolder.this.mContext), 100, 3);
            selectImageView.setEnabled(false);
            selectImageView.openShowBigImage();
        }

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void onBindData(ReplyEntity itemData) {
            X.image().loadCircleImage(itemData.getHeadImg(), ivHead, R.mipmap.default_head);
            tvName.setText(YStringUtils.getReplaceNullStr(itemData.getUserName(), "未知"));
            tvTime.setText(MyTime.getDataToDate("yyyy-MM-dd", null, itemData.getCreateTime()));

            // With a topic name, the name is wrapped in a TopicEntity to get its marked form and
            // colour. TextViewUtils.setColorStart then builds a span that colours that mark within
            // the description. Without a topic, the plain description is set.
            if (!TextUtils.isEmpty(itemData.getTopicName())) {
                TopicEditText.TopicEntity topicEntity = new TopicEditText.TopicEntity();
                topicEntity.setTopic(itemData.getTopicName());
                String describe = itemData.getDescribe();
                String markTopic = topicEntity.getMarkTopic();
                SpannableStringBuilder ssb = TextViewUtils.setColorStart(topicEntity.getTextColor(), describe, markTopic);
                tvInfo.setText(ssb);
            } else {
                tvInfo.setText(itemData.getDescribe());
            }

            // The count is parsed with a default of 0, and the filled icon appears only for a
            // status of exactly "1".
            tvDzNum.setText("" + NumberUtils.getLongFromString(itemData.getPraise(), 0));
            boolean dianZhan = TextUtils.equals(itemData.getPraiseStatus(), "1");
            tvDzNum.setCompoundDrawablesWithIntrinsicBounds(dianZhan ? R.drawable.ic_dianzan_1 : R.mipmap.ic_dianzan, 0, 0, 0);

            // The reserve field is split on commas into image URLs. An empty result clears the
            // grid with setPathList(null), so a recycled view does not keep showing the previous
            // item's images.
            String[] anImg = MyString.SplitByStringBuilder(itemData.getReserve(), ",");
            if (EmptyUtils.isEmpty(anImg)) {
                selectImageView.setPathList(null);
            } else {
                selectImageView.setUrlList(anImg);
            }

        }

        /**
         * Same toggle as the reply rows: the status is captured before the request, and the
         * callback flips it, changes the count by one with a floor of 0, and redraws. Example: an
         * unpraised "0" becomes "1"; a praised count of "0" stays "0" instead of going negative.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_dz_num) {
                boolean dianZhan = TextUtils.equals(itemData.getPraiseStatus(), "1");
                DynamicStateUtils.dianZhanComment(DynamicCommentTwoListTopHolder.this.mContext, itemData.getId(), dianZhan, new RunnablePack() {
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
