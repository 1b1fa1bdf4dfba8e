/*
 * Shows one of the order tabs: a paged list fetched with ordersList for this fragment's type
 * string and drawn by OrderRecordHolder. The type travels through the fragment arguments. The
 * three-argument constructor stores it there and initView reads it back. initData then wires
 * YPageController to the request and starts the first load.
 */
package com.fenrevo.visualcelebration.ui.mine.order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseFragment;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.mine.order.holder.OrderRecordHolder;
import com.fenrevo.visualcelebration.ui.mine.yuyue.yuyueCenter.YueYueTabPresenter;
import com.fenrevo.visualcelebration.ui.mine.yuyue.yuyueCenter.YueYueTabView;

import io.reactivex.Observer;

@YContentView(R.layout.xrecyclerview)
public class OrderRecordTabFragment extends BaseFragment<YueYueTabPresenter> implements YueYueTabView{
    protected View rootView;
    protected YRecyclerView yRecyclerView;
    private String type;

    /**
     * Used when the system re-creates the fragment; type then comes only from the restored
     * arguments.
     */
    public OrderRecordTabFragment() {
    }

    public OrderRecordTabFragment(Context mContext, String type, String[] titles) {
        this.type = type;
        // Kept in the arguments too, which the system hands back when it re-creates this page.
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    protected YueYueTabPresenter createPresenter() {
        return new YueYueTabPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Reading the arguments rather than the field keeps the type after re-creation; this
        // requires the fragment to have been built with the three-argument constructor.
        type = getArguments().getString("type");
        yRecyclerView=(YRecyclerView)view.findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initData() {
        yRecyclerView.getAdapter().bindHolder(new OrderRecordHolder());
        new YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int size, Observer observer) {
                // Type "0" sends null type, page and size, so the request carries no filter or
                // paging; other types send the page number and the controller's size.
                if(type.equals("0")) {
                    BaseApi.request(BaseApi.createApi_1(Api.class).ordersList(null,null,null),observer);
                }else {
                    BaseApi.request(BaseApi.createApi_1(Api.class).ordersList(type,String.valueOf(page),String.valueOf(size)),observer);
                }
            }
        });
        refresh();
    }

    private void refresh() {
        // yRecyclerView is set only in initView, so the null check skips loading before that has
        // run.
        if (yRecyclerView!=null){
            yRecyclerView.autoRefresh();
        }
    }

    @Override
    protected void initListener() {

    }
}
