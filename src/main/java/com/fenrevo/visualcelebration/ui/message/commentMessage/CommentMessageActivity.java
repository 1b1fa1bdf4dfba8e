/*
 * Shows a paged list of messages, laid out by the layout named in @YContentView. initView finds
 * the toolbar and list. initListener binds CommentMessageHolder as the row type and attaches a
 * YPageController whose request callback calls Api.listMsg for each page, sending results to the
 * controller's observer. initData calls autoRefresh on the list.
 */
package com.fenrevo.visualcelebration.ui.message.commentMessage;

import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.message.commentMessage.holder.CommentMessageHolder;

import io.reactivex.Observer;

@YContentView(R.layout.activity_comment_message_list)
public class CommentMessageActivity extends BaseActivity<CommentMessagePresenter> implements CommentMessageView, View.OnClickListener {

    protected YRecyclerView yRecyclerView;

    @Override
    protected CommentMessagePresenter createPresenter() {
        return new CommentMessagePresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        yRecyclerView = findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        // Every row of this list is drawn by CommentMessageHolder.
        yRecyclerView.getAdapter().bindHolder(new CommentMessageHolder());

        YPageController pageController = new YPageController(yRecyclerView);
        // The controller calls back with the page number and an observer. The request's result
        // goes to that observer so the controller can fill the list.
        pageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {

                // A fresh Api instance is created from BaseApi for every page request.
                Api api = BaseApi.createApi_1(Api.class);
                // The page number is sent as a string. The page size is sent as the fixed string
                // "10".
                BaseApi.request(api.listMsg(String.valueOf(page), "10", null, "5"), observer);
            }
        });
    }

    @Override
    protected void initData() {
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
