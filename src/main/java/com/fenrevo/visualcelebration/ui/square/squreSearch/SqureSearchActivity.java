/*
 * Shows goods search results in a two-column grid, paged through a pull-to-refresh layout. A
 * search starts when the keyboard's search action fires or ivGouwuc is tapped. Both read the text
 * into keyWords and call initRefresh, which turns on load-more, triggers a refresh and sets the
 * listener that asks the presenter for a page. Refresh resets page to 1 and load-more increments
 * it. The presenter hands the records to success, which rebuilds the shared list and gives it to
 * the adapter.
 */
package com.fenrevo.visualcelebration.ui.square.squreSearch;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.square.squreSearch.holder.bean;
import com.fenrevo.visualcelebration.ui.square.squreSearch.holder.squreSearchAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@YContentView(R.layout.squre_search)
public class SqureSearchActivity extends BaseActivity<SqureSearchPresenter> implements SqureSearchView, View.OnClickListener {
    protected RecyclerView rv;
    protected SmartRefreshLayout refreshLayout;
    protected ClearEditText editPhone;

    protected TextView ivGouwuc;

    /**
     * The last submitted search text, reused by every refresh and load-more until the next search.
     */
    String keyWords;
    List<bean.ResultBean.GoodsBean.RecordsBean> list=new ArrayList<>();

    squreSearchAdapter squreSearchAdapter;
    /**
     * The page number sent to the presenter; it starts at 0 and each refresh sets it to 1.
     */
    int page;
    @Override
    protected SqureSearchPresenter createPresenter() {
        return new SqureSearchPresenter();
    }

    @Override
    protected void initView() {
        editPhone = (ClearEditText) findViewById(R.id.edit_phone);
        ivGouwuc = (TextView) findViewById(R.id.iv_gouwuc);

        ivGouwuc.setOnClickListener(this);

        editPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed; other editor actions return false so their
                // default handling continues.
                if (i == EditorInfo.IME_ACTION_SEARCH){
                    keyWords=editPhone.getText().toString();
                    XAppUtil.closeSoftInput(mContext);
                    initRefresh();

                    return true;
                }
                return false;
            }
        });

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rv = (RecyclerView) findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

    }

    @Override
    protected void initData() {
        rv.setLayoutManager(new GridLayoutManager(this,2));
        // The adapter is built over the same list object that success later clears and fills.
        squreSearchAdapter=new squreSearchAdapter(R.layout.item_square_home_list,list,this);
        rv.setAdapter(squreSearchAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_gouwuc) {
            keyWords=editPhone.getText().toString();
            initRefresh();
        }
    }

    @Override
    public void success(List<bean.ResultBean.GoodsBean.RecordsBean> data) {
        refreshLayout.finishRefresh(true);
        // Page 1 replaces the old results, and an empty first page shows the empty_tx2 layout as
        // the adapter's empty view.
        if (page==1){
            list.clear();
            if (data.size()==0){
                squreSearchAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_tx2, null));
            }
        }else {
            if (data.size()==0) {
                // An empty later page rolls the counter back; for example, an empty page 3 sets
                // page to 2, so the next load-more asks for page 3 again.
                page--;
            }
            refreshLayout.finishLoadMore();
        }
        list.addAll(data);
        squreSearchAdapter.replaceData(list);
    }

    private void initRefresh(){
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(true);//启用加载

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                page++;
                // Both indicators are closed at once instead of waiting for the reply.
                layout.finishRefresh(0);
                layout.finishLoadMore();
                // The page number is sent as a string, as searchList expects.
                mPresenter.searchList(keyWords,page+"");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                page=1;
                layout.finishRefresh(0);
                mPresenter.searchList(keyWords,page+"");
            }
        });
    }
}
