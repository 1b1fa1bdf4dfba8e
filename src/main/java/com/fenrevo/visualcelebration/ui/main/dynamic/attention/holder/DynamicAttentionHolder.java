/*
 * Binds article entities into list rows whose layout and content depend on a subtype key from 0 to
 * 3: video, question-and-answer, activity and food post. The adapter gets a holder from the outer
 * class; the holder maps each key to a layout, finds shared views once, then on every bind fills
 * the subtype part and the shared author, date and counter row. Like and collect clicks call
 * DynamicStateUtils and, in a callback, flip the status string, adjust the count and refresh the
 * list. Other clicks open a detail screen picked by the same subtype key.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.attention.holder;

import android.content.Intent;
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
import com.renvaren.base.view.yRecyclerView.YViewHolderSubType;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.dynamic.jchdDetails.JchdDetailsActivity;
import com.fenrevo.visualcelebration.ui.dynamic.ldtDetails.LdtDetailsActivity;
import com.fenrevo.visualcelebration.ui.dynamic.nwwdDetails.NwwdDetailsActivity;
import com.fenrevo.visualcelebration.ui.square.goodChiZui.detial.GoodChiZuiDetialActivity;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Holder pack that creates the inner ViewHolder for a given view and adapter; getLayout names the
 * no-image item layout, while the holder's own layout group maps subtype keys to four other
 * layouts.
 */
