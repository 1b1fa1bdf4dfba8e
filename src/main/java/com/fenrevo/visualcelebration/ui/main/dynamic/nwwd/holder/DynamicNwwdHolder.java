/*
 * Renders one article row: avatar, name, date, content and reply count, plus previews of at most
 * the first two replies, each with a praise count and icon. onBindData hides every reply section
 * first, then shows only what the reply list fills. Tapping a praise count passes the reply's
 * current status to DynamicStateUtils.dianZhanComment. When that call runs its callback, the
 * status flips, the count moves by one and the list redraws. Any other click that reaches onClick
 * opens NwwdDetailsActivity for the bound article.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.nwwd.holder;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.TextViewUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.editText.TopicEditText;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.dynamic.nwwdDetails.NwwdDetailsActivity;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

import java.util.List;

public class DynamicNwwdHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.dynamic_nwwd_item;
    }


    /**
     * Holder bound to an ArticleEntity; it is also the click listener for both praise views.
     */
    private class ViewHolder extends YViewHolder<ArticleEntity> implements View.OnClickListener {


        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvTime;
        protected TextView tvPinlun;
        protected TextView tvInfo;
        protected TextView tvJchd;
        protected ImageView ivHead1;
        protected TextView tvName1;
        protected TextView tvTime1;
        protected TextView tvDianzhan1;
        protected TextView tvMsg1;
        protected LinearLayout llComment1;
        protected View viewLine;
        protected ImageView ivHead2;
        protected TextView tvName2;
        protected TextView tvTime2;
        protected TextView tvDianzhan2;
        protected TextView tvMsg2;
        protected LinearLayout llComment2;

        @Override
        protected void initView(View view) {
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvPinlun = (TextView) view.findViewById(R.id.tv_pinlun);
            tvInfo = (TextView) view.findViewById(R.id.tv_info);
            tvJchd = (TextView) view.findViewById(R.id.tv_jchd);
            ivHead1 = (ImageView) view.findViewById(R.id.iv_head_1);
            tvName1 = (TextView) view.findViewById(R.id.tv_name_1);
            tvTime1 = (TextView) view.findViewById(R.id.tv_time_1);
            tvDianzhan1 = (TextView) view.findViewById(R.id.tv_dianzhan_1);
            // Only the two praise views are registered here; onClick tells them apart from other
            // clicks by their ids.
            tvDianzhan1.setOnClickListener(this);
            tvMsg1 = (TextView) view.findViewById(R.id.tv_msg_1);
            llComment1 = (LinearLayout) view.findViewById(R.id.ll_comment_1);
            viewLine = (View) view.findViewById(R.id.view_line);
            ivHead2 = (ImageView) view.findViewById(R.id.iv_head_2);
            tvName2 = (TextView) view.findViewById(R.id.tv_name_2);
            tvTime2 = (TextView) view.findViewById(R.id.tv_time_2);
            tvDianzhan2 = (TextView) view.findViewById(R.id.tv_dianzhan_2);
            tvDianzhan2.setOnClickListener(this);
            tvMsg2 = (TextView) view.findViewById(R.id.tv_msg_2);
            llComment2 = (LinearLayout) view.findViewById(R.id.ll_comment_2);
        }

        @Override
        protected void onBindData(ArticleEntity data) {
            X.image().loadCircleImage(data.getHeadImg(), ivHead, R.mipmap.default_head);
            // A null user name is replaced with a fixed placeholder string, so the name view never
            // shows null.
            tvName.setText(YStringUtils.getReplaceNullStr(data.getUserName(),"未知"));
            // The creation time is formatted as yyyy-MM-dd.
            tvTime.setText(MyTime.getDataToDate("yyyy-MM-dd", null, data.getCreateTime()));
            tvInfo.setText(data.getContent());
            // The reply count is parsed as a long with 0 passed as the fallback, then turned back
            // into text.
            tvPinlun.setText(NumberUtils.getLongFromString(data.getReply(), 0) + "");

            // Rows are recycled, so every reply section is reset to GONE before binding. Without
            // this, an article with no replies would keep showing the previous article's replies.
            tvJchd.setVisibility(View.GONE);
            llComment1.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            llComment2.setVisibility(View.GONE);

            List<ArticleEntity.ArticleReply> articleReplyList = data.getArticleReplyList();
            // A non-empty list shows the header and the first reply; the second slot opens only
            // when size > 1. With five replies, only indices 0 and 1 are shown.
            if (!EmptyUtils.isEmpty(articleReplyList)) {
                tvJchd.setVisibility(View.VISIBLE);
                llComment1.setVisibility(View.VISIBLE);
                {
                    ArticleEntity.ArticleReply articleReply = articleReplyList.get(0);
                    X.image().loadCircleImage(articleReply.getHeadImg(), ivHead1, R.mipmap.default_head);
                    tvName1.setText(YStringUtils.getReplaceNullStr(articleReply.getUserName(),"未知"));
                    tvTime1.setText(MyTime.getDataToDate("yyyy-MM-dd", null, articleReply.getCreateTime()));
                    // With a topic name, the text is built by TextViewUtils.setColorStart from the
                    // topic's marked form and its color. Without one, the plain description is
                    // shown.
                    if (!TextUtils.isEmpty(articleReply.getTopicName())) {
                        TopicEditText.TopicEntity topicEntity = new TopicEditText.TopicEntity();
                        topicEntity.setTopic(articleReply.getTopicName());
                        String str = articleReply.getDescribe();
                        String topic = topicEntity.getMarkTopic();
                        SpannableStringBuilder spannableString = TextViewUtils.setColorStart(topicEntity.getTextColor(), str, topic);
                        tvMsg1.setText(spannableString);
                    } else {
                        tvMsg1.setText(articleReply.getDescribe());
                    }
                    tvDianzhan1.setText(NumberUtils.getLongFromString(articleReply.getPraise(), 0) + "");
                    // The reply object is stored as the view's tag so onClick can read and change
                    // this exact reply.
                    tvDianzhan1.setTag(articleReply);
                    // TextUtils.equals handles null. A praise status of "1" picks ic_dianzan_1;
                    // any other value, null included, picks ic_dianzan.
                    boolean dianzan = TextUtils.equals(articleReply.getPraiseStatus(), "1");
                    tvDianzhan1.setCompoundDrawablesWithIntrinsicBounds(dianzan ? R.drawable.ic_dianzan_1 : R.mipmap.ic_dianzan, 0, 0, 0);
                }

                if (articleReplyList.size() > 1) {
                    viewLine.setVisibility(View.VISIBLE);
                    llComment2.setVisibility(View.VISIBLE);
                    {
                        // The second reply is filled the same way as the first, using the second
                        // set of views.
                        ArticleEntity.ArticleReply articleReply = articleReplyList.get(1);
                        X.image().loadCircleImage(articleReply.getHeadImg(), ivHead2, R.mipmap.default_head);
                        tvName2.setText(YStringUtils.getReplaceNullStr(articleReply.getUserName(),"未知"));
                        tvTime2.setText(MyTime.getDataToDate("yyyy-MM-dd", null, articleReply.getCreateTime()));
                        if (!TextUtils.isEmpty(articleReply.getTopicName())) {
                            TopicEditText.TopicEntity topicEntity = new TopicEditText.TopicEntity();
                            topicEntity.setTopic(articleReply.getTopicName());
                            String str = articleReply.getDescribe();
                            String topic = topicEntity.getMarkTopic();
                            SpannableStringBuilder spannableString = TextViewUtils.setColorStart(topicEntity.getTextColor(), str, topic);
                            tvMsg2.setText(spannableString);
                        } else {
                            tvMsg2.setText(articleReply.getDescribe());
                        }
                        tvDianzhan2.setText(NumberUtils.getLongFromString(articleReply.getPraise(), 0) + "");
                        tvDianzhan2.setTag(articleReply);
                        boolean dianzan = TextUtils.equals(articleReply.getPraiseStatus(), "1");
                        tvDianzhan2.setCompoundDrawablesWithIntrinsicBounds(dianzan ? R.drawable.ic_dianzan_1 : R.mipmap.ic_dianzan, 0, 0, 0);
                    }
                }
            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_dianzhan_1 || view.getId() == R.id.tv_dianzhan_2) {
                ArticleEntity.ArticleReply articleReply = (ArticleEntity.ArticleReply) view.getTag();
                // The status is read before the request and captured by the callback, so work()
                // flips from the value the request was made with.
                boolean dianZhan = TextUtils.equals(articleReply.getPraiseStatus(), "1");
                DynamicStateUtils.dianZhanComment(DynamicNwwdHolder.this.mContext, articleReply.getId(), dianZhan, new RunnablePack() {
                    @Override
                    public void work() {
                        // The status "1" becomes "0", and anything else becomes "1". The count
                        // moves the opposite way from the old status and is clamped at zero.
                        // Praised with "5" gives "0" and 4; not praised with "5" gives "1" and 6;
                        // praised with "0" stays at 0.
                        articleReply.setPraiseStatus(dianZhan ? "0" : "1");
                        long praise = NumberUtils.getLongFromString(articleReply.getPraise(), 0);
                        praise = praise + (dianZhan ? -1 : 1);
                        if (praise < 0) {
                            praise = 0;
                        }
                        articleReply.setPraise(String.valueOf(praise));
                        // Redrawing makes onBindData reapply the changed text and icon from the
                        // updated reply object.
                        notifyDataetChanged();
                    }
                });
                // Returning here keeps a praise tap from also opening the detail screen.
                return;
            }
            // itemData is the article currently bound to this row.
            NwwdDetailsActivity.startActivity(DynamicNwwdHolder.this.mContext, itemData);
        }
    }

}
