/*
 * Shows a searchable two-column grid of live streams for the current user, with paging handled by
 * YPageController. initView binds the widgets, initListener sets up the grid, the page request and
 * the keyboard search action, and initData starts the first refresh. Every page request reads the
 * search box at that moment, so a refresh after the user searches only has to reload; tapping a
 * cell is handled in QueryLiveHolder.
 */
package com.fenrevo.visualcelebration.ui.live.queryLive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.YScreenUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.holder.NoDataDefaultHolder;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.queryLive.holder.QueryLiveHolder;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.widget.GridSpaceItemDecoration;

import io.reactivex.Observer;

@YContentView(R.layout.activity_query_live)
public class QueryLiveActivity extends BaseActivity<QueryLivePresenter> implements QueryLiveView, View.OnClickListener {
    protected ClearEditText editKey;
    protected ImageView imgBack;
    protected YRecyclerView yRecyclerView;
    protected TextView tvRight1;

    @Override
    protected QueryLivePresenter createPresenter() {
        return new QueryLivePresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editKey = (ClearEditText) findViewById(R.id.edit_key);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        tvRight1 = (TextView) findViewById(R.id.tv_right_1);
    }

    @Override
    protected void initData() {
        yRecyclerView.autoRefresh();
    }

    @Override
    protected void initListener() {
        setTitle("");
        yRecyclerView.getAdapter().bindHolder(new QueryLiveHolder());
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        yRecyclerView.getRecyclerView().setLayoutManager(manager);
        // The adapter was attached before the GridLayoutManager was set, so calling this again
        // lets any setup it does on attach see the two-column grid.
        yRecyclerView.getAdapter().onAttachedToRecyclerView(yRecyclerView.getRecyclerView());
        //间隔
        GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(2, (int) YScreenUtils.dip2px(mContext, 6));
        yRecyclerView.getRecyclerView().addItemDecoration(itemDecoration);
        //设置没有数据的默认页面
        yRecyclerView.getAdapter().setDefaultHolder(new NoDataDefaultHolder());

        // The pager calls onRequest with the page and page size for each refresh or load-more, and
        // the observer it passes receives the result.
        new YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {

                // The key is read fresh on every request, so later pages of a search keep using
                // the text that is in the box at that moment.
                String key = YStringUtils.getReplaceSpace(editKey.getText().toString());

                // Blank input is passed on as null rather than as an empty string.
                if (TextUtils.isEmpty(key)) {
                    key = null;
                }
                // Page and size are sent as strings, together with the uid of the stored user, so
                // user info must already be loaded.
                BaseApi.request(BaseApi.createApi_1(Api.class).liveSearch(UserInfoUtils.getUserInfo().getUid(), key, String.valueOf(page), String.valueOf(pageSize)), observer);
            }
        });


        editKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false so
                // the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    XAppUtil.closeSoftInput(mContext);
                    //搜索
                    yRecyclerView.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back image registers this listener.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that it is in place while the base activity's creation
        // runs; back navigation here comes from img_back instead.
        showBack = false;
        super.onCreate(savedInstanceState);
    }
}
