/*
 * Lists goods in a two-column grid for the id passed in the launching intent, with three drop-down
 * menus that sort by price, newness and sales. initView must run before initListener, because the
 * page request reads the id and the list widget it sets. Each menu pick arrives through
 * onEventBus, which stores a sort code in orderBy and reloads. The request callback reads orderBy
 * each time it runs, so the reload uses the new order.
 */
package com.fenrevo.visualcelebration.ui.square.goodsName;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.base.BaseBean;
import com.fenrevo.visualcelebration.model.squre.GoodTypeEntry;
import com.fenrevo.visualcelebration.myView.DownListView;
import com.fenrevo.visualcelebration.ui.square.ClassificationGoods.ClassificationGoodsPresenter;
import com.fenrevo.visualcelebration.ui.square.ClassificationGoods.ClassificationGoodsView;
import com.fenrevo.visualcelebration.ui.square.goodsName.holder.GoodsNameHolder;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.activity_goodsdetial)
public class GoodsNameActivity extends BaseActivity<ClassificationGoodsPresenter> implements ClassificationGoodsView {

    protected DownListView downPrice;
    protected DownListView downLatest;
    protected DownListView downCommoditySales;
    protected YRecyclerView yRecyclerView;
    String id;

    @Override
    protected ClassificationGoodsPresenter createPresenter() {
        return null;
    }

    /**
     * Null until a menu is picked; it is sent as the last argument of every mallList request.
     */
    String orderBy=null;

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        downPrice = findViewById(R.id.down_price);
        downLatest = findViewById(R.id.down_latest);
        downCommoditySales = findViewById(R.id.down_commodity_sales);
        yRecyclerView = findViewById(R.id.yRecyclerView);
        id=getIntent().getStringExtra("id");
    }

    @Override
    protected void initListener() {
        // Two columns per row.
        GridLayoutManager layoutManager=new GridLayoutManager(mContext,2);
        yRecyclerView.getRecyclerView().setLayoutManager(layoutManager);
        yRecyclerView.getAdapter().onAttachedToRecyclerView(yRecyclerView.getRecyclerView());
        yRecyclerView.getAdapter().bindHolder(new GoodsNameHolder());
        YPageController yPageController=new YPageController(yRecyclerView);
        yPageController.setType(0);
        yPageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                // The goods id goes in the second slot and the first is null; orderBy is read when
                // the request runs, not when the callback is created.
                BaseApi.request(BaseApi.createApi_1(Api.class).mallList(null,id, String.valueOf(page),"10",orderBy), observer);
            }
        });
       refresh();
    }
    /**
     * Skips the reload if the list widget has not been found yet.
     */
    private void refresh() {
        if(yRecyclerView!=null) {
            yRecyclerView.autoRefresh();
        }
    }
    @Override
    public void successList(List<GoodTypeEntry> data) {

    }


    @Override
    protected void initData() {
        List<BaseBean> list = new ArrayList<>();
        list.add(new BaseBean(0, "从高到低"));
        list.add(new BaseBean(1, "从低到高"));
        // The class name passed here is what onEventBus compares with each event's message, so
        // only this screen reacts to its own menus.
        downPrice.setItemsData((ArrayList<BaseBean>) list, this.getClass().getName(), 0);
        downPrice.setTitle("商品价格");

        List<BaseBean> list2 = new ArrayList<>();
        list2.add(new BaseBean(0, "最新"));
        list2.add(new BaseBean(1, "默认"));
        downLatest.setItemsData((ArrayList<BaseBean>) list2, this.getClass().getName(), 1);
        downLatest.setTitle("商品上新");

        List<BaseBean> list3 = new ArrayList<>();
        list3.add(new BaseBean(0, "最多"));
        list3.add(new BaseBean(1, "最少"));
        downCommoditySales.setItemsData((ArrayList<BaseBean>) list3, this.getClass().getName(), 2);
        downCommoditySales.setTitle("商品销量");
    }

    // Maps the drop-down selection to the server's orderBy code and reloads
    @Override
    protected void onEventBus(MyEventEntity event) {
        // Price menu: item 0 ("high to low") becomes code "2" and anything else becomes "1".
        // Prefixing "" turns the event data into a string, so an Integer 0 and a String "0" both
        // match.
        if (event.getType() == AppMyEventType.My_wellet_down && event.getMsg().equals(GoodsNameActivity.this.getClass().getName())) {
            orderBy=("" + event.getData()).equals("0")?"2":"1";
            refresh();
        } else if (event.getType() == AppMyEventType.My_wellet_down2 && event.getMsg().equals(GoodsNameActivity.this.getClass().getName())) {
            // Newness menu: item 0 ("latest") becomes "3" and anything else becomes "4".
            orderBy=("" + event.getData()).equals("0")?"3":"4";
            refresh();
        } else if (event.getType() == AppMyEventType.My_wellet_down3 && event.getMsg().equals(GoodsNameActivity.this.getClass().getName())) {
            // Sales menu: item 0 ("most") becomes "6" and anything else becomes "5", so the codes
            // run in reverse order to the menu items.
            orderBy=("" + event.getData()).equals("0")?"6":"5";
            refresh();
        }

    }


}
