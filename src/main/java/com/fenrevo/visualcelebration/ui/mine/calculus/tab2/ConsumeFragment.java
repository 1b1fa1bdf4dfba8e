/*
 * Lists records fetched page by page from the spends API, filtered by two drop-downs for time
 * range and transaction type. initData fills the drop-downs, binds the row holder and gives a
 * YPageController a request built from the current startTime, endTime and moble fields. Selections
 * arrive through onEventBus, which rewrites those fields and refreshes the list, so later page
 * requests use the newest filter. Until a selection arrives, all three fields are null and are
 * passed to the API as such.
 */
package com.fenrevo.visualcelebration.ui.mine.calculus.tab2;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseFragment;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.base.BaseBean;
import com.fenrevo.visualcelebration.myView.DownListView;
import com.fenrevo.visualcelebration.ui.mine.calculus.tab2.holder.CalcusConsumeHolder;

import io.reactivex.Observer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.fragment_custom)
public class ConsumeFragment extends BaseFragment<ConsumePresenter> implements ConsumeView {
    protected YRecyclerView yRecyclerView;
    protected DownListView downTime;
    protected DownListView downType;
    /**
     * Uses 24-hour hours (HH), so afternoon times are written 13 to 23.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String startTime;//开始时间
    String endTime;//结束时间
    String moble;

    @Override
    protected void initView(View convertView, Bundle savedInstanceState) {
        yRecyclerView = convertView.findViewById(R.id.yRecyclerView);
        downTime = convertView.findViewById(R.id.down_time);
        downType = convertView.findViewById(R.id.down_type);
    }

    @Override
    protected void initData() {
        List<BaseBean> ListTime = new ArrayList<>();
        ListTime.add(new BaseBean(0, "全部"));
        ListTime.add(new BaseBean(1, "一周内"));
        ListTime.add(new BaseBean(2, "三周内"));
        ListTime.add(new BaseBean(3, "一个月内"));
        ListTime.add(new BaseBean(4, "三个月内"));
        ListTime.add(new BaseBean(5, "半年内"));
        ListTime.add(new BaseBean(6, "一年内"));
        // onEventBus treats data 1 to 5 as these ranges and any other value, including 6, as no
        // end time; the class name passed here is the tag onEventBus compares with the event
        // message.
        downTime.setItemsData((ArrayList<BaseBean>) ListTime, getClass().getName(), 0);
        downTime.setTitle("时间");

        List<BaseBean> ListType = new ArrayList<>();
        ListType.add(new BaseBean(0, "赚取"));
        ListType.add(new BaseBean(1, "消耗"));
        // For this drop-down, onEventBus turns data 0 into moble "1" and anything else into "2".
        downType.setItemsData((ArrayList<BaseBean>) ListType, getClass().getName(), 1);
        downType.setTitle("交易类型");

        yRecyclerView.getAdapter().bindHolder(new CalcusConsumeHolder());
        new YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int index, int pageSize, Observer observer) {
                // index and pageSize are sent as strings, and the filter fields are read when each
                // request runs, so a change applies to the next page fetched.
                BaseApi.request(BaseApi.createApi_1(Api.class).spends(endTime, startTime, moble, String.valueOf(index), String.valueOf(pageSize)), observer);
            }
        });
        refresh();
    }

    private void refresh() {
        if (yRecyclerView != null) {
            yRecyclerView.autoRefresh();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onEventBus(MyEventEntity eventMsg) {
        // 300201: time filter selected, 300202: transaction type selected
        if (eventMsg.getType() == AppMyEventType.My_wellet_down &&
                eventMsg.getMsg().equals(getClass().getName())) {
            Date date = new Date(System.currentTimeMillis());
            // startTime is set to the current moment in every case, even when the branch below
            // clears endTime.
            startTime = simpleDateFormat.format(date);
            int val = (int) eventMsg.getData();
            if (val == 1) {
                // Each range adds days to now, so endTime lies after startTime: 7, 21, 30, 90 or
                // 180 days.
                Date dateAfter = getDateAfter(date, 7);
                endTime = simpleDateFormat.format(dateAfter);
            } else if (val == 2) {
                Date dateAfter = getDateAfter(date, 7 * 3);
                endTime = simpleDateFormat.format(dateAfter);
            } else if (val == 3) {
                Date dateAfter = getDateAfter(date, 30);//一个月后的日期
                endTime = simpleDateFormat.format(dateAfter);
            } else if (val == 4) {
                Date dateAfter = getDateAfter(date, 30 * 3);//三个月后的日期
                endTime = simpleDateFormat.format(dateAfter);
            } else if (val == 5) {
                Date dateAfter = getDateAfter(date, 180);//半年后
                endTime = simpleDateFormat.format(dateAfter);
            } else {
                // Covers 0, 6 and any other value: endTime becomes null while startTime stays set.
                endTime = null;
            }
            refresh();
        } else if (eventMsg.getType() == AppMyEventType.My_wellet_down2 &&
                eventMsg.getMsg().equals(getClass().getName())) {
            // The data becomes text by string concatenation, so an Integer 0 gives "0" and selects
            // moble "1", while any other value selects "2".
            String type = eventMsg.getData() + "";
            if (type.equals("0")) {
                moble = "1";
            } else {
                moble = "2";
            }
            refresh();
        }
    }

    /**
     * Adds days through Calendar's default lenient overflow: day 28 of a 31-day month plus 7 sets
     * DATE to 35, which rolls over to day 4 of the next month.
     */
    public static Date getDateAfter(Date d, int day) {
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        now.set(Calendar.DATE, now.get(Calendar.DATE) + day);
        return now.getTime();
    }

    @Override
    protected ConsumePresenter createPresenter() {
        return new ConsumePresenter();
    }
}
