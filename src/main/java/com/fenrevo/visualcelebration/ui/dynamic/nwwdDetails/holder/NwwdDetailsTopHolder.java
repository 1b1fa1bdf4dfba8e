/*
 * Binds the article header row of the detail page and handles its actions: reply, like, forward,
 * collect, sort replies and follow the author. The row data is a BaseItemData wrapping
 * {ArticleEntity, null}. onBindData fills the views and stores the article as the tag of each
 * action view, and onClick reads it back from the tapped view. Like, collect and follow call
 * DynamicStateUtils. Their callbacks flip the status string on that same article object, which is
 * also the activity's itemData, adjust counts and redraw. Reply and sort end in
 * adapter.callRefresh. Sort writes the chosen key to NwwdDetailsActivity.replySorting, which the
 * activity's reply request reads.
 */
package com.fenrevo.visualcelebration.ui.dynamic.nwwdDetails.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.utils.cloudFile.FileUploadCallBack;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList.popup.CommentSortMenuPopup;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList.popup.InputCommentOnePopup;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicForward.popup.DynamicSharePopup;
import com.fenrevo.visualcelebration.ui.dynamic.nwwdDetails.NwwdDetailsActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

import java.util.List;

/**
 * 动态详情的头部信息绑定
 */
public class NwwdDetailsTopHolder extends YViewHolderPack {

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_dynamic_nwwd_top;
    }

    /**
     * Bound to BaseItemData rather than ArticleEntity because the activity sends the article
     * inside an array payload.
     */
    private class ViewHolder extends YViewHolder<BaseItemData> implements View.OnClickListener {
        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvTime;
        protected TextView tvGz;
        protected TextView tvInfo;
        protected TextView tvJchd;
        protected TextView tvHfNum;
        protected TextView tvDzNum;
        protected TextView tvZfNum;
        protected TextView tvShoucang;
        protected TextView tvPx;
        protected TextView tvGzTemp;
        protected RelativeLayout rlGz;

        public ViewHolder(View itemView, YRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            ivHead = view.findViewById(R.id.iv_head);
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
            rlGz = (RelativeLayout) findViewById(R.id.rl_gz);
            tvGzTemp = view.findViewById(R.id.tv_gz_temp);
            tvGz = view.findViewById(R.id.tv_gz);
            tvGz.setOnClickListener(this);
            tvInfo = view.findViewById(R.id.tv_info);
            tvJchd = view.findViewById(R.id.tv_jchd);
            tvHfNum = view.findViewById(R.id.tv_hf_num);
            tvHfNum.setOnClickListener(this);
            tvDzNum = view.findViewById(R.id.tv_dz_num);
            tvDzNum.setOnClickListener(this);
            tvZfNum = view.findViewById(R.id.tv_zf_num);
            tvZfNum.setOnClickListener(this);
            tvShoucang = view.findViewById(R.id.tv_shoucang);
            tvShoucang.setOnClickListener(this);
            tvPx = view.findViewById(R.id.tv_px);
            // The sort view gets a listener but no tag; its branch in onClick reads only the
            // static sort key.
            tvPx.setOnClickListener(this);
        }

        @Override
        protected void onBindData(BaseItemData data) {
            Object[] objects = (Object[]) data.getBaseData();
            // A missing array or one of the wrong length returns early, leaving the views as they
            // were last bound.
            if (EmptyUtils.isEmpty(objects) || objects.length != 2) {
                return;
            }
            ArticleEntity itemData = (ArticleEntity) objects[0];
            X.image().loadCircleImage(itemData.getHeadImg(), ivHead, R.mipmap.default_head);
            tvName.setText(YStringUtils.getReplaceNullStr(itemData.getUserName(), "未知"));
            tvTime.setText(MyTime.getDataToDate("yyyy-MM-dd", null, itemData.getCreateTime()));
            tvInfo.setText(itemData.getContent());
            // Reply, praise, forward and collect counts arrive as strings. Each falls back to 0
            // when it cannot be read as a number.
            tvHfNum.setText("" + NumberUtils.getLongFromString(itemData.getReply(), 0L));
            tvDzNum.setText("" + NumberUtils.getLongFromString(itemData.getPraise(), 0L));
            tvZfNum.setText("" + NumberUtils.getLongFromString(itemData.getRorward(), 0L));
            tvShoucang.setText("" + NumberUtils.getLongFromString(itemData.getCollect(), 0L));

            // 保存对象数据
            tvHfNum.setTag(itemData);
            // The tags let onClick reach the article from the tapped view alone, without a field
            // on the holder.
            tvDzNum.setTag(itemData);
            tvZfNum.setTag(itemData);
            tvGz.setTag(itemData);
            tvShoucang.setTag(itemData);

            // 1 为关注
            if (TextUtils.equals(itemData.getInFocus(), "1")) {
                tvGz.setText("已关注");
            } else {
                tvGz.setText("关注");
            }
            // The follow block is hidden for the signed-in user's own article, or when the article
            // has no author id. Otherwise it is shown, so a reused row never keeps a stale
            // visibility.
            if (TextUtils.equals(itemData.getUserId(), UserInfoUtils.getUserInfo().getUid()) || TextUtils.isEmpty(itemData.getUserId())) {
                rlGz.setVisibility(View.GONE);
            } else {
                rlGz.setVisibility(View.VISIBLE);
            }

            // 0否 、1是 是否赞过
            boolean b_z = TextUtils.equals(itemData.getPraiseStatus(), "1");

            tvDzNum.setCompoundDrawablesWithIntrinsicBounds(b_z ? R.drawable.ic_dianzan_1 : R.mipmap.ic_dianzan, 0, 0, 0);

            boolean b_s = TextUtils.equals(itemData.getCollectStatus(), "1"); // 是否收藏过
            // The same rule as likes applies: only "1" shows the collected icon.
            tvShoucang.setCompoundDrawablesWithIntrinsicBounds(b_s ? R.drawable.ic_shoucang_en : R.mipmap.ic_shoucang, 0, 0, 0);
        }

        @Override
        public void onClick(View v) {
            // Reply opens the input popup. Its callback gives the text, local image paths, a topic
            // id and whether to also forward.
            if (v.getId() == R.id.tv_hf_num) {
                // 回复评论
                ArticleEntity articleEntity = (ArticleEntity) v.getTag();
                InputCommentOnePopup popup = new InputCommentOnePopup(ActivityUtils.asActivity(mContext), new InputCommentOnePopup.Listener() {
                    @Override
                    public void callBack(String info, List<String> list, String topicId, boolean isForward) {
                        // Without images the reply posts at once. With images, they are uploaded
                        // first and the returned URLs are joined with commas, e.g. ["u1","u2"]
                        // gives "u1,u2", and only then the reply posts. Both paths refresh the
                        // list when the post completes.
                        if (EmptyUtils.isEmpty(list)) {
                            DynamicStateUtils.articleReply(mContext, articleEntity.getId(), null, articleEntity.getUserId(), info, null, topicId, new RunnablePack() {
                                @Override
                                public void work() {
                                    adapter.callRefresh();
                                }
                            });
                        } else {
                            // 有图，先上传图片。
                            FileUploadUtils.upLoadImgList(ActivityUtils.asActivity(mContext), DialogUtils.getUpload(mContext), list, new FileUploadCallBack() {
                                @Override
                                public void callBack(List<String> urlList) {
                                    String imgs = MyString.concatArray(urlList.toArray(new String[0]), ",");
                                    DynamicStateUtils.articleReply(mContext, articleEntity.getId(), null, articleEntity.getUserId(), info, imgs, topicId, new RunnablePack() {
                                        @Override
                                        public void work() {
                                            adapter.callRefresh();
                                        }
                                    });
                                }
                            });
                        }
                        // Starts as soon as the reply is sent, not after it completes. It is
                        // skipped when the article is the signed-in user's own.
                        if (isForward && !TextUtils.equals(articleEntity.getUserId(), UserInfoUtils.getUserInfo().getUid())) {
                            // 转发
                            DynamicStateUtils.articleRorward(mContext, articleEntity.getId(), info, null, null);
                        }
                    }
                });
                // The popup gets the article author's id before it is shown next to the tapped
                // view.
                popup.setData(articleEntity.getUserId()).showSelect(v);

            } else if (v.getId() == R.id.tv_dz_num) {
                // 点赞
                ArticleEntity articleEntity = (ArticleEntity) v.getTag();
                boolean b = TextUtils.equals(articleEntity.getPraiseStatus(), "1");  // 是否点赞
                // The current like state goes with the request, and the callback applies the
                // opposite state locally.
                DynamicStateUtils.dianZhanDynamic(mContext, articleEntity.getId(), b, new RunnablePack() {
                    @Override
                    public void work() {
                        articleEntity.setPraiseStatus(b ? "0" : "1");
                        long num = NumberUtils.getLongFromString(articleEntity.getPraise(), 0L);
                        // Example: praise "3" while not liked gives 4 and status "1". Praise "0"
                        // while liked gives -1, which the next line clamps to 0.
                        num = num + (b ? -1 : 1);
                        num = num >= 0 ? num : 0; // 限制数字范围

                        articleEntity.setPraise(String.valueOf(num));
                        // Redraws the header from the updated article so the icon and count match.
                        notifyDataetChanged();
                    }
                });
            } else if (v.getId() == R.id.tv_zf_num) {
                // 转发
                ArticleEntity itemData = (ArticleEntity) v.getTag();
                DynamicSharePopup popup = new DynamicSharePopup(ActivityUtils.asActivity(mContext), new DynamicSharePopup.Listener() {
                    @Override
                    public void callBack(String numString) {
                        // 转发有更新
                        tvZfNum.setText(numString);
                    }
                });
                popup.setData(itemData).showSelect(v);
            } else if (v.getId() == R.id.tv_shoucang) {
                // 收藏
                ArticleEntity articleEntity = (ArticleEntity) v.getTag();
                boolean b = TextUtils.equals(articleEntity.getCollectStatus(), "1"); // 是否收藏过
                // The same toggle pattern as likes, applied to the collect status and count.
                DynamicStateUtils.shouCangDynamic(mContext, articleEntity.getId(), b, new RunnablePack() {
                    @Override
                    public void work() {
                        articleEntity.setCollectStatus(b ? "0" : "1");
                        long num = NumberUtils.getLongFromString(articleEntity.getCollect(), 0L);
                        num = num + (b ? -1 : 1);
                        // Example: collect "1" while collected gives 0 and status "0". A negative
                        // result is clamped to 0.
                        num = num >= 0 ? num : 0; // 限制数字范围
                        articleEntity.setCollect(String.valueOf(num));
                        notifyDataetChanged();
                    }
                });

            } else if (v.getId() == R.id.tv_px) {
                // 排序
                CommentSortMenuPopup popup = new CommentSortMenuPopup(ActivityUtils.asActivity(mContext), new CommentSortMenuPopup.Listener() {
                    @Override
                    public void callBack(String code) {
                        // 排序有改变
                        NwwdDetailsActivity.replySorting = code;
                        // The static sort key changes first, so the refresh requests the reply
                        // list in the new order.
                        adapter.callRefresh();
                    }
                });
                // The current sort key is passed so the popup starts from the order in use.
                popup.setData(NwwdDetailsActivity.replySorting).showSelect(v);
            } else if (v.getId() == R.id.tv_gz) {
                // 关注
                ArticleEntity articleEntity = (ArticleEntity) v.getTag();
                boolean b = TextUtils.equals(articleEntity.getInFocus(), "1"); // 是否关注
                // Follow acts on the author's user id, not on the article id. Its callback only
                // flips inFocus, and the redraw switches the button text.
                DynamicStateUtils.guanZhuUser(mContext, articleEntity.getUserId(), b, new RunnablePack() {
                    @Override
                    public void work() {
                        articleEntity.setInFocus(b ? "0" : "1");
                        notifyDataetChanged();
                    }
                });
            }
        }
    }

}
