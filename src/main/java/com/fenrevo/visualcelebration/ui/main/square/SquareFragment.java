/*
 * Shows the square home screen as a two-column grid of four sections, all filled from one network
 * call. initListener registers the section holders and a pull-to-refresh listener that asks
 * SquarePresenter for data. The presenter calls back success, which writes each part of the
 * response into adapter indexes 1 to 3 or clears them. Index 0 gets a fixed empty item once, and
 * success never touches it. Taps on the search field and the cart icon open other screens.
 */
package com.fenrevo.visualcelebration.ui.main.square;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseV4Fragment;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.square.bean.SqureHomeBean;
import com.fenrevo.visualcelebration.ui.main.square.holder.HomeFragListHolder;
import com.fenrevo.visualcelebration.ui.main.square.holder.HomeFragTop0Holder;
import com.fenrevo.visualcelebration.ui.main.square.holder.HomeFragTop1Holder;
import com.fenrevo.visualcelebration.ui.main.square.holder.HomeFragTop2Holder;
import com.fenrevo.visualcelebration.ui.square.shopSearch.ShopSearchActivity;
import com.fenrevo.visualcelebration.ui.square.shopcar.ShopCarActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

@YContentView(R.layout.frag_square)
public class SquareFragment extends BaseV4Fragment<SquarePresenter> implements SquareView, View.OnClickListener {
    public static SquareFragment newInstance() {
        return new SquareFragment();

    }
    protected View rootView;
    /**
     * Despite its name, this is the search box: a tap opens the search screen, and the search IME
     * action starts a refresh.
     */
    protected TextView editPhone;
    protected ImageView ivGouwuc;
    protected YRecyclerView yRecyclerView;
    @Override
    protected SquarePresenter createPresenter() {
        return new SquarePresenter();
    }

    /**
     * Only looks up views by id and routes clicks on the search field and cart icon to onClick;
     * the recycler is configured later, in initListener.
     */
    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        editPhone = (TextView) v.findViewById(R.id.edit_phone);
        editPhone.setOnClickListener(this);
        ivGouwuc = (ImageView) v.findViewById(R.id.iv_gouwuc);
        ivGouwuc.setOnClickListener(this);
        yRecyclerView = (YRecyclerView) v.findViewById(R.id.yRecyclerView);

    }

    @Override
    protected void initListener() {
         // Two columns. The grid manager is set before the adapter is told it is attached, so the
         // adapter is handed a recycler view that already holds this manager.
         GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        yRecyclerView.getRecyclerView().setLayoutManager(gridLayoutManager);
        yRecyclerView.getAdapter().onAttachedToRecyclerView(yRecyclerView.getRecyclerView());
        // The registration order matches the data indexes used below and in success: 0 navigation,
        // 1 eat articles, 2 service posts, 3 goods.
        yRecyclerView.getAdapter().bindHolder(new HomeFragTop0Holder(),2);
        yRecyclerView.getAdapter().bindHolder(new HomeFragTop1Holder(),2);
        yRecyclerView.getAdapter().bindHolder(new HomeFragTop2Holder(),2);
        yRecyclerView.getAdapter().bindHolder(new HomeFragListHolder());
        // The navigation row binds nothing, so this empty item only makes that row present before
        // any response arrives.
        yRecyclerView.getAdapter().setData(0,new BaseItemData());
        editPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false and keep default
                // handling. The typed text is stored in keyWords and the keyboard is closed before
                // the refresh starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWords = editPhone.getText().toString();
                    XAppUtil.closeSoftInput(mContext);
                    yRecyclerView.autoRefresh();
                    return true;
                }
                return false;
            }
        });
        SmartRefreshLayout smartRefreshLayout = yRecyclerView.getSmartRefreshLayout();
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each refresh issues a new square request. finishRefresh is called right away and
                // does not wait for the response; success updates the list whenever the response
                // arrives.
                mPresenter.square();
                refreshLayout.finishRefresh();

            }
        });
    }

    @Override
    protected void initData() {
        // X.user().getUserInfo() must be non-null here, or this line throws before any request is
        // made.
        Log.i("请求头", "userid  "+X.user().getUserInfo().getUid());
        mPresenter.square();
        refresh();

    }
    //自动触发下拉刷新
    private void refresh() {
        // Guards against a call before initView has found the recycler.
        if (yRecyclerView != null) {
            yRecyclerView.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.iv_gouwuc){
            // If the visitor check returns true, the method stops and the cart screen is not
            // opened.
            if (UserInfoUtils.isVisitorStateAndShowDialog()) {
                return;
            }
            mContext.startActivity(new Intent(getActivity(), ShopCarActivity.class));
        }else if (v.getId()==R.id.edit_phone){
            mContext.startActivity(new Intent(mContext, ShopSearchActivity.class));
        }

    }
    /**
     * Set from the search box on the search action; square() itself takes no arguments.
     */
    String keyWords;
    @Override
    public void success(CommonJEntity<SqureHomeBean> data) {
        // A null response body changes nothing, so the previous sections stay on screen. Each of
        // the three parts is handled the same way: an empty list clears that adapter index, and
        // otherwise new data replaces it.
        if (data.getData() != null) {
            if (EmptyUtils.isEmpty(data.getData().getEat())){
                yRecyclerView.getAdapter().getData(1).clear();
            }else {
                // Eat and service lists are each wrapped in one BaseItemData, so each becomes a
                // single row whose holder inflates all its entries.
                BaseItemData baseItemData = new BaseItemData();
                baseItemData.setBaseData(data.getData().getEat());
                yRecyclerView.getAdapter().setData(1,baseItemData);
            }
            if (EmptyUtils.isEmpty(data.getData().getService())){
                yRecyclerView.getAdapter().getData(2).clear();
            }else {
                BaseItemData baseItemData = new BaseItemData();
                baseItemData.setBaseData(data.getData().getService());
                yRecyclerView.getAdapter().setData(2,baseItemData);
            }
            if (EmptyUtils.isEmpty(data.getData().getGoods())){
                yRecyclerView.getAdapter().getData(3).clear();
            }else {
                // Goods go in as the list itself, so each GoodsBean binds as its own grid cell
                // through HomeFragListHolder.
                yRecyclerView.getAdapter().setData(3,data.getData().getGoods());
            }

        }
    }
}
