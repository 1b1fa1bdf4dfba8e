/*
 * Shows a paged list of the current user's gift records, filtered by a time dropdown and a
 * sort-order dropdown. initListener fills both dropdowns, binds the row holder and the empty-list
 * holder, and gives a page controller a request that reads the time and sture fields when it is
 * called. When a dropdown selection event arrives, onEventBus updates one of these fields and
 * calls refresh, so the next request uses the new filter. Both fields start as null, so requests
 * made before any selection send null for them.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.giftRecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseFragment;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.holder.NoDataDefault2Holder;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.base.BaseBean;
import com.fenrevo.visualcelebration.myView.DownListView;
import com.fenrevo.visualcelebration.ui.live.liveManager.giftRecord.holder.GiftRecordHolder;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.fragment_live_manager_gift_record)
public class GiftRecordFragment extends BaseFragment<GiftRecordPresenter> implements GiftRecordView {

    protected YRecyclerView yRecyclerView;
    protected DownListView downTime, downType;// 筛选框

    /**
     * Query filters sent with every page request: time is the time dropdown's index plus one, and
     * sture is "1" or "2" for the sort order.
     */
    private String time, sture;

    @Override
    protected GiftRecordPresenter createPresenter() {
        return new GiftRecordPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        yRecyclerView = view.findViewById(R.id.yRecyclerView);
        downTime = view.findViewById(R.id.down_time);
        downType = view.findViewById(R.id.down_type);
    }

    @Override
    protected void initListener() {
        List<BaseBean> dataList = new ArrayList<BaseBean>();
        List<BaseBean> dataList1 = new ArrayList<BaseBean>();
        dataList.add(new BaseBean(0, "全部"));
        dataList.add(new BaseBean(1, "一周内"));
        dataList.add(new BaseBean(2, "三周内"));
        dataList.add(new BaseBean(3, "一个月内"));
        dataList.add(new BaseBean(4, "三个月内"));
        dataList.add(new BaseBean(5, "半年内"));
        dataList.add(new BaseBean(6, "一年内"));
        // Both dropdowns are registered with this class's name as the tag, and onEventBus only
        // accepts events whose message equals that name. The cast is valid because both lists are
        // created as ArrayList.
        downTime.setItemsData((ArrayList<BaseBean>) dataList, this.getClass().getName(), 0);
        downTime.setTitle("时间");

        dataList1.add(new BaseBean(0, "降序"));
        dataList1.add(new BaseBean(1, "升序"));
        downType.setItemsData((ArrayList<BaseBean>) dataList1, this.getClass().getName(), 1);
        downType.setTitle("礼物单价");

        yRecyclerView.getAdapter().bindHolder(new GiftRecordHolder());
        yRecyclerView.getAdapter().setDefaultHolder(new NoDataDefault2Holder());
        YPageController controller = new YPageController(yRecyclerView);
        // The request runs on each page load, so it picks up whatever time and sture hold at that
        // moment instead of the values from setup.
        controller.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int pageIndex, int pageSize, Observer observer) {
                Api api = BaseApi.createApi_1(Api.class);
                BaseApi.request(api.getAnchorGiftsRecord(
                        UserInfoUtils.getUserInfo().getUid(),
                        null, sture, time, String.valueOf(pageIndex), String.valueOf(pageSize)), observer);
            }
        });
    }

    @Override
    protected void initData() {
        refresh();
    }

    /** 刷新 */
    private void refresh() {
        // Guards against refresh running before initView has assigned the list.
        if (yRecyclerView != null) {
            yRecyclerView.autoRefresh();
        }
    }

    @Override
    protected void onEventBus(MyEventEntity event) {
        if (event.getType() == AppMyEventType.My_wellet_down &&
                TextUtils.equals(event.getMsg(), getClass().getName())) {
            // getData() must be an Integer here, or the cast throws. The addition is done before
            // the string concatenation, so index 2 ("三周内") becomes "3".
            time = (Integer)event.getData() + 1 + "";
            refresh();
        }
        else if (event.getType() == AppMyEventType.My_wellet_down2 &&
                TextUtils.equals(event.getMsg(), getClass().getName())) {
            // Concatenating with an empty string also handles a null data value: it becomes "null"
            // and maps to "2".
            String sstr = event.getData() + "";
            // Index 0 (降序) maps to "1"; any other value, including index 1 (升序), maps to "2".
            sture = sstr.equals("0") ? "1" : "2";
            refresh();
        }
    }
}
