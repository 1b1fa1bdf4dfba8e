/*
 * Shows a shipment's carrier, tracking number and tracking events. initView fills the carrier and
 * number from intent extras, using 无 when either is missing. initData requests tracking data by
 * carrier code and number behind a wait dialog, and parses the returned JSON string with
 * getHighGoal. It then fills a plain ListView with one two-line row per event, or a single
 * placeholder row when there are none.
 */
package com.fenrevo.visualcelebration.ui.my.showLogistics;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.YStringUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.my.showLogistics.holder.HighGoalEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流信息：快递公司、单号和物流轨迹（最新的在上）。extras：sendName 快递公司，sendNo 单号，sendCode 快递公司编码
 */
@YContentView(R.layout.activity_high_goal)
public class HighGoalActivity extends BaseActivity {

    /**
     * 物流轨迹JSON（{"data":[{time, ftime, context}]}），解析失败时返回空列表
     */
    public static List<HighGoalEntity.DataBean> getHighGoal(String json) {
        // Any exception from parsing, including a null or malformed string, is caught and falls
        // through to an empty list, so callers never receive null.
        try {
            HighGoalEntity entity = XJsonUtils.getObjectMapper().readValue(json, HighGoalEntity.class);
            if (entity.getData() != null) {
                return entity.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.tv_name)).setText(YStringUtils.getReplaceNullStr(getIntent().getStringExtra("sendName"), "无"));
        ((TextView) findViewById(R.id.tv_no)).setText(YStringUtils.getReplaceNullStr(getIntent().getStringExtra("sendNo"), "无"));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // sendCode and sendNo are passed straight from the extras; a missing extra is passed as
        // null.
        BaseApi.request(BaseApi.createApi_1(Api.class).wuliu(getIntent().getStringExtra("sendCode"), getIntent().getStringExtra("sendNo")),
                new ObserverPack<CommonJEntity<String>>() {
                    @Override
                    public void onNext(CommonJEntity<String> entity) {
                        List<String> rows = new ArrayList<>();
                        for (HighGoalEntity.DataBean bean : getHighGoal(entity.getData())) {
                            // The top line is time, or ftime when time is null. For example, time
                            // null, ftime "10:00" and context "Signed" give "10:00\nSigned". Rows
                            // keep the order in which the events were returned.
                            rows.add(YStringUtils.getReplaceNullStr(bean.getTime(), bean.getFtime()) + "\n" + bean.getContext());
                        }
                        // Covers both an empty data array and a parse failure, since getHighGoal
                        // turns either into an empty list.
                        if (EmptyUtils.isEmpty(rows)) {
                            rows.add("暂无物流信息");
                        }
                        ((ListView) findViewById(R.id.listView)).setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rows));
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }, DialogUtils.getWait(mContext));
    }
}
