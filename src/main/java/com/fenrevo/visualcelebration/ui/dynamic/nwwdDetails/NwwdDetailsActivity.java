/*
 * Shows one article's detail page: a header row with the article, followed by a paged list of
 * first-level replies. The caller hands the article over through a static field before starting
 * the activity, and initListener copies it into the instance field. initListener then binds the
 * header and reply holders and shows the passed article at once. It also sets up a page controller
 * whose first-page request refetches the article and loads replies. The refresh started in
 * initData goes through that controller. Reply order comes from the static sort key, which the
 * header's sort popup rewrites.
 */
package com.fenrevo.visualcelebration.ui.dynamic.nwwdDetails;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentOneList.holder.DynamicCommentOneListHolder;
import com.fenrevo.visualcelebration.ui.dynamic.nwwdDetails.holder.NwwdDetailsTopHolder;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

import io.reactivex.Observer;

/**
 * 首页动态-详情
 * 头部：只要该项具体信息
 * 下面：评论列表
 *
 * @function 动态详情页面控制器
 */
@YContentView(R.layout.activity_dynamic_nwwd_details)
public class NwwdDetailsActivity extends BaseActivity<NwwdDetailsPresenter> implements NwwdDetailsView, View.OnClickListener {

    /**
     * 回复的排序方式
     */
    public static String replySorting = "time";
    /**
     * Written by startActivity and read in initListener. Nothing here resets it, so it holds the
     * last article passed in.
     */
    private static ArticleEntity pendingItemData; // 动态数据
    private ArticleEntity itemData; // 本页的动态数据
    protected YRecyclerView yRecyclerView;

    /**
     * The article object goes through the static field rather than Intent extras, so ArticleEntity
     * needs no Parcelable or Serializable support.
     */
    public static void startActivity(Context context, ArticleEntity itemData) {
        pendingItemData = itemData;
        context.startActivity(new Intent(context, NwwdDetailsActivity.class));
    }

    @Override
    protected NwwdDetailsPresenter createPresenter() {
        return new NwwdDetailsPresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        yRecyclerView = findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        // Every request needs the article id, so without one the page only shows a toast and
        // closes.
        if (pendingItemData == null) {
            XToastUtil.showToast("数据异常");
            finish();
            return;
        }
        itemData = pendingItemData;

        // 绑定头部和评论列表的数据
        yRecyclerView.getAdapter().bindHolder(new NwwdDetailsTopHolder());
        // The comment holder is built with the id of the article passed in, not the one a later
        // refresh loads.
        yRecyclerView.getAdapter().bindHolder(new DynamicCommentOneListHolder(itemData.getId()));

        // The header payload is a two-slot array {article, null}. NwwdDetailsTopHolder skips
        // binding unless the array has exactly two entries. Setting it now shows the header before
        // any network reply.
        BaseItemData topData = new BaseItemData();
        topData.setBaseData(new Object[]{itemData, null});
        yRecyclerView.getAdapter().setData(0, topData);

        YPageController controller = new YPageController(yRecyclerView);
        controller.setType(1);
        controller.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                // Only the first page refetches the header; later pages only add replies.
                if (page == 1) {
                    // 获取头部的数据
                    DynamicStateUtils.getArticleDetails(mContext, itemData.getId(), new RunnablePack() {
                        @Override
                        public void work() {
                            BaseItemData topData = new BaseItemData();
                            // Runs inside the detail callback with no observer, so its result is
                            // not handled here.
                            BaseApi.request(BaseApi.createApi(Api.class).addViewCount(itemData.getId()), null);
                            // Replaces this page's item with the fresh detail. Later page requests
                            // read their id from this object.
                            itemData = (ArticleEntity) getData();
                            topData.setBaseData(new Object[]{itemData, null});
                            yRecyclerView.getAdapter().setData(0, topData);
                        }
                    });
                }

                // On page 1 this runs right after the detail fetch starts, not after it finishes,
                // so it still uses the id held before that fetch. The sort key is read on every
                // call, and page and pageSize go out as strings.
                BaseApi.request(BaseApi.createApi_1(Api.class).articleReplyList(itemData.getId(), null, replySorting, String.valueOf(page), String.valueOf(pageSize)), observer);
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the first load through the page controller, which issues page 1.
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
