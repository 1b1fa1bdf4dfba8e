/*
 * Shows a paged list of service entries for the type id passed in the intent, with three
 * drop-downs that change its sort order. Each page request sends the current orderBy code and the
 * selected point's coordinates, and rows are drawn by mylifeListHolder. A sort choice arrives as
 * an EventBus event; onEventBus maps it to a sort code and calls refresh, which reloads the list
 * from page one. initData uses the views that initView looks up, so it must run after initView.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.mylifelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.base.BaseBean;
import com.fenrevo.visualcelebration.myView.DownListView;
import com.fenrevo.visualcelebration.ui.map.LocationUtils;
import com.fenrevo.visualcelebration.ui.map.entity.SelectPointEntity;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifelist.holder.mylifeListHolder;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import com.fenrevo.visualcelebration.event.AppMyEventType;

/**
 * 我的生活列表
 */
@YContentView(R.layout.activity_mylifelist)
public class MyLifeListActivity extends BaseActivity<MyLifeListPresenter> implements MyLifeListView, View.OnClickListener {


    @Override
    protected MyLifeListPresenter createPresenter() {
        return new MyLifeListPresenter();
    }

    protected ImageView ivBaseleft;
    protected TextView tvBasetitle;
    protected DownListView downJl;
    protected DownListView downServre;
    protected DownListView downNumber;
    protected YRecyclerView yRecyclerView;
    /**
     * Sort code sent with every page request. It stays empty until a drop-down event arrives, so
     * the first load sends an empty order.
     */
    String orderBy = "";
    String id;
    String typeId;

    @Override
    protected void initView() {
        downJl = (DownListView) findViewById(R.id.down_jl);
        downServre = (DownListView) findViewById(R.id.down_servre);
        downNumber = (DownListView) findViewById(R.id.down_number);
        yRecyclerView = (YRecyclerView) findViewById(R.id.rv_attention);
    }


    @Override
    protected void initListener() {
        // The id extra is read here but used only later, when each page request runs. A missing
        // extra leaves it null.
        id = getIntent().getStringExtra("id");
        typeId = getIntent().getStringExtra("typeId");

    }

    @Override
    protected void initData() {

        // Each option list pairs index 0 with ascending and index 1 with descending. Each
        // drop-down gets this class's name as its tag, plus its own position 0, 1 or 2.
        List<BaseBean> lis = new ArrayList<>();
        lis.add(new BaseBean(0, "距离升序"));
        lis.add(new BaseBean(1, "距离降序"));
        downJl.setItemsData((ArrayList) lis, getClass().getName(), 0);
        downJl.setTitle("距离远近");

        List<BaseBean> lis2 = new ArrayList<>();
        lis2.add(new BaseBean(0, "时间升序"));
        lis2.add(new BaseBean(1, "时间降序"));
        downServre.setItemsData((ArrayList) lis2, getClass().getName(), 1);
        downServre.setTitle("服务上新");

        List<BaseBean> lis3 = new ArrayList<>();
        lis3.add(new BaseBean(0, "咨询升序"));
        lis3.add(new BaseBean(1, "咨询降序"));
        downNumber.setItemsData((ArrayList) lis3, getClass().getName(), 2);
        downNumber.setTitle("咨询次数");


        yRecyclerView.getAdapter().bindHolder(new mylifeListHolder());
        new YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(final int page, final int pageSize, Observer observer) {
                 // The coordinates are read again on every page request, so a point chosen in the
                 // meantime applies to the next page. With no selected point, both coordinates are
                 // sent as null.
                 String lat = null;
                 String lon = null;
                SelectPointEntity selectPointEntity = LocationUtils.getInstance().getSelectPointEntity();
                if (selectPointEntity!=null){
                    lat = NumberUtils.getNewDoubleStringSub(selectPointEntity.getLatitude(),6);
                    lon= NumberUtils.getNewDoubleStringSub(selectPointEntity.getLongitude(),6);
                }
                // page and pageSize come from YPageController. orderBy is read at call time, so a
                // refresh after a sort change uses the new code.
                BaseApi.request(BaseApi.createApi_1(Api.class).serviceType(id,
                        String.valueOf(page),String.valueOf(pageSize),orderBy,lat,lon), observer);
            }
        });

        refresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_baseleft) {
            this.finish();

        }
    }


    @Override
    protected void onEventBus(MyEventEntity event) {
        // An event counts only if its message is the class name given to the drop-downs. Each
        // event type maps data 0 to one code and any other value to the next: My_wellet_down gives
        // 3 or 4, My_wellet_down2 gives 1 or 2, and My_wellet_down3 gives 5 or 6. For example, a
        // My_wellet_down event with data 1 sets orderBy to "4".
        if (event.getType() == AppMyEventType.My_wellet_down && event.getMsg() == getClass().getName()) {
            orderBy = "" + event.getData();
            if (orderBy.equals("0")) {
                orderBy = "3";
            } else {
                orderBy = "4";
            }
            refresh();
        } else if (event.getType() == AppMyEventType.My_wellet_down2 && event.getMsg() == getClass().getName()) {
            orderBy = "" + event.getData();
            if (orderBy.equals("0")) {
                orderBy = "1";
            } else {
                orderBy = "2";
            }
            refresh();
        } else if (event.getType() == AppMyEventType.My_wellet_down3 && event.getMsg() == getClass().getName()) {
            orderBy = "" + event.getData();
            if (orderBy.equals("0")) {
                orderBy = "5";
            } else {
                orderBy = "6";
            }
            refresh();
        }
    }

    private void refresh() {
        // The check covers an event that arrives before initView has assigned the list.
        if (yRecyclerView != null) {
            yRecyclerView.autoRefresh();
        }
    }


}
