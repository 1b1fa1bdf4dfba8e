/*
 * Binds each reply (CommentEntry) to a list row: author, time, text, image grid, a preview of up
 * to two nested replies, and the praise count and icon. onBindData fills the views and sets new
 * click listeners on every bind, each capturing that row's item. Tapping the text or the reply
 * count opens CommentDetialActivity. The send button opens a reply popup through setMsg, and the
 * praise button toggles through DynamicStateUtils.dianZhanComment. The praise toggle updates the
 * item in memory and redraws, with no reload. Replies sent from a row only show a toast and do not
 * refresh the list.
 */
package com.fenrevo.visualcelebration.ui.square.goodChiZui.CommentsList.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.TextViewUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.utils.cloudFile.FileUploadCallBack;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.SelectImageView;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.model.squre.CommentEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList.popup.InputCommentOnePopup;
import com.fenrevo.visualcelebration.ui.square.goodChiZui.CommentDetial.CommentDetialActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

import java.util.List;

public class CommentListHolder extends YViewHolderPack {
    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        // Each row holder is tied to the adapter so it can redraw after local data changes.
        return new ViewHolder(view, adapter);
    }

    /**
     * Opens the reply popup anchored at the tapped view. The reply goes to the item's origin id
     * and title. Images, if any, are uploaded first and sent as one comma-joined string.
     */
    private void setMsg(CommentEntry itemData, View view) {
        // Only the id is copied into this ArticleEntity; it is used solely as the forward target
        // below.
        final ArticleEntity itemData1 = new ArticleEntity();
        itemData1.setId(itemData.getId());
        new InputCommentOnePopup(ActivityUtils.asActivity(mContext), new InputCommentOnePopup.Listener() {
            @Override
            public void callBack(String msg, List<String> images, String userId, boolean isForward) {
                if (EmptyUtils.isEmpty(images)) {
                    articleReply(mContext,itemData.getOriginId(),null,null,msg, null,itemData.getTitle());
                } else {
                    FileUploadUtils.upLoadImgList(ActivityUtils.asActivity(mContext),
                            DialogUtils.getUpload(mContext), images, new FileUploadCallBack() {
                                @Override
                                public void callBack(List<String> urlList) {
                                    // Upload results are joined with commas, so two URLs "a" and
                                    // "b" become "a,b".
                                    String imgEnd = MyString.concatArray(urlList.toArray(new String[0]), ",");
                                    articleReply(mContext,itemData.getOriginId(),null,null,msg, imgEnd,itemData.getTitle());
                                }
                            });
                }
                // Forwarding starts right after the reply is started and does not wait for the
                // upload or the reply request. It is skipped when the item's author is the current
                // user.
                if (isForward) {
                    if (!TextUtils.equals(itemData.getUserId(), UserInfoUtils.getUserInfo().getUid())) {
                        DynamicStateUtils.articleRorward(mContext, itemData1.getId(), msg,
                                null, null);
                    }
                }
            }
        }).setData(itemData.getUserId()).showSelect(view);
    }

    @Override
    public int getLayout() {
        return R.layout.item_squere_details_top;
    }

    /**
     * On success this marks the item praised ("1") and redraws the whole adapter. The praise count
     * itself is left unchanged.
     */
    public void dz(String id,String praiseStatus,CommentEntry itemData) {
        BaseApi.request(BaseApi.createApi_1(Api.class).praise(id,praiseStatus),
                new ObserverPack<CommonJEntity>() {
                    @Override
                    public void onNext(CommonJEntity jEntity) {
                        itemData.setPraiseStatus("1");
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        XToastUtil.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Static and stateless, so it only reports the outcome as a toast and never touches the list.
     * Arguments are forwarded in the API's order: repliedId, content, originId, title, parentId,
     * images. setMsg passes null for both ids.
     */
    public static void articleReply(Context context, String originId,String parentId,String repliedId, String content, String images,String title) {
        BaseApi.request(BaseApi.createApi_1(Api.class).articleReply(repliedId,content,originId,title,parentId,images),
                new ObserverPack<CommonJEntity>() {
                    @Override
                    public void onNext(CommonJEntity jEntity) {
                        XToastUtil.showToast("评论成功");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        XToastUtil.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Mirror of dz: on success the item is marked "0" and the adapter redraws, with the count left
     * unchanged.
     */
    public void OutDz(String id,String praiseStatus,CommentEntry itemData) {
        BaseApi.request(BaseApi.createApi_1(Api.class).praise(id,praiseStatus),
                new ObserverPack<CommonJEntity>() {
                    @Override
                    public void onNext(CommonJEntity jEntity) {
                        itemData.setPraiseStatus("0");
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        XToastUtil.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Holds one row's views. Listeners that depend on the row's data are set in onBindData, not
     * initView, because a recycled holder shows a different item after each bind.
     */
    private class ViewHolder extends YViewHolder<CommentEntry> implements View.OnClickListener {
        protected View rootView;
        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvTime;
        protected TextView tv_send;
        protected TextView ivDianzan;
        protected TextView tvInfo;
        protected SelectImageView selectImageView;
        protected LinearLayout llImgs;
        protected TextView tvHfNum;
        protected TextView tvZfNum;
        protected TextView tvPx;
        protected LinearLayout llPinglun;
        protected TextView tvMore;
        protected LinearLayout llRootPinglun;

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            ivHead.setOnClickListener(this);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tv_send = (TextView) view.findViewById(R.id.tv_send);
            ivDianzan = (TextView) view.findViewById(R.id.iv_dianzan);
            ivDianzan.setOnClickListener(this);
            tvInfo = (TextView) view.findViewById(R.id.tv_info);
            selectImageView = (SelectImageView) view.findViewById(R.id.selectImageView);
            llImgs = (LinearLayout) view.findViewById(R.id.ll_imgs);
            tvHfNum = (TextView) view.findViewById(R.id.tv_hf_num);
            tvZfNum = (TextView) view.findViewById(R.id.tv_zf_num);
            tvPx = (TextView) view.findViewById(R.id.tv_px);
            llPinglun = (LinearLayout) view.findViewById(R.id.ll_pinglun);
            tvMore = (TextView) view.findViewById(R.id.tv_more);
            llRootPinglun = (LinearLayout) view.findViewById(R.id.ll_root_pinglun);
            // The image grid is set up once per holder, not on each bind. It is disabled so rows
            // only display images and cannot edit them.
            selectImageView.initParams(ActivityUtils.asActivity(CommentListHolder.this.mContext), 100, 3);
            selectImageView.setEnabled(false);
            selectImageView.openShowBigImage();
        }

        @Override
        protected void onBindData(final CommentEntry itemData) {
            // A null item leaves every view exactly as the previous bind left it.
            if (itemData != null) {
                tvName.setText(TextviewEmpty.dateStr(itemData.getUserName()));
                tvTime.setText(TextviewEmpty.dateStr(itemData.getCreateTime()));
                tvInfo.setText(TextviewEmpty.dateStr(itemData.getDescribe()));
                tvHfNum.setText(TextviewEmpty.dateStr(itemData.getReply()));
                tvZfNum.setText(TextviewEmpty.dateStr(itemData.getRorward()));
                // The position and forward-count views are always hidden, even though the forward
                // count text was just set.
                tvPx.setVisibility(View.GONE);
                tvZfNum.setVisibility(View.GONE);
                X.image().loadCircleImage(itemData.getHeadImg(), ivHead, R.mipmap.ic_pdzmb_zb_666);
                ivDianzan.setText(itemData.getPraise());
              // getReserve holds comma-separated image URLs: "u1,u2" shows two images. An empty
              // result clears the grid, so a recycled row does not keep the previous item's
              // images.
              String[] images = MyString.SplitByStringBuilder(itemData.getReserve(), ",");
                if (EmptyUtils.isEmpty(images)) {
                    selectImageView.setPathList(null);
                } else {
                    selectImageView.setUrlList( images);
                }
                List<CommentEntry.ListBean> list=itemData.getList();
                // The nested reply block is hidden when the item has no child replies; otherwise
                // it shows a count line and up to two previews.
                if (EmptyUtils.isEmpty(list)) {
                    llRootPinglun.setVisibility(View.GONE);
                } else {
                    llRootPinglun.setVisibility(View.VISIBLE);
                    // getNum is parsed as a long with a fallback of 0, so "5" shows 5 and a
                    // non-numeric value shows 0.
                    tvMore.setText("有" + NumberUtils.getLongFromString(itemData.getNum(), 0L) + "位回复＞");
                    // Needed because holders are recycled; without clearing, previews from earlier
                    // binds would pile up in the same row.
                    llPinglun.removeAllViews();
                    // Shows at most two previews: a list of five shows only the first two, while
                    // the count line still reports getNum.
                    for (int i = 0; i < list.size() && i < 2; i++) {
                        CommentEntry.ListBean message = list.get(i);
                        // llRootPinglun is passed only to supply layout params (attachToRoot is
                        // false); the view is then added to llPinglun.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_comment_one_list_two2,
                                llRootPinglun, false);
                        llPinglun.addView(view);
                        //item Data
                        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
                        ImageView   ivIcon = (ImageView) view.findViewById(R.id.iv_head);
                        TextView  tvUserName = (TextView) view.findViewById(R.id.tv_name);
                        TextView  tvTime = (TextView) view.findViewById(R.id.tv_time);
                        X.image().loadCircleImage(message.getHeadImg(), ivIcon, R.mipmap.ic_pdzmb_zb_666);
                        tvUserName.setText(message.getUserName());
                        tvTime.setText(message.getCreateTime());
                        // A null user name falls back to the "未知" text. Name and colon form a
                        // prefix before the reply text, and that prefix is passed to
                        // TextViewUtils.setColor with 0xff333333 so it can be styled apart from
                        // the message.
                        String userName = YStringUtils.getReplaceNullStr(message.getUserName(), "未知") + "：";
                        String msgStr = userName +   message.getDescribe();
                        tvMsg.setText(TextViewUtils.setColor(0xff333333, msgStr,
                                userName));
                    }
                }
                // "1" shows the filled praise icon; any other value shows the outline one.
                if (itemData.getPraiseStatus().equals("1")) {
                    ivDianzan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dianzan_1, 0, 0, 0);
                } else {
                    ivDianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_dianzan, 0, 0, 0);
                }
                tvInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The whole item goes in as an extra, which requires CommentEntry to be
                        // Serializable or Parcelable. The ids and title are also sent as separate
                        // extras.
                        mContext.startActivity(new Intent(mContext, CommentDetialActivity.class).
                                putExtra("id", itemData.getId()).
                                putExtra("userid", itemData.getUserId()).putExtra("itemData", itemData).
                                putExtra("originId", itemData.getOriginId()).
                                putExtra("title", itemData.getTitle()).
                                putExtra("parentId", itemData.getParentId()).
                                putExtra("repliedId", itemData.getRepliedId()));
                    }
                });
                // Replaces the listener on every bind so the popup always targets this row's
                // current item.
                tv_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setMsg(itemData, view);
                    }
                });
                // Replaces the holder itself as this view's listener, which initView set. After
                // the first bind, taps on this view reach only this listener.
                ivDianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The state is read at tap time, so a second tap after a successful toggle
                        // sends the opposite action.
                        final boolean isDianZan = itemData.getPraiseStatus().equals("1");
                        DynamicStateUtils.dianZhanComment(mContext, itemData.getId(), isDianZan, new RunnablePack() {
                            @Override
                            public void work() {
                                // Runs only when dianZhanComment reports success. It flips the
                                // status and moves the count by one, clamped at zero. For example,
                                // "3" while praised becomes "2"; "0" while praised would give -1
                                // and stays "0"; a non-numeric count is read as 0.
                                itemData.setPraiseStatus(isDianZan?"0":"1");
                               long praise= NumberUtils.getLongFromString(itemData.getPraise(),0L)+(isDianZan?-1:1);
                                praise=praise>=0?praise:0L;
                                itemData.setPraise(String.valueOf(praise));
                                // Redraws so the new icon and count show without reloading from
                                // the server.
                                notifyDataetChanged();
                            }
                        });
                    }
                });
                // Same destination and extras as tapping the reply text.
                tvHfNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, CommentDetialActivity.class).
                                putExtra("id", itemData.getId()).
                                putExtra("userid", itemData.getUserId()).putExtra("itemData", itemData).
                                putExtra("originId", itemData.getOriginId()).
                                putExtra("title", itemData.getTitle()).
                                putExtra("parentId", itemData.getParentId()).
                                putExtra("repliedId", itemData.getRepliedId()));
                    }
                });

            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_head) {

            }
        }
    }
}
