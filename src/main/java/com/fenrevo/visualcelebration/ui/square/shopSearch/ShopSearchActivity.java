/*
 * Product search screen in which a keyword field and a query button feed a paged two-column grid.
 * Pressing the keyboard search action or the query button hides the soft keyboard and calls
 * autoRefresh, which makes the page controller invoke onRequest with a page number and size.
 * onRequest installs the no-data placeholder, sends the keyword to the shopSearch endpoint and
 * rewraps the nested goods page so the controller's observer receives a plain page entity. The
 * presenter holds no logic, and every request is made here.
 */
package com.fenrevo.visualcelebration.ui.square.shopSearch;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.model.PageEntity2;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.holder.NoDataDefault2Holder;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.ShopQueryPackEntity;
import com.fenrevo.visualcelebration.ui.square.shopSearch.holder.ShopSearchHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_shop_search)
public class ShopSearchActivity extends BaseActivity<ShopSearchPresenter> implements ShopSearchView, View.OnClickListener {

    protected ClearEditText editKey;
    protected TextView tvQuery;
    protected YRecyclerView yRecyclerView;

    @Override
    protected ShopSearchPresenter createPresenter() {
        return new ShopSearchPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editKey = (ClearEditText) findViewById(R.id.edit_key);
        tvQuery = (TextView) findViewById(R.id.tv_query);
        tvQuery.setOnClickListener(this);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        setTitle("");
        editKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions lets the
                // editor handle them normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    XAppUtil.closeSoftInput(mContext);
                    yRecyclerView.autoRefresh();
                    return true;
                }
                return false;
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        yRecyclerView.getRecyclerView().setLayoutManager(gridLayoutManager);
        // Called by hand after the grid manager is set, so the adapter's attach hook runs against
        // the two-column manager.
        yRecyclerView.getAdapter().onAttachedToRecyclerView(yRecyclerView.getRecyclerView());
        yRecyclerView.getAdapter().bindHolder(new ShopSearchHolder());
        YPageController pageController = new YPageController(yRecyclerView);
        pageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize,final Observer observer) {
                // The no-data placeholder is installed on the first request only; later requests
                // find it already in place and skip the redraw.
                if (!(yRecyclerView.getAdapter().getDefaultHolder() instanceof NoDataDefault2Holder)) {
                    yRecyclerView.getAdapter().setDefaultHolder(new NoDataDefault2Holder(R.mipmap.ic_shou, "对不起，没有您想要的数据"));
                    yRecyclerView.getAdapter().notifyDataSetChanged();
                }
                // The keyword is read at request time, so a refresh or a next page always uses the
                // field's current text; the two null arguments are sent as given.
                BaseApi.request(BaseApi.createApi_1(Api.class).shopSearch(editKey.getText().toString(),null,null,String.valueOf(page),String.valueOf(pageSize)), new ObserverPack<CommonJEntity<ShopQueryPackEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Forwarding the Disposable lets the controller's observer track a
                        // subscription it did not create itself.
                        observer.onSubscribe(d);
                    }
                    @Override
                    public void onNext(CommonJEntity<ShopQueryPackEntity> commonJEntity) {
                        // The server nests the page under data.goods, so the page is moved into a
                        // fresh CommonJEntity and the controller gets it as its data.
                        ShopQueryPackEntity entity=commonJEntity.getData();
                        if(entity!=null){
                            PageEntity2<ShopQueryPackEntity.ShopEntity> goods=entity.getGoods();
                            if(goods!=null){
                                CommonJEntity<PageEntity2<ShopQueryPackEntity.ShopEntity>> commonJEntity1=new CommonJEntity<>();
                                commonJEntity1.setData(goods);
                                observer.onNext(commonJEntity1);
                                return;
                            }
                        }
                        // A missing data or goods node is passed on as an empty list rather than
                        // as an error, so the request still ends through onNext, with no items.
                        CommonJEntity<List<ShopQueryPackEntity.ShopEntity>> commonJEntity1=new CommonJEntity<>();
                        commonJEntity1.setData(new ArrayList<ShopQueryPackEntity.ShopEntity>());
                        observer.onNext(commonJEntity1);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // On failure the loaded items are cleared first, so results from an
                        // earlier keyword are not left on screen beside the error.
                        yRecyclerView.getAdapter().getData(0).clear();
                        yRecyclerView.getAdapter().notifyDataSetChanged();
                        super.onError(e);
                        observer.onError(e);
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        observer.onComplete();
                    }
                });
            }
        });
    }
    @Override
    protected void initData() {
        // Refreshes only when the no-data holder, which this class installs inside onRequest, is
        // already the adapter's default.
        if(yRecyclerView!=null&&yRecyclerView.getAdapter().getDefaultHolder() instanceof NoDataDefault2Holder){
            yRecyclerView.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ic_back) {
            finish();
        } else if (v.getId() == R.id.tv_query) {
            // 先隐藏键盘
            XAppUtil.closeSoftInput(mContext);
            // Takes the same path as the keyboard search action: it hides the keyboard, then
            // reloads through autoRefresh.
            yRecyclerView.autoRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
