/*
 * Shows one tab's page of the user's orders in a YRecyclerView. Each row is drawn by
 * MyOrderListHolder. A YPageController asks for pages by index and size. Each request calls
 * myOrdersList with this fragment's status filter, and the controller's own Observer receives the
 * result. initData starts the first load by triggering an automatic refresh.
 */
package com.fenrevo.visualcelebration.ui.my.myOrderList.fragment;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseFragment;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.my.myOrderList.fragment.holder.MyOrderListHolder;

import io.reactivex.Observer;

@YContentView(R.layout.xrecyclerview)
public class MyOrderListTabFragment extends BaseFragment<MyOrderListTabPresenter> implements MyOrderListTabView {

    @Override
    protected MyOrderListTabPresenter createPresenter() {
        return new MyOrderListTabPresenter();
    }

    protected YRecyclerView yRecyclerView;
    /**
     * A comma-separated list of status codes sent as the filter. null asks for every order.
     */
    private String type = null;

    /**
     * Leaves type as null, so a fragment built this way lists all orders.
     */
    public MyOrderListTabFragment() {
    }

    public MyOrderListTabFragment(String type) {
        this.type = type;
    }

    @Override
    protected void initView(View mContentView, Bundle savedInstanceState) {
        yRecyclerView = (YRecyclerView) mContentView.findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        yRecyclerView.getAdapter().bindHolder(new MyOrderListHolder());
        YPageController yPageController = new YPageController(yRecyclerView);
        // Turns off the controller's refresh-move-to-up option.
        yPageController.setRefreshMoveToUp(false);
        yPageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int pageIndex, int pageSize, Observer observer) {
                // The first argument is always null. The page index and size are sent as strings,
                // for example page 1 with size 10 is sent as "1" and "10".
                BaseApi.request(BaseApi.createApi_1(Api.class).myOrdersList(null, type,
                        String.valueOf(pageIndex), String.valueOf(pageSize)), observer);
            }
        });
    }

    @Override
    protected void initData() {
        refresh();
    }

    private void refresh() {
        // Skips the refresh when initView has not bound the list yet.
        if (yRecyclerView != null) {
            yRecyclerView.autoRefresh();
        }
    }
}
