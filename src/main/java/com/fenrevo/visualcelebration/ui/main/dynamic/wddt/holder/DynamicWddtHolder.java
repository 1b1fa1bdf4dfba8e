/*
 * Renders one ArticleEntity row in a YRecyclerView list. The outer pack supplies the item layout
 * and creates the inner ViewHolder, whose getLayoutGroup maps the subtype keys 0 to 4 to
 * sub-layouts. initPublicView looks up the shared views and wires their clicks. onBindDataSubType
 * fills the author, date, counters, follow label and forwarded-text strip, then switches on the
 * Integer subtype to one of the per-type fillers. onClick runs DynamicStateUtils actions and, in
 * their callbacks, updates itemData and redraws through notifyDataetChanged, onBindData or
 * adapter.callRefresh.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.wddt.holder;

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
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.base.utils.YScreenUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.renvaren.base.view.yRecyclerView.YViewHolderSubType;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentOneList.DynamicCommentOneListActivity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicForward.popup.DynamicSharePopup;
import com.fenrevo.visualcelebration.ui.main.dynamic.wddt.popup.DynamicWddtMenuPopup;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicCacheStateUtils;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicJumpUtils;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

import java.util.HashMap;
import java.util.List;

//我的
public class DynamicWddtHolder extends YViewHolderPack {

    /**
     * Defaults to true. When true, tvEdit is visible and tvGz is hidden. When false, tvEdit is
     * INVISIBLE and isGz decides whether tvGz shows.
     */
    private boolean showEdit = true;

    /**
     * Only has an effect while showEdit is false. It gates both the visibility of tvGz in
     * initPublicView and the label update in onBindDataSubType.
     */
    private boolean isGz=true;

    public DynamicWddtHolder() {
    }

    /**
     * Passing false hides the edit menu trigger and hands control of the follow button to isGz.
     */
    public DynamicWddtHolder(boolean showEdit) {
        this.showEdit = showEdit;
    }

    /**
     * The inner ViewHolder reads isGz through the enclosing instance each time it initializes or
     * binds. A later call therefore affects the next binds of holders that already exist, not just
     * new ones.
     */
    public void setShowGZ(boolean isGz) {
        this.isGz = isGz;
    }

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.dynamic_wddt_item;
    }

    /**
     * Holds the views shared by every subtype in fields. The per-subtype views are looked up as
     * locals in each init method, because they exist only in that subtype's layout.
     */
    private class ViewHolder extends YViewHolderSubType<ArticleEntity> implements View.OnClickListener {

        protected TextView tvTitle;
        protected TextView tvDz;
        protected TextView tvMsg;
        protected TextView tvShre;
        protected TextView tvWjx;
        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvTime;
        protected TextView tvEdit;
        /**
         * It may be missing from a layout, which is why every use of it is guarded by a null
         * check.
         */
        private TextView tvGz;
        //转发
        protected TextView tv_forward_msg;
        //转发背景
        protected View view_bg_content;


        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected HashMap<Object, Integer> getLayoutGroup() {
            HashMap<Object, Integer> map = new HashMap<>();
            map.put(0, R.layout.dynamic_wddt_item_type_video);  //小视频
            map.put(1, R.layout.dynamic_wddt_item_type_nwwd);   //你问我答
            map.put(2, R.layout.dynamic_wddt_item_type_jchd);   //精彩活动
            map.put(3, R.layout.dynamic_wddt_item_type_jchd);   //好吃嘴
            map.put(4, R.layout.dynamic_wddt_item_type_view);   //今日看点
            return map;
        }


        @Override
        protected void initPublicView(View view, Object o, int index) {
            tvTitle = findViewById(R.id.tv_title);
            tvDz = findViewById(R.id.tv_dz);
            tvMsg = findViewById(R.id.tv_msg);
            tvShre = findViewById(R.id.tv_shre);
            tvWjx = findViewById(R.id.tv_wjx);
            ivHead = findViewById(R.id.iv_head);
            tvName = findViewById(R.id.tv_name);
            tvTime = findViewById(R.id.tv_time);
            tvEdit = findViewById(R.id.tv_edit);
            tvGz = findViewById(R.id.tv_gz);
            tvDz.setOnClickListener(this);
            tvMsg.setOnClickListener(this);
            tvShre.setOnClickListener(this);
            tvWjx.setOnClickListener(this);
            tvEdit.setOnClickListener(this);
            // INVISIBLE rather than GONE keeps the view's space in the row, so the layout does not
            // shift between modes.
            tvEdit.setVisibility(showEdit ? View.VISIBLE : View.INVISIBLE);
            if(tvGz!=null){
                tvGz.setOnClickListener(this);
                // Visible only when showEdit is false and isGz is true. For example, showEdit
                // false with isGz false gives INVISIBLE, and showEdit true always gives INVISIBLE.
                tvGz.setVisibility(showEdit?View.INVISIBLE:(isGz?View.VISIBLE:View.INVISIBLE));
            }
            // These two are used without a null check in onBindDataSubType, so every sub-layout
            // must contain tv_forward_msg and view_bg_content.
            tv_forward_msg = findViewById(R.id.tv_forward_msg);
            view_bg_content = findViewById(R.id.view_bg_content);
        }

        @Override
        protected void onBindDataSubType(ArticleEntity item, Object o, int index, View view) {
            // A null name falls back to the placeholder text. initAdmin overwrites this for
            // subtype 4 with a different fallback.
            tvName.setText(YStringUtils.getReplaceNullStr(item.getUserName(), "未知"));
            X.image().loadCircleImage(item.getHeadImg(),ivHead,R.mipmap.default_head);
            tvTime.setText(MyTime.getDataToDate("yyyy-MM-dd", null, item.getCreateTime()));
            // Counts are stored as strings and parsed here with 0 as the fallback argument, then
            // turned back into text for display.
            tvDz.setText(NumberUtils.getLongFromString(item.getPraise(), 0) + "");
            // Only the exact string "1" means praised. TextUtils.equals treats null or any other
            // value as not praised.
            boolean dzFlag = TextUtils.equals(item.getPraiseStatus(), "1");
            tvDz.setCompoundDrawablesWithIntrinsicBounds(dzFlag ? R.drawable.ic_dianzan_1 : R.mipmap.ic_dianzan, 0, 0, 0);
            tvMsg.setText(NumberUtils.getLongFromString(item.getReply(), 0) + "");
            tvShre.setText(NumberUtils.getLongFromString(item.getRorward(), 0) + "");
            tvWjx.setText(NumberUtils.getLongFromString(item.getCollect(), 0) + "");
            boolean shouCangFlag = TextUtils.equals(item.getCollectStatus(), "1");
            tvWjx.setCompoundDrawablesWithIntrinsicBounds(shouCangFlag ? R.drawable.ic_shoucang_en : R.mipmap.ic_shoucang, 0, 0, 0);
            if(tvGz!=null){
                //判断是否关注
                if(!showEdit&&isGz){
                    if(TextUtils.equals(item.getInFocus(),"1")){
                        tvGz.setText("已关注");
                    }else{
                        tvGz.setText("关注");
                    }
                    // An item without a user id has no one to follow, so the button is removed
                    // entirely (GONE) even when following is enabled.
                    if(TextUtils.isEmpty(item.getUserId())){
                        tvGz.setVisibility(View.GONE);
                    }else {
                        tvGz.setVisibility(View.VISIBLE);
                    }
                }
            }

            //转发消息
            tv_forward_msg.setVisibility(View.GONE);
            // Both views are reset to GONE first so that a holder reused from a forwarded item
            // does not keep showing the strip for an unforwarded one.
            view_bg_content.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(item.getDataText())){
                tv_forward_msg.setVisibility(View.VISIBLE);
                tv_forward_msg.setText("[转发]"+item.getDataText());
                view_bg_content.setVisibility(View.VISIBLE);
            }

            //分项标记
            if (o instanceof Integer) {
                // If o is not an Integer, or is an Integer outside 0 to 4, only the common fields
                // above are filled.
                int type = (int) o;
                switch (type) {
                    case 0:
                        initVideo(item, view);
                        break;
                    case 1:
                        initNwwd(item, view);
                        break;
                    case 2:
                        initJchd(item, view);
                        break;
                    case 3:
                        initYummy(item, view);
                        break;
                    case 4:
                        initAdmin(item, view);
                        break;
                }
            }
        }

        /**
         * Loads the first image taken from describe as the cover. The type tag then depends on
         * getType: "video" gives "[小视频]", "fun" gives "[乐逗堂]", and anything else gives "[视频]". The
         * tag is prefixed to the content, or to "暂无动态" when the content is empty, and the same tag
         * string is passed to setColorStart.
         */
        private void initVideo(ArticleEntity item, View view) {
            ImageView ivLogo = findViewById(R.id.iv_logo);
            // This local shadows the tvTitle field and re-reads the same id.
            TextView tvTitle = findViewById(R.id.tv_title);
            String img = YStringUtils.getFirstImg(item.getDescribe());
            X.image().loadCenterImage(img,ivLogo,R.mipmap.pic_ldt_dedult);
            String typeStr = "[视频]";
            if (TextUtils.equals("video", item.getType())) {
                typeStr = "[小视频]";
            } else if (TextUtils.equals("fun", item.getType())) {
                typeStr = "[乐逗堂]";
            }
            String titleStr = String.format("%s%s", typeStr, TextUtils.isEmpty(item.getContent()) ? "暂无动态" : item.getContent());
            tvTitle.setText(TextViewUtils.setColorStart(0XFF2662FB, titleStr, typeStr));
        }

        /**
         * Shows at most the first two replies from getArticleReplyList. A third or later reply is
         * never displayed in the row.
         */
        private void initNwwd(ArticleEntity item, View view) {
            TextView tvInfo = findViewById(R.id.tv_info);   //你问我答
            TextView tvJchd = findViewById(R.id.tv_jchd);   //互动数量

            ImageView ivHead1 = findViewById(R.id.iv_head_1);   //头像
            TextView tvName1 = findViewById(R.id.tv_name_1);    //昵称
            TextView tvTime1 = findViewById(R.id.tv_time_1);    //创建时间
            TextView tvDianzhan1 = findViewById(R.id.tv_dianzhan_1);    //点赞数量
            // Both praise views share dzClick. It finds its reply through the view tag, which is
            // set only when that reply block is filled.
            tvDianzhan1.setOnClickListener(dzClick);
            TextView tvMsg1 = findViewById(R.id.tv_msg_1);      //内容
            LinearLayout llComment1 = findViewById(R.id.ll_comment_1);  //评论区域

            View viewLine = findViewById(R.id.view_line);

            ImageView ivHead2 = findViewById(R.id.iv_head_2);   //头像
            TextView tvName2 = findViewById(R.id.tv_name_2);    //昵称
            TextView tvTime2 = findViewById(R.id.tv_time_2);    //创建时间
            TextView tvDianzhan2 = findViewById(R.id.tv_dianzhan_2);    //点赞数量
            tvDianzhan2.setOnClickListener(dzClick);
            TextView tvMsg2 = findViewById(R.id.tv_msg_2);      //内容
            LinearLayout llComment2 = findViewById(R.id.ll_comment_2);  //评论区域

            // Unlike the other subtypes, there is no empty-content fallback here, so the tag is
            // followed by whatever format makes of a null or empty content.
            String titleStr = String.format("[你问我答]%s", item.getContent());
            tvInfo.setText(TextViewUtils.setColorStart(0XFF2662FB, titleStr, "[你问我答]"));

            // Every reply view is hidden before filling, so a reused holder never shows stale
            // replies. For example, a list of one reply reveals only tvJchd and the first block.
            tvJchd.setVisibility(View.GONE);
            llComment1.setVisibility(View.GONE);

            viewLine.setVisibility(View.GONE);
            llComment2.setVisibility(View.GONE);

            List<ArticleEntity.ArticleReply> articleReplyList = item.getArticleReplyList();
            if (!EmptyUtils.isEmpty(articleReplyList)) {
                tvJchd.setVisibility(View.VISIBLE);
                llComment1.setVisibility(View.VISIBLE);
                ArticleEntity.ArticleReply reply1 = articleReplyList.get(0);
                X.image().loadCircleImage(reply1.getHeadImg(),ivHead1,R.mipmap.default_head);
                tvName1.setText(YStringUtils.getReplaceNullStr(reply1.getUserName(), "未知"));
                tvTime1.setText(MyTime.getDataToDate("yyyy-MM-dd", null, reply1.getCreateTime()));
                tvMsg1.setText(reply1.getDescribe());
                tvDianzhan1.setText(NumberUtils.getLongFromString(reply1.getPraise(), 0) + "");
                tvDianzhan1.setTag(reply1);
                boolean dzFlag1 = TextUtils.equals(reply1.getPraiseStatus(), "1");
                tvDianzhan1.setCompoundDrawablesWithIntrinsicBounds(dzFlag1 ? R.drawable.ic_dianzan_1 : R.mipmap.ic_dianzan, 0, 0, 0);

                // With exactly one reply, the divider and the second block stay hidden from the
                // reset above.
                if (articleReplyList.size() > 1) {
                    viewLine.setVisibility(View.VISIBLE);
                    llComment2.setVisibility(View.VISIBLE);
                    ArticleEntity.ArticleReply reply2 = articleReplyList.get(1);
                    X.image().loadCircleImage(reply2.getHeadImg(),ivHead2,R.mipmap.default_head);
                    tvName2.setText(YStringUtils.getReplaceNullStr(reply2.getUserName(), "未知"));
                    tvTime2.setText(MyTime.getDataToDate("yyyy-MM-dd", null, reply2.getCreateTime()));
                    tvMsg2.setText(reply2.getDescribe());
                    tvDianzhan2.setText(NumberUtils.getLongFromString(reply2.getPraise(), 0) + "");
                    tvDianzhan2.setTag(reply2);
                    boolean dzFlag2 = TextUtils.equals(reply2.getPraiseStatus(), "1");
                    tvDianzhan2.setCompoundDrawablesWithIntrinsicBounds(dzFlag2 ? R.drawable.ic_dianzan_1 : R.mipmap.ic_dianzan, 0, 0, 0);
                }
            }
        }

        /**
         * Toggles praise on one reply. It passes the state from before the click to
         * dianZhanComment. On success it flips praiseStatus and adjusts the count by one, clamped
         * at zero. For example, praise "0" with status "1" gives -1, which is stored as "0". It
         * edits the reply object inside the item's list in place and, unlike the tv_dz branch in
         * onClick, does not call DynamicCacheStateUtils.
         */
        private View.OnClickListener dzClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.tv_dianzhan_1
                        || view.getId() == R.id.tv_dianzhan_2) {
                    ArticleEntity.ArticleReply item = (ArticleEntity.ArticleReply) view.getTag();
                    boolean statusFlag = TextUtils.equals(item.getPraiseStatus(), "1");
                    DynamicStateUtils.dianZhanComment(mContext, item.getId(), statusFlag, new RunnablePack() {
                        @Override
                        public void work() {
                            item.setPraiseStatus(statusFlag ? "0" : "1");
                            long count = NumberUtils.getLongFromString(item.getPraise(), 0) + (statusFlag ? -1 : 1);
                            count = count >= 0 ? count : 0;
                            item.setPraise(String.valueOf(count));
                            notifyDataetChanged();
                        }
                    });
                }
            }
        };

        //精彩活动
        private void initJchd(ArticleEntity item, View view) {
            // The images are laid out first. The tag text is the only difference from initYummy.
            initJchdAndYummyImg(item, view);
            TextView tvTitle = findViewById(R.id.tv_title);
            String titleStr = String.format("%s%s", "[精彩活动]", TextUtils.isEmpty(item.getTitle()) ? "暂无动态" : item.getTitle());
            tvTitle.setText(TextViewUtils.setColorStart(0XFF2662FB, titleStr, "[精彩活动]"));
        }

        //好吃嘴
        private void initYummy(ArticleEntity item, View view) {
            // This is the same flow as initJchd, with the "[好吃嘴]" tag and the same empty-title
            // fallback.
            initJchdAndYummyImg(item, view);
            TextView tvTitle = findViewById(R.id.tv_title);
            String titleStr = String.format("%s%s", "[好吃嘴]", TextUtils.isEmpty(item.getTitle()) ? "暂无动态" : item.getTitle());
            tvTitle.setText(TextViewUtils.setColorStart(0XFF2662FB, titleStr, "[好吃嘴]"));
        }

        //精彩活动和好吃嘴图片初始化
        private void initJchdAndYummyImg(ArticleEntity item, View view) {
            LinearLayout llImgs1 = findViewById(R.id.ll_imgs_1);
            LinearLayout llImgs2 = findViewById(R.id.ll_imgs_2);
            LinearLayout llImgs3 = findViewById(R.id.ll_imgs_3);

            ImageView ivLogo = findViewById(R.id.iv_logo);

            ImageView iv2_1 = findViewById(R.id.iv_2_1);
            ImageView iv2_2 = findViewById(R.id.iv_2_2);

            ImageView iv3_1 = findViewById(R.id.iv_3_1);
            ImageView iv3_2 = findViewById(R.id.iv_3_2);
            ImageView iv3_3 = findViewById(R.id.iv_3_3);
            TextView tv_3_num = findViewById(R.id.tv_3_num);

            String[] imgs = MyString.SplitByStringBuilder(item.getDescribe(), ",");

            // All three groups start hidden, so with no images (or an empty split) the row shows
            // none.
            llImgs1.setVisibility(View.GONE);
            llImgs2.setVisibility(View.GONE);
            llImgs3.setVisibility(View.GONE);

            if (!EmptyUtils.isEmpty(imgs)) {
                // Single image: the width is the screen width minus twice dip2px(23). For example,
                // on a 1080 px screen where dip2px gives 69, that is 1080 - 138 = 942.
                // getMapHeight then derives the height from that width.
                if (imgs.length == 1) {
                    llImgs1.setVisibility(View.VISIBLE);
                    int px46 = (int) YScreenUtils.dip2px(mContext, 23);
                    int iWidth = YScreenUtils.getScreenWidth(mContext) - px46 * 2;
                    int iHeight = (int) NumberUtils.getMapHeight(iWidth, 327, 163);

                    ViewSizeUtils.setSize(ivLogo, 0, iHeight, iWidth);
                    X.image().loadCenterImage(imgs[0],ivLogo,R.mipmap.pic_ldt_dedult);
                } else if (imgs.length == 2) {
                    llImgs2.setVisibility(View.VISIBLE);
                    int px52 = (int) YScreenUtils.dip2px(mContext, 26);
                    int iWidth = YScreenUtils.getScreenWidth(mContext) / 2 - px52;
                    int iHeight = iWidth;

                    ViewSizeUtils.setSize(iv2_1, 0, iHeight, iWidth);
                    ViewSizeUtils.setSize(iv2_2, 0, iHeight, iWidth);

                    X.image().loadCenterImage(imgs[0],iv2_1,R.mipmap.pic_ldt_dedult);
                    X.image().loadCenterImage(imgs[1],iv2_2,R.mipmap.pic_ldt_dedult);
                } else if (imgs.length > 2) {
                    llImgs3.setVisibility(View.VISIBLE);
                    int px52 = (int) YScreenUtils.dip2px(mContext, 26);
                    int iWidth = YScreenUtils.getScreenWidth(mContext) - px52 * 2;
                    int iHeight = iWidth * 16 / 22;
                    ViewSizeUtils.setSize(iv3_1, 0, YScreenUtils.getScreenWidth(mContext) / 2 - px52, iHeight);

                    // This must run before iWidth is reassigned on the next line, because it still
                    // uses 924: 924*6/22 = 252. The next line then gives (540 - 78)/2 - dip2px(3),
                    // for example 231 - 9 = 222, which is shared by iv3_2 and iv3_3.
                    iHeight = iWidth * 6 / 22;
                    iWidth = (int) ((YScreenUtils.getScreenWidth(mContext) / 2 - px52) / 2 - YScreenUtils.dip2px(mContext, 3));
                    ViewSizeUtils.setSize(iv3_2, 0, iWidth, iHeight);
                    ViewSizeUtils.setSize(iv3_3, 1, iWidth, iHeight);

                    X.image().loadCenterImage(imgs[0],iv3_1,R.mipmap.pic_ldt_dedult);
                    X.image().loadCenterImage(imgs[1],iv3_2,R.mipmap.pic_ldt_dedult);
                    X.image().loadCenterImage(imgs[2],iv3_3,R.mipmap.pic_ldt_dedult);

                    // Only the first three images are shown. Any extra ones are counted in the
                    // badge, so five images give "+2". Exactly three hides the badge with
                    // INVISIBLE.
                    if (imgs.length > 3) {
                        tv_3_num.setVisibility(View.VISIBLE);
                        tv_3_num.setText(String.format("+%d", (imgs.length - 3)));
                    } else {
                        tv_3_num.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        /**
         * Shows the title with the "[今日看点]" tag and, when present, the content passed through
         * getHtmlString and then getReplaceSpace. Because it runs after the common binding, it
         * overrides the name fallback with "平台发布" and the head placeholder with ic_launcher.
         */
        private void initAdmin(ArticleEntity item, View view) {
            TextView tvTitle = findViewById(R.id.tv_title);
            String titleStr = String.format("%s%s", "[今日看点]", TextUtils.isEmpty(item.getTitle()) ? "暂无动态" : item.getTitle());
            tvTitle.setText(TextViewUtils.setColorStart(0XFF2662FB, titleStr, "[今日看点]"));
            TextView tv_content = findViewById(R.id.tv_content);
            tv_content.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(item.getContent())){
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(YStringUtils.getReplaceSpace(YStringUtils.getHtmlString(item.getContent())));
            }
            tvName.setText(YStringUtils.getReplaceNullStr(item.getUserName(), "平台发布"));
            X.image().loadCircleImage(item.getHeadImg(),ivHead,R.mipmap.ic_launcher);
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_dz:
                    // Like toggle on the article. It uses the same pre-click-state, flip and
                    // clamp-at-zero pattern as dzClick, then passes the updated item and
                    // adapter.getData(0), cast to a list of ArticleEntity, to
                    // DynamicCacheStateUtils.updateItemAndReadToList before redrawing.
                    boolean dzFlag = TextUtils.equals(itemData.getPraiseStatus(), "1");
                    DynamicStateUtils.dianZhanDynamic(mContext, itemData.getId(), dzFlag, new RunnablePack() {
                        @Override
                        public void work() {
                            itemData.setPraiseStatus(dzFlag ? "0" : "1");
                            long count = NumberUtils.getLongFromString(itemData.getPraise(), 0) + (dzFlag ? -1 : 1);
                            count = count >= 0 ? count : 0;
                            itemData.setPraise(String.valueOf(count));
                            DynamicCacheStateUtils.updateItemAndReadToList(itemData, (List<ArticleEntity>) adapter.getData(0));
                            notifyDataetChanged();
                        }
                    });
                    break;
                case R.id.tv_msg:
                    DynamicCommentOneListActivity.startActivity(mContext, itemData);
                    break;
                case R.id.tv_shre:
                    // The share popup reports a new count that is written straight into tvShre.
                    // itemData's count is not changed, so a later rebind shows the stored value
                    // again.
                    new DynamicSharePopup(ActivityUtils.asActivity(mContext), new DynamicSharePopup.Listener() {
                        @Override
                        public void callBack(String count) {
                            tvShre.setText(count);
                        }
                    }).setData(itemData).showSelect(v);
                    break;
                case R.id.tv_wjx:
                    // Collect toggle. It follows the same pattern as the like branch but updates
                    // collectStatus and collect.
                    boolean shouCangFlag = TextUtils.equals(itemData.getCollectStatus(), "1");
                    DynamicStateUtils.shouCangDynamic(mContext, itemData.getId(), shouCangFlag, new RunnablePack() {
                        @Override
                        public void work() {
                            itemData.setCollectStatus(shouCangFlag ? "0" : "1");
                            long count = NumberUtils.getLongFromString(itemData.getCollect(), 0) + (shouCangFlag ? -1 : 1);
                            count = count >= 0 ? count : 0;
                            itemData.setCollect(String.valueOf(count));
                            DynamicCacheStateUtils.updateItemAndReadToList(itemData, (List<ArticleEntity>) adapter.getData(0));
                            notifyDataetChanged();
                        }
                    });
                    break;
                case R.id.tv_edit:
                    // The menu is given the only-own flag and whether the item is forwarded. Index
                    // 0 deletes: by getId when dataText is empty, otherwise by getArticleDataId.
                    // Index 1 toggles only-own visibility. After either succeeds, the whole list
                    // is reloaded through callRefresh.
                    new DynamicWddtMenuPopup(ActivityUtils.asActivity(mContext), new DynamicWddtMenuPopup.Listener() {
                        @Override
                        public void callBack(int index) {
                            switch (index) {
                                case 0:
                                    if(TextUtils.isEmpty(itemData.getDataText())){
                                        //为空删除原件
                                        DynamicStateUtils.delDynamic(mContext, itemData.getId(), new RunnablePack() {
                                            @Override
                                            public void work() {
                                                adapter.callRefresh();
                                            }
                                        });
                                    }else {
                                        //转发删除转发数据
                                        DynamicStateUtils.delDynamicZf(mContext, itemData.getArticleDataId(), new RunnablePack() {
                                            @Override
                                            public void work() {
                                                adapter.callRefresh();
                                            }
                                        });
                                    }
                                    break;
                                case 1:
                                    boolean onlyFlag = TextUtils.equals(itemData.getOnlyOwnAuth(), "1");
                                    DynamicStateUtils.articleOnlyOwnAuth(mContext, itemData.getId(), onlyFlag, new RunnablePack() {
                                        @Override
                                        public void work() {
                                            adapter.callRefresh();
                                        }
                                    });
                                    break;
                            }
                        }
                    }).setData(TextUtils.equals(itemData.getOnlyOwnAuth(), "1"),!TextUtils.isEmpty(itemData.getDataText())).showSelect(v);
                    break;
                case R.id.tv_gz:
                    // Follows or unfollows the author by user id. On success it flips inFocus and
                    // calls onBindData on this holder alone, so the label updates without
                    // notifying the adapter.
                    final boolean guanFlag = TextUtils.equals(itemData.getInFocus(), "1");
                    DynamicStateUtils.guanZhuUser(mContext, itemData.getUserId(), guanFlag, new RunnablePack() {
                        @Override
                        public void work() {
                            itemData.setInFocus(guanFlag ? "0" : "1");
                            onBindData(itemData);
                        }
                    });
                    break;
                default:
                    // None of the views wired in initPublicView reach this branch, since each has
                    // its own case. It runs only for another view that uses this listener, and
                    // opens the details for itemData.
                    DynamicJumpUtils.jumpDetails(mContext,itemData);
                    break;
            }
        }
    }

}
