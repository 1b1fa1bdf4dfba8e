/*
 * Draws three charts for one live room's week: a pie of gift income by gift, a bar chart of
 * streaming time per weekday and a line chart of viewers per weekday. When the fragment resumes or
 * becomes visible, it asks the presenter for all three data sets. The presenter calls back into
 * the matching setter, which turns the list of maps into chart values and hands them to a chart
 * manager. The chart fields are set in initView and read by refresh and by the setters.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.liveData;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseFragment;
import com.elvatra.mvpframework.utils.YContentView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.NumberUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.liveManager.liveData.mpAndroidCharts.BingTuManager;
import com.fenrevo.visualcelebration.ui.live.liveManager.liveData.mpAndroidCharts.LineChartManager;
import com.fenrevo.visualcelebration.ui.live.liveManager.liveData.mpAndroidCharts.ZhuZhuangManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

@YContentView(R.layout.fragment_live_manager_data)
public class LiveDataFragment extends BaseFragment<LiveDataPresenter> implements LiveDataView {
    /**
     * Line chart for viewers per weekday. refresh also checks this field to tell whether initView
     * has run.
     */
    protected LineChart barChartZx;
    /**
     * Pie chart of each gift's share of income, filled by setLiveGiftWeekData.
     */
    protected PieChart barChartBz;
    /**
     * Bar chart of hours streamed per weekday, filled by setLiveTimeData.
     */
    protected BarChart barChartZz;

    @Override
    protected LiveDataPresenter createPresenter() {
        return new LiveDataPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        barChartZx = (LineChart) view.findViewById(R.id.bar_chart_zx);
        barChartBz = (PieChart) view.findViewById(R.id.bar_chart_bz);
        barChartZz = (BarChart) view.findViewById(R.id.bar_chart_zz);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResume() {
        // Each resume refetches, so coming back to the screen shows current data.
        super.onResume();
        refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Inside a pager, visibility can change without a resume, so turning visible also
        // refreshes. This call can come before the view exists, and refresh guards against that.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refresh();
        }
    }

    private void refresh() {
        // Sends all three requests together. Nothing happens before the presenter exists or before
        // initView has set barChartZx, which is the only chart checked.
        if (mPresenter != null) {
            if (barChartZx != null) {
                mPresenter.liveGiftWeekData();
                mPresenter.liveTimeData();
                mPresenter.thisWeekViewers();
            }
        }
    }

    @Override
    public void setLiveGiftWeekData(List<HashMap<String, Object>> data) {
        // Null or empty data leaves the pie as it was.
        if (!EmptyUtils.isEmpty(data)) {
            double totalWe = 0d;
            for (HashMap<String, Object> item : data) {
                totalWe = totalWe + NumberUtils.getDoubleFromString(HashMapUtils.getString(item, "totalMoney"), 0d);
            }
            // A zero sum, as when every totalMoney is missing or does not parse, is raised to 0.01
            // so the shares below stay finite.
            if (totalWe <= 0d) {
                totalWe = 0.01d;
            }
            final double total = totalWe;
            // Sorts descending by amount as a number, so the largest gifts come first.
            Collections.sort(data, new Comparator<HashMap<String, Object>>() {
                @Override
                public int compare(HashMap<String, Object> lhs, HashMap<String, Object> rhs) {
                    return Double.compare(NumberUtils.getDoubleFromString(HashMapUtils.getString(rhs, "totalMoney"), 0d),
                            NumberUtils.getDoubleFromString(HashMapUtils.getString(lhs, "totalMoney"), 0d));
                }
            });
            // At most five gifts get their own slice, as a share of the total
            List<PieChartData> dataList = new ArrayList<>();
            double totalItem = 0d;
            // Example: amounts 50, 30 and 20 give a total of 100 and shares of 0.5, 0.3 and 0.2.
            // With two to five gifts, no extra slice is added.
            for (int i = 0; i < 5 && i < data.size(); i++) {
                HashMap<String, Object> item = data.get(i);
                String giftName = HashMapUtils.getString(item, "giftName");
                double money = NumberUtils.getDoubleFromString(HashMapUtils.getString(item, "totalMoney"), 0.01d);
                double percent = money / total;
                totalItem = totalItem + percent;
                dataList.add(new PieChartData(giftName, (float) percent));
            }
            // With seven gifts whose top five shares add up to 0.9, the remaining 0.1 becomes one
            // combined slice.
            if (data.size() > 5) {
                dataList.add(new PieChartData("其他", (float) (1d - totalItem)));
            } else if (dataList.size() == 1) {
                // A filler share of 1/99, so the single gift's share of 1.0 fills about 99% of the
                // pie.
                dataList.add(new PieChartData("其他", 1f / 99));
            }

            BingTuManager manager = new BingTuManager(barChartBz);
            manager.showPieChart(dataList, "");
        }
    }

    @Override
    public void setLiveTimeData(List<HashMap<String, Object>> data) {
        // Null or empty data leaves the bar chart as it was.
        if (!EmptyUtils.isEmpty(data)) {
            List<String> timeList = new ArrayList<>();
            timeList.add("周一");
            timeList.add("周二");
            timeList.add("周三");
            timeList.add("周四");
            timeList.add("周五");
            timeList.add("周六");
            timeList.add("周日");
            List<Float> weekTimeList = new ArrayList<>();
            float[] arr = new float[timeList.size()];
            // Each row's dayweek picks a slot. "1" to "6" fill the first six slots, and any other
            // value, including a missing one, goes to the seventh. A later row for the same slot
            // overwrites an earlier one, and days with no row stay at 0.
            for (HashMap<String, Object> item : data) {
                String data_1 = HashMapUtils.getString(item, "dayweek");
                if (TextUtils.equals("1", data_1)) {
                    arr[0] = (float) NumberUtils.getDoubleFromString(HashMapUtils.getString(item, "sumtime"), 0d);
                } else if (TextUtils.equals("2", data_1)) {
                    arr[1] = (float) NumberUtils.getDoubleFromString(HashMapUtils.getString(item, "sumtime"), 0d);
                } else if (TextUtils.equals("3", data_1)) {
                    arr[2] = (float) NumberUtils.getDoubleFromString(HashMapUtils.getString(item, "sumtime"), 0d);
                } else if (TextUtils.equals("4", data_1)) {
                    arr[3] = (float) NumberUtils.getDoubleFromString(HashMapUtils.getString(item, "sumtime"), 0d);
                } else if (TextUtils.equals("5", data_1)) {
                    arr[4] = (float) NumberUtils.getDoubleFromString(HashMapUtils.getString(item, "sumtime"), 0d);
                } else if (TextUtils.equals("6", data_1)) {
                    arr[5] = (float) NumberUtils.getDoubleFromString(HashMapUtils.getString(item, "sumtime"), 0d);
                } else {
                    arr[6] = (float) NumberUtils.getDoubleFromString(HashMapUtils.getString(item, "sumtime"), 0d);
                }
            }
            // Minutes to hours
            for (int i = 0; i < arr.length; i++) {
                weekTimeList.add(arr[i] / 60f);
            }
            ZhuZhuangManager manager = new ZhuZhuangManager(barChartZz);
            // The labels and values line up by index, seven of each, starting with the first
            // weekday label.
            manager.showBarChart(timeList, weekTimeList);
        }
    }

    @Override
    public void setThisWeekViewers(List<HashMap<String, Object>> data) {
        // Null or empty data leaves the line chart as it was.
        if (!EmptyUtils.isEmpty(data)) {
            List<String> dataList = new ArrayList<>();
            dataList.add("周一");
            dataList.add("周二");
            dataList.add("周三");
            dataList.add("周四");
            dataList.add("周五");
            dataList.add("周六");
            dataList.add("周日");
            List<Float> entries = new ArrayList<>();
            float[] arr = new float[dataList.size()];
            // Uses the same slot scheme as setLiveTimeData, keyed by weekDay and num. Values are
            // plotted as given, with no unit conversion.
            for (HashMap<String, Object> item : data) {
                String data_1 = HashMapUtils.getString(item, "weekDay");
                if (TextUtils.equals("1", data_1)) {
                    arr[0] = (float) NumberUtils.getDoubleFromString(HashMapUtils.getString(item, "num"), 0d);
                } else if (TextUtils.equals("2", data_1)) {
                    arr[1] = (float) NumberUtils.getDoubleFromString(HashMapUtils.getString(item, "num"), 0d);
                } else if (TextUtils.equals("3", data_1)) {
                    arr[2] = (float) NumberUtils.getDoubleFromString(HashMapUtils.getString(item, "num"), 0d);
                } else if (TextUtils.equals("4", data_1)) {
                    arr[3] = (float) NumberUtils.getDoubleFromString(HashMapUtils.getString(item, "num"), 0d);
                } else if (TextUtils.equals("5", data_1)) {
                    arr[4] = (float) NumberUtils.getDoubleFromString(HashMapUtils.getString(item, "num"), 0d);
                } else if (TextUtils.equals("6", data_1)) {
                    arr[5] = (float) NumberUtils.getDoubleFromString(HashMapUtils.getString(item, "num"), 0d);
                } else {
                    arr[6] = (float) NumberUtils.getDoubleFromString(HashMapUtils.getString(item, "num"), 0d);
                }
            }
            for (int i = 0; i < arr.length; i++) {
                entries.add(arr[i]);
            }
            // Unlike the other two managers, this one also takes the activity.
            LineChartManager manager = new LineChartManager(getActivity(), barChartZx);
            manager.showLineChart(dataList, entries);
        }
    }

}
