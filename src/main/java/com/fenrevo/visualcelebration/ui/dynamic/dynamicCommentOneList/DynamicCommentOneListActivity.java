/*
 * Shows an article's first-level reply list, with a bottom bar of reply, like and forward counts,
 * and lets the user reply, like and re-sort. The article reaches the new screen through a static
 * field that startActivity sets just before the Intent, and the instance field copies it during
 * construction. initListener binds the list holder and a paging controller whose request builds
 * each page from the article id and the current sort. Page 1 also refetches the article and
 * redraws the bar. Clicks open popups whose callbacks post replies, toggle the like locally once
 * the server call succeeds, or change the sort, each ending in a list refresh.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentOneList;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.cloudFile.FileUploadCallBack;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentOneList.holder.DynamicCommentOneListHolder;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList.popup.CommentSortMenuPopup;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList.popup.InputCommentOnePopup;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

import io.reactivex.Observer;

import java.util.List;

@YContentView(R.layout.activity_dynamic_comment_one_list)
public class DynamicCommentOneListActivity extends BaseActivity<DynamicCommentOneListPresenter> implements DynamicCommentOneListView, View.OnClickListener {
    protected YRecyclerView yRecyclerView;
    protected TextView tvSend;
    protected TextView tvHfNum;
    protected TextView tvPx;
    protected TextView tvDzNum;
    protected TextView tvZfNum;
    protected TextView tvShoucang;
    private String replySorting;//评价排序方式（默认 time:按时间）

    /**
     * Static, so the article survives the Intent launch; each new launch overwrites it, and each
     * screen keeps its own copy below.
     */
    private static ArticleEntity pendingItemData;

    /**
     * This screen's own article, taken from pendingItemData when the screen is created.
     */
    private ArticleEntity itemData = pendingItemData;

    /**
     * The static field must be written before startActivity, because the new instance reads it in
     * its field initializer.
     */
    public static void startActivity(Context mContext, ArticleEntity mItemData) {
        pendingItemData = mItemData;
        mContext.startActivity(new Intent(mContext, DynamicCommentOneListActivity.class));
    }

    /**
     * Replies are sorted by "time" until the sort popup supplies another value.
     */
    public DynamicCommentOneListActivity() {
        replySorting = "time";
    }

    @Override
    protected DynamicCommentOneListPresenter createPresenter() {
        return new DynamicCommentOneListPresenter();
    }

    @Override
    protected void initView() {
        // toolbar is an inherited field; the other views are this screen's own and all register
        // this activity as their click listener.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
        tvHfNum = (TextView) findViewById(R.id.tv_hf_num);
        tvHfNum.setOnClickListener(this);
        tvDzNum = (TextView) findViewById(R.id.tv_dz_num);
        tvDzNum.setOnClickListener(this);
        tvZfNum = (TextView) findViewById(R.id.tv_zf_num);
        tvZfNum.setOnClickListener(this);
        tvPx = (TextView) findViewById(R.id.tv_px);
        tvPx.setOnClickListener(this);
        tvShoucang = (TextView) findViewById(R.id.tv_shoucang);
        tvShoucang.setOnClickListener(this);
        tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);

    }

    @Override
    protected void initListener() {
        // itemData is null when the screen is created without a prior startActivity call, so the
        // screen toasts and closes instead of reading an id from null.
        if (itemData == null) {
            XToastUtil.showToast("数据异常");
            finish();
            return;
        }
        // The holder gets the article id when it is built.
        yRecyclerView.getAdapter().bindHolder(new DynamicCommentOneListHolder(itemData.getId()));
        new YPageController(yRecyclerView)
                .setRequest(new YPageController.OnRequest() {
                    @Override
                    public void onRequest(int page, int size, Observer observer) {
                        // Each refresh starts at page 1 and re-reads the article so the counts
                        // stay current. The fetched entity replaces itemData, and showArticle
                        // redraws the bar. The reply request below does not wait for this.
                        if (page == 1) {
                            DynamicStateUtils.getArticleDetails(mContext, itemData.getId(), new RunnablePack() {
                                @Override
                                public void work() {
                                    itemData = (ArticleEntity) getData();
                                    showArticle();
                                }
                            });
                        }
                        // Page and size are sent as strings, and replySorting is read on every
                        // call, so a new sort applies to every later page. The controller's
                        // observer receives the result.
                        BaseApi.request(BaseApi.createApi_1(Api.class).articleReplyList(itemData.getId(), null, replySorting, String.valueOf(page), String.valueOf(size)), observer);
                    }
                });


    }

    @Override
    protected void initData() {
        // Draws the counts from the launch data first. autoRefresh then triggers the page-1
        // request, which replaces them with fetched values.
        showArticle();

        yRecyclerView.autoRefresh();
    }

    private void showArticle() {
        // Each count is parsed as a long with 0 passed as the fallback, and "" + turns it back
        // into text.
        tvHfNum.setText("" + NumberUtils.getLongFromString(itemData.getReply(), 0));
        tvDzNum.setText("" + NumberUtils.getLongFromString(itemData.getPraise(), 0));
        tvZfNum.setText("" + NumberUtils.getLongFromString(itemData.getRorward(), 0));

        //是否点过赞 0 否，1 是
        boolean dianZhan = TextUtils.equals(itemData.getPraiseStatus(), "1");
        //点过赞的图标
        tvDzNum.setCompoundDrawablesWithIntrinsicBounds(dianZhan ? R.drawable.ic_dianzan_1 : R.mipmap.ic_dianzan, 0, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The reply count and the send button open the same reply popup.
        if (v.getId() == tvHfNum.getId() || v.getId() == tvSend.getId()) {//回复
            new InputCommentOnePopup(ActivityUtils.asActivity(mContext), new InputCommentOnePopup.Listener() {
                @Override
                public void callBack(String msg, List<String> imgPaths, String mAtId, boolean isCheck) {
                    //是否包含图片
                    if (EmptyUtils.isEmpty(imgPaths)) {//发布
                        //发布回复接口
                        DynamicStateUtils.articleReply(mContext, itemData.getId(), null, itemData.getUserId(), msg, null, mAtId, new RunnablePack() {
                            @Override
                            public void work() {
                                //发送成功
                                yRecyclerView.autoRefresh();
                            }
                        });
                    } else {//先上传图片
                        // The upload dialog comes from DialogUtils.getUpload. The reply is posted
                        // only inside the upload callback, so it carries the uploaded paths rather
                        // than the local ones.
                        FileUploadUtils.upLoadImgList(ActivityUtils.asActivity(mContext), DialogUtils.getUpload(mContext), imgPaths, new FileUploadCallBack() {
                            @Override
                            public void callBack(List<String> fullImgPaths) {
                                String imgList = MyString.concatArray(fullImgPaths.toArray(new String[0]), ",");
                                //发布回复接口
                                DynamicStateUtils.articleReply(mContext, itemData.getId(), null, itemData.getUserId(), msg, imgList, mAtId, new RunnablePack() {
                                    @Override
                                    public void work() {
                                        //发送成功
                                        yRecyclerView.autoRefresh();
                                    }
                                });
                            }
                        });
                    }

                    //是否同时转发
                    if (isCheck) {
                        // The forward is sent right after the reply starts, without waiting for
                        // it, and only when the article's author differs from the current user's
                        // uid.
                        if (!TextUtils.equals(itemData.getUserId(), UserInfoUtils.getUserInfo().getUid())) {
                            //文章不是自己发送的，则转发
                            DynamicStateUtils.articleRorward(mContext, itemData.getId(), msg, null, null);
                        }

                    }

                }
            }).setData(itemData.getUserId())
                    .showSelect(v);
        } else if (v.getId() == tvDzNum.getId()) {//点赞
            //是否点过赞 0 否，1 是
            boolean dianZhan = TextUtils.equals(itemData.getPraiseStatus(), "1");
            // The like state is captured before the call, so the helper is told whether this click
            // likes or unlikes.
            DynamicStateUtils.dianZhanDynamic(mContext, itemData.getId(), dianZhan, new RunnablePack() {
                @Override
                public void work() {
                    //修改点赞状态
                    itemData.setPraiseStatus(dianZhan ? "0" : "1");
                    //修改点赞数量
                    long dzNum = NumberUtils.getLongFromString(itemData.getPraise(), 0) + ((dianZhan) ? -1 : 1);
                    // The count is clamped at 0, so unliking when the count is "0" keeps it at 0
                    // instead of -1.
                    dzNum = dzNum >= 0 ? dzNum : 0;
                    itemData.setPraise(String.valueOf(dzNum));
                    //刷新数据
                    initData();
                }
            });
        } else if (v.getId() == tvZfNum.getId()) {//转发(不需要)
        } else if (v.getId() == tvPx.getId()) {//排序
            CommentSortMenuPopup.Listener listener = new CommentSortMenuPopup.Listener() {
                @Override
                public void callBack(String sort) {
                    // The chosen sort is stored before refreshing, so the reload from page 1 uses
                    // it.
                    replySorting = sort;
                    yRecyclerView.autoRefresh();
                }
            };
            //评价排序
            new CommentSortMenuPopup(mContext, listener)
                    .setData(replySorting)
                    .showSelect(v);
        } else if (v.getId() == tvShoucang.getId()) {//收藏


        }
    }
}
