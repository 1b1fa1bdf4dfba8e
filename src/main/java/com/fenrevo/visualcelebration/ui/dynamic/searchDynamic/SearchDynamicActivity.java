/*
 * Runs a keyword search over posts and shows the results in a paged list. The keyboard's search
 * key and the query button both close the keyboard and call autoRefresh on the list.
 * YPageController's request callback reads the current keyword for each page it fetches. The
 * list's empty-state holder starts as a prompt and is swapped for a no-results message on the
 * first request.
 */
package com.fenrevo.visualcelebration.ui.dynamic.searchDynamic;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.holder.NoDataDefault2Holder;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.dynamic.wddt.holder.DynamicWddtHolder;

import io.reactivex.Observer;

@YContentView(R.layout.activity_dynamic_search)
public class SearchDynamicActivity extends BaseActivity<SearchDynamicPresenter> implements SearchDynamicView, View.OnClickListener {

    protected ImageView icBack; //返回按钮
    protected ClearEditText editKey; //关键字
    protected YRecyclerView yRecyclerView; //动态列表
    protected TextView tvQuery; //搜索按钮
    /**
     * Set once, on the first request, so the empty-state holder is swapped only one time.
     */
    private boolean searched; //是否已搜索过

    @Override
    protected SearchDynamicPresenter createPresenter() {
        return new SearchDynamicPresenter();
    }

    @Override
    protected void initView() {
        icBack = findViewById(R.id.ic_back);
        icBack.setOnClickListener(this);
        editKey = findViewById(R.id.edit_key);
        yRecyclerView = findViewById(R.id.yRecyclerView);
        tvQuery = findViewById(R.id.tv_query);
        tvQuery.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
    }

    @Override
    protected void initData() {
        yRecyclerView.getAdapter().setDefaultHolder(new NoDataDefault2Holder(R.mipmap.ic_shou
                , "请输入您要搜索的内容"));
        // Redraws the list so the prompt holder shows before any search.
        yRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        setTitle("");
        editKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    XAppUtil.closeSoftInput(mContext);
                    yRecyclerView.autoRefresh();
                    // Returning true consumes the search action, and other editor actions fall
                    // through to default handling.
                    return true;
                }
                return false;
            }
        });

        //添加holder
        yRecyclerView.getAdapter().bindHolder(new DynamicWddtHolder(false));

        YPageController yPageController = new YPageController(yRecyclerView);
        yPageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int pageNum, int pageSize, Observer observer) {

                // The first request swaps the prompt for a no-results message, so later empty
                // pages read as no matches rather than as the initial prompt.
                if (!searched) {
                    searched = true;
                    yRecyclerView.getAdapter().setDefaultHolder(new NoDataDefault2Holder(R.mipmap.ic_shou, "对不起，没有您想要的数据"));
                    yRecyclerView.getAdapter().notifyDataSetChanged();
                }

                // The keyword is read at request time, so every page, later ones included, uses
                // the text currently in the box. Page numbers come from the controller as ints and
                // are sent as strings.
                BaseApi.request(BaseApi.createApi_1(Api.class).articleSearch(editKey.getText().toString(), String.valueOf(pageNum), String.valueOf(pageSize)), observer);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ic_back) {
            finish();
        } else if (v.getId() == R.id.tv_query) {
            XAppUtil.closeSoftInput(mContext);
            yRecyclerView.autoRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base activity
        // creates itself. This screen uses its own back icon.
        showBack = false;
        super.onCreate(savedInstanceState);
    }
}
