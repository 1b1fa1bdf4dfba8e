/*
 * Screen showing one first-level comment at the top and a paged list of its replies below.
 * startActivity stores the comment in a static field and passes the article id as an Intent extra.
 * initListener checks the comment, binds the two holders, seeds the adapter with the comment and
 * installs a page request for articleReplyList. initData then starts the first load through
 * autoRefresh. Posting a reply from the input popup triggers another refresh.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ReplyEntity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList.holder.DynamicCommentTwoListHolder;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList.holder.DynamicCommentTwoListTopHolder;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList.popup.InputCommentTwoPopup;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

import io.reactivex.Observer;

@YContentView(R.layout.activity_dynamic_comment_list)
public class DynamicCommentTwoListActivity extends BaseActivity<DynamicCommentTwoListPresenter> implements DynamicCommentTwoListView, View.OnClickListener {

    protected YRecyclerView yRecyclerView;
    protected TextView tvEdit;
    protected LinearLayout lineComent;

    private String articleId;
    /**
     * The entity is handed over through this static field, not the Intent, and each instance
     * keeps its own copy when created. It is null after the process is recreated.
     */
    private static ReplyEntity pendingItemData;
    /**
     * Field initializers run at construction, so startActivity must set pendingItemData before the
     * activity is created.
     */
    private ReplyEntity itemData = pendingItemData;

    public static void startActivity(Context mContext, ReplyEntity itemData, String articleId) {
        pendingItemData = itemData;
        mContext.startActivity(new Intent(mContext, DynamicCommentTwoListActivity.class).putExtra("articleId", articleId));
    }

    @Override
    protected DynamicCommentTwoListPresenter createPresenter() {
        return new DynamicCommentTwoListPresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        yRecyclerView = findViewById(R.id.yRecyclerView);
        tvEdit = findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(this);
        lineComent = findViewById(R.id.line_coment);
        lineComent.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Without the entity there is no reply id to request, so the screen closes; the return
        // stops the null dereferences below.
        if (itemData == null){
            XToastUtil.showToast("数据异常");
            finish();
            return;
        }
        // Read before the page request is installed, because that request and the reply callback
        // both use it.
        articleId = getIntent().getStringExtra("articleId");

        yRecyclerView.getAdapter().bindHolder( new DynamicCommentTwoListTopHolder());
        yRecyclerView.getAdapter().bindHolder( new DynamicCommentTwoListHolder());
        // Seeds the adapter with the first-level comment ahead of any paged replies.
        yRecyclerView.getAdapter().setData(0, itemData);

        YPageController yPageController = new YPageController(yRecyclerView);
        yPageController.setType(1);
        yPageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                // Replies are fetched by article id plus the comment's id. page and pageSize are
                // sent as strings, and the third argument is null.
                BaseApi.request(BaseApi.createApi_1(Api.class).articleReplyList(articleId, itemData.getId(), null, page+"", pageSize+""), observer);
            }
        });
    }

    @Override
    protected void initData() {
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        // Clicks on line_coment are registered but do nothing.
        if (v.getId() == R.id.line_coment) {

        }else if (v.getId() == R.id.tv_edit){
            InputCommentTwoPopup popup = new InputCommentTwoPopup(mContext, new InputCommentTwoPopup.Listener() {
                @Override
                public void callBack(String text) {
                    // The new reply targets this comment's id and author id. On success,
                    // autoRefresh reloads the list so the reply appears.
                    DynamicStateUtils.articleReply(mContext, articleId, itemData.getId(), itemData.getUserId(),
                            text, null, null, new RunnablePack(mContext) {
                                @Override
                                public void work() {
                                    yRecyclerView.autoRefresh();
                                }
                            });
                }
            });
            popup.showSelect(v);
        }
    }
}