@Deprecated
public class DynamicAttentionHolder extends YViewHolderPack{

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.dynamic_attention_no_image_item;
    }

    //四款
    private class ViewHolder extends YViewHolderSubType<ArticleEntity> implements View.OnClickListener {
        /**
         * Views shared by all four subtype layouts, looked up in initPublicView and rewritten on
         * every bind; tvDz shows likes, tvMsg comments, tvShre shares and tvWjx the collect count.
         */
        protected TextView tvTitle;
        protected TextView tvDz;
        protected TextView tvMsg;
        protected TextView tvShre;
        protected TextView tvWjx;
        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvTime;
        protected TextView tvEdit;

        public ViewHolder(View itemView, YRecyclerViewAdapter mAdapter) {
            super(itemView, mAdapter);

        }

        /**
         * The keys 0 to 3 here must match the cases in onBindDataSubType and onClick, and the
         * values returned by the entity's getYViewHolderSubType, or an item gets a layout whose
         * ids the init methods cannot find.
         */
        @Override
        protected HashMap<Object, Integer> getLayoutGroup() {
            HashMap<Object, Integer> map = new HashMap<>();
            map.put(0,R.layout.dynamic_wddt_item_type_video);//轮滚图-视频
            map.put(1,R.layout.dynamic_wddt_item_type_nwwd);//你问我答
            map.put(2,R.layout.dynamic_wddt_item_type_jchd);//精彩活动
            map.put(3,R.layout.dynamic_wddt_item_type_yummy);//好吃嘴
            return map;
        }

        /**
         * Every listed id must exist in each of the four layouts, since each result is used
         * without a null check and a missing id throws on setOnClickListener.
         */
        @Override
        protected void initPublicView(View convertView, Object viewType, int layoutType) {
            tvTitle = (TextView) findViewById(R.id.tv_title);
            tvDz = (TextView) findViewById(R.id.tv_dz);//点赞
            tvMsg = (TextView) findViewById(R.id.tv_msg);//评论
            tvShre = (TextView) findViewById(R.id.tv_shre);//分享
            tvWjx = (TextView) findViewById(R.id.tv_wjx);
            ivHead = (ImageView) findViewById(R.id.iv_head);
            tvName = (TextView) findViewById(R.id.tv_name);
            tvTime = (TextView) findViewById(R.id.tv_time);

            tvEdit = (TextView) findViewById(R.id.tv_edit);
            tvDz.setOnClickListener(this);
            tvMsg.setOnClickListener(this);
            tvShre.setOnClickListener(this);
            tvWjx.setOnClickListener(this);
            tvEdit.setOnClickListener(this);
            // INVISIBLE rather than GONE keeps the edit control's space in the row, so the layout
            // stays the same width while the control cannot be seen.
            tvEdit.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onBindDataSubType(ArticleEntity itemData, Object viewType, int layoutType, View convertView) {
            if (viewType instanceof Integer){

                switch ((int)viewType){
                    case 0:
                        initVideo(itemData,convertView);
                        break;
                    case 1:
                        initNwwd(itemData,convertView);
                        break;
                    case 2:
                        initJchd(itemData,convertView);
                        break;
                    case 3:
                        initYummy(itemData,convertView);
                        break;
                }
            }

            tvName.setText(YStringUtils.getReplaceNullStr(itemData.getUserName(),"未知"));
            X.image().loadCircleImage(itemData.getHeadImg(),ivHead,R.mipmap.default_head);

            tvTime.setText(MyTime.getDataToDate("yyyy-MM-dd",null,itemData.getCreateTime()));
            // Counts arrive as strings; each one is parsed to a long with 0 as the fallback passed
            // in, then turned back into text, so a missing or non-numeric praise value shows as 0.
            tvDz.setText(NumberUtils.getLongFromString(itemData.getPraise(),0)+"");
            boolean like = TextUtils.equals(itemData.getPraiseStatus(),"1");
            // Status "1" means the current user already liked the article and picks the filled
            // icon; any other value, null included, shows the plain icon.
            tvDz.setCompoundDrawablesWithIntrinsicBounds( like ? R.drawable.ic_dianzan_1 : R.mipmap.ic_dianzan,0,0, 0);
            tvMsg.setText(NumberUtils.getLongFromString(itemData.getReply(),0)+"");
            tvShre.setText(NumberUtils.getLongFromString(itemData.getRorward(),0)+"");
            tvWjx.setText(NumberUtils.getLongFromString(itemData.getCollect(),0)+"");
        }


        /**
         * Finds its own title view, which hides the tvTitle field in this method, and loads the
         * first image taken from the describe text, with a placeholder drawable as the fallback.
         */
        private void initVideo(ArticleEntity itemData, View convertView){
            ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
            TextView tvTitle = (TextView) findViewById(R.id.tv_title);
            X.image().loadCenterImage(YStringUtils.getFirstImg(itemData.getDescribe()),ivLogo,R.mipmap.pic_ldt_dedult);

            //标题显示话题内容
            if(!TextUtils.isEmpty(itemData.getTopicName())) {
                TopicEditText.TopicEntity topicEntity = new TopicEditText.TopicEntity();
                topicEntity.setTopic(itemData.getTopicName());
                String prfix = "[视频]";
                // Without a topic in the content, the title becomes prefix, then marked topic,
                // then content; the coloring call gets the topic color, the whole title and this
                // prefix-plus-topic string.
                String name = prfix+topicEntity.getMarkTopic();
                String content = itemData.getContent();
                // Content posted from the app already starts with the marked topic.
                String title = content != null && content.contains(topicEntity.getMarkTopic()) ? prfix + content : name + content;
                tvTitle.setText(TextViewUtils.setColorStart(topicEntity.getTextColor(),title,name));
            }else {
                // With no topic name, only the fixed prefix is passed as the part to color, in the
                // blue used by the other subtypes.
                tvTitle.setText(TextViewUtils.setColorStart(0xff2662fb,"[视频]"+itemData.getContent(),"[视频]"));
            }
        }

        private void initNwwd(ArticleEntity itemData, View convertView){
            // A new listener is built on every bind; it reads the reply from the clicked button's
            // tag, so it relies on the tag set further down in this method for the same button.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(v.getId() == R.id.tv_dianzhan_1 || v.getId() == R.id.tv_dianzhan_2) {
                        final ArticleEntity.ArticleReply articleReply = (ArticleEntity.ArticleReply) v.getTag();
                        final boolean like = TextUtils.equals(articleReply.getPraiseStatus(),"1");
                        DynamicStateUtils.dianZhanComment(mContext, articleReply.getId(), like, new RunnablePack() {
                            @Override
                            public void work() {
                                // Runs only when DynamicStateUtils calls the RunnablePack back: it
                                // flips the reply status, then moves the count by one the opposite
                                // way; with praise "5" and like true this gives status "0" and
                                // "4", and a count of "0" with like true gives -1, which is held
                                // at 0.
                                articleReply.setPraiseStatus(like ? "0" : "1");
                                long num = NumberUtils.getLongFromString(articleReply.getPraise(),0);
                                num = num + ( like ? -1 : 1);
                                num = num < 0 ? 0 : num;
                                articleReply.setPraise(String.valueOf(num));
                                notifyDataetChanged();
                            }
                        });
                    }
                }
            };

            TextView tvInfo = (TextView) findViewById(R.id.tv_info);
            TextView tvJchd = (TextView) findViewById(R.id.tv_jchd);
            //第一条评论
            ImageView ivHead1 = (ImageView) findViewById(R.id.iv_head_1);
            TextView tvName1 = (TextView) findViewById(R.id.tv_name_1);
            TextView tvTime1 = (TextView) findViewById(R.id.tv_time_1);
            TextView tvDianzhan1 = (TextView) findViewById(R.id.tv_dianzhan_1);
            tvDianzhan1.setOnClickListener(listener);
            TextView tvMsg1 = (TextView) findViewById(R.id.tv_msg_1);
            LinearLayout llComment1 = (LinearLayout) findViewById(R.id.ll_comment_1);
            View viewLine = findViewById(R.id.view_line);
            //第二条评论
            ImageView ivHead2 = (ImageView) findViewById(R.id.iv_head_2);
            TextView tvName2 = (TextView) findViewById(R.id.tv_name_2);
            TextView tvTime2 = (TextView) findViewById(R.id.tv_time_2);
            TextView tvDianzhan2 = (TextView) findViewById(R.id.tv_dianzhan_2);
            tvDianzhan2.setOnClickListener(listener);
            TextView tvMsg2 = (TextView) findViewById(R.id.tv_msg_2);
            LinearLayout llComment2 = (LinearLayout) findViewById(R.id.ll_comment_2);

            String prfix = "[问答]";
            tvInfo.setText(TextViewUtils.setColorStart(0xff2662fb,prfix+itemData.getContent(),prfix));
            tvJchd.setVisibility(View.GONE);
            // Every comment block is hidden first because list rows are reused, so a row that
            // showed two replies for an earlier item would otherwise keep them for an item with
            // fewer.
            llComment1.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            llComment2.setVisibility(View.GONE);

            List<ArticleEntity.ArticleReply> comments = itemData.getArticleReplyList();
            // The section header and the first reply appear only when the reply list has entries;
            // the list order decides which reply is shown first.
            if(!EmptyUtils.isEmpty(comments)) {
                tvJchd.setVisibility(View.VISIBLE);
                llComment1.setVisibility(View.VISIBLE);
                ArticleEntity.ArticleReply comment = comments.get(0);
                X.image().loadCircleImage(comment.getHeadImg(), ivHead1, R.mipmap.default_head);
                tvName1.setText(YStringUtils.getReplaceNullStr(comment.getUserName(), "未知"));
                tvTime1.setText(MyTime.getDataToDate("yyyy-MM-dd", null, comment.getCreateTime()));
                tvMsg1.setText(comment.getDescribe());
                tvDianzhan1.setText(NumberUtils.getLongFromString(comment.getPraise(), 0) + "");
                // The reply entity is stored on the like button so the shared listener above can
                // find it and update its status and count.
                tvDianzhan1.setTag(comment);//保存数据
                boolean like = TextUtils.equals(comment.getPraiseStatus(),"1");
                tvDianzhan1.setCompoundDrawablesWithIntrinsicBounds(like ? R.drawable.ic_dianzan_1 : R.mipmap.ic_dianzan, 0, 0, 0);

                // Only the first two replies are shown; a third or later entry is never bound, and
                // the divider appears only when a second reply does.
                if (comments.size() > 1) {
                    viewLine.setVisibility(View.VISIBLE);
                    llComment2.setVisibility(View.VISIBLE);
                    ArticleEntity.ArticleReply comment2 = comments.get(1);
                    X.image().loadCircleImage(comment2.getHeadImg(), ivHead2, R.mipmap.default_head);
                    tvName2.setText(YStringUtils.getReplaceNullStr(comment2.getUserName(), "未知"));
                    tvTime2.setText(MyTime.getDataToDate("yyyy-MM-dd", null, comment2.getCreateTime()));
                    tvMsg2.setText(comment2.getDescribe());
                    tvDianzhan2.setText(NumberUtils.getLongFromString(comment2.getPraise(), 0) + "");
                    tvDianzhan2.setTag(comment2);//保存数据
                    tvDianzhan2.setCompoundDrawablesWithIntrinsicBounds(TextUtils.equals(comment2.getPraiseStatus(),"1") ? R.drawable.ic_dianzan_1 : R.mipmap.ic_dianzan, 0, 0, 0);
                }
            }
        }

        /**
         * Uses the item title rather than its content after the prefix, and takes the image from
         * the describe text like the video layout.
         */
        private void initJchd(ArticleEntity itemData, View convertView){
            ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
            TextView tvTitle = (TextView) findViewById(R.id.tv_title);
            X.image().loadCenterImage(YStringUtils.getFirstImg(itemData.getDescribe()),ivLogo,R.mipmap.pic_ldt_dedult);
            String prfix = "[活动]";
            tvTitle.setText(TextViewUtils.setColorStart(0xff2662fb,prfix+itemData.getTitle(),prfix));
        }

        /**
         * Same steps as the activity layout, with only the prefix text changed.
         */
        private void initYummy(ArticleEntity itemData, View convertView){
            ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
            TextView tvTitle = (TextView) findViewById(R.id.tv_title);
            X.image().loadCenterImage(YStringUtils.getFirstImg(itemData.getDescribe()),ivLogo,R.mipmap.pic_ldt_dedult);
            String prfix = "[好吃嘴]";
            tvTitle.setText(TextViewUtils.setColorStart(0xff2662fb,prfix+itemData.getTitle(),prfix));
        }

        /**
         * itemData and mContext come from the base holder; only views given this listener in
         * initPublicView reach this method, and every id not matched below falls through to
         * opening the detail screen.
         */
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.tv_dz) {
                // The current status is read before the request, and the callback uses that
                // captured value, so the count changes by exactly one per completed request,
                // however the entity changes in between.
                final boolean like = TextUtils.equals(itemData.getPraiseStatus(),"1");
                DynamicStateUtils.dianZhanDynamic(mContext, itemData.getId(), like, new RunnablePack() {
                    @Override
                    public void work() {
                        itemData.setPraiseStatus(like ? "0" : "1");
                        long num = NumberUtils.getLongFromString(itemData.getPraise(),0);
                        num = num + ( like ? -1 : 1);
                        num = num < 0 ? 0 : num;
                        itemData.setPraise(String.valueOf(num));
                        notifyDataetChanged();
                    }
                });
            }else if(v.getId() == R.id.tv_msg || v.getId() == R.id.tv_shre) {

            }else if(v.getId() == R.id.tv_wjx) {
                // Collect works like the like toggle, on the collect status and count; with
                // collect "0" and status "1", the callback sets status "0" and count "0" after
                // clamping -1.
                final boolean like = TextUtils.equals(itemData.getCollectStatus(),"1");
                DynamicStateUtils.shouCangDynamic(mContext, itemData.getId(), like, new RunnablePack() {
                    @Override
                    public void work() {
                        itemData.setCollectStatus(like ? "0" : "1");
                        long num = NumberUtils.getLongFromString(itemData.getCollect(),0);
                        num = num + ( like ? -1 : 1);
                        num = num < 0 ? 0 : num;
                        itemData.setCollect(String.valueOf(num));
                        notifyDataetChanged();
                    }
                });
            }else if(v.getId() == R.id.tv_edit) {

            }else {

                // The entity's own subtype key selects the detail screen, so it must match the key
                // used to choose this row's layout; an unknown or non-Integer key opens nothing.
                Object object = itemData.getYViewHolderSubType();
                if (object instanceof Integer) {
                    switch ((int) object) {
                        case 0:
                            LdtDetailsActivity.startActivity(mContext, itemData);

                            break;
                        case 1:
                            NwwdDetailsActivity.startActivity(mContext, itemData);
                            break;
                        case 2:
                            JchdDetailsActivity.startActivity(mContext, itemData);
                            break;
                        case 3:
                            // The food-post detail screen gets only the article id as the "id"
                            // extra, while the other three screens are started with the whole
                            // entity.
                            mContext.startActivity(new Intent(mContext, GoodChiZuiDetialActivity.class).
                                    putExtra("id", itemData.getId()));
                            break;
                    }
                }
            }
        }
    }
}
