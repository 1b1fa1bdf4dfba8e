/*
 * Shows a paged list of order notifications, wired the same way as the live list. initView finds
 * the views, initListener binds OrderMessageHolder rows and a YPageController, and initData calls
 * autoRefresh. Each page request goes through Api.listMsg, and a tap on a row opens its order
 * details from the holder.
 */
package com.fenrevo.visualcelebration.ui.message.orderMessage;

import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.message.orderMessage.holder.OrderMessageHolder;

import io.reactivex.Observer;

@YContentView(R.layout.activity_order_message_list)
public class OrderMessageActivity extends BaseActivity<OrderMessagePresenter> implements OrderMessageView, View.OnClickListener {

    protected YRecyclerView yRecyclerView;

    @Override
    protected OrderMessagePresenter createPresenter() {
        return new OrderMessagePresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        // The holder is bound before the page controller is created, since it supplies the layout
        // and binding for every row.
        yRecyclerView.getAdapter().bindHolder(new OrderMessageHolder());
        YPageController yPageController = new YPageController(yRecyclerView);
        yPageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                // The page number is sent as a string with a fixed size of "10". The final "2" is
                // the only argument that differs from the live list, which passes "3".
                BaseApi.request(BaseApi.createApi_1(Api.class).listMsg(page + "", "10", null, "2")
                        , observer);
            }
        });
    }

    @Override
    protected void initData() {
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

}
