/*
 * Shows a searchable, sortable, paged list of the user's services, with a button that opens the
 * add-service screen. initView binds the widgets. initData then fills three sort dropdowns, wires
 * the search box and attaches a page controller whose request reads the shared keyWords and
 * orderTime fields. Search presses and dropdown selections arriving on the event bus write those
 * fields and then call initRefresh, so each reload uses the values set just before it.
 */
package com.fenrevo.visualcelebration.ui.mine.ServiceManagement;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.base.BaseBean;
import com.fenrevo.visualcelebration.myView.DownListView;
import com.fenrevo.visualcelebration.ui.mine.ServerceAdd.ServerAddActivity;
import com.fenrevo.visualcelebration.ui.mine.ServiceManagement.holder.ServerManagerHolder;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import com.fenrevo.visualcelebration.event.AppMyEventType;

/**
 * 服务管理
 */
@YContentView(R.layout.activity_servermanager)
public class ServerManangerActivity extends BaseActivity<ServerManangerPresenter> implements ServerManangerView, View.OnClickListener {

    /**
     * Gives BaseActivity its presenter; ServerManangerPresenter declares no members of its own, so
     * all presenter behaviour comes from BasePresenter.
     */
    @Override
    protected ServerManangerPresenter createPresenter() {
        return new ServerManangerPresenter();
    }

    protected ClearEditText editPhone;
    protected DownListView downType;
    protected YRecyclerView rvAttention;
    protected TextView tvOk;
    protected DownListView downJuli;
    protected DownListView downZixun;

    @Override
    protected void initView() {
        // toolbar is not declared in this class, so this assigns an inherited field.
        toolbar=(Toolbar) findViewById(R.id.toolbar);
        editPhone = (ClearEditText) findViewById(R.id.edit_phone);
        downType = (DownListView) findViewById(R.id.down_type);
        rvAttention = (YRecyclerView) findViewById(R.id.rv_attention);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        // Only tv_ok gets this activity as its click listener, which is why onClick checks just
        // that one id.
        tvOk.setOnClickListener(this);
        downJuli = (DownListView) findViewById(R.id.down_juli);
        downZixun = (DownListView) findViewById(R.id.down_zixun);
    }


    @Override
    protected void initListener() {
    }

    /**
     * Query state shared by the search box, onEventBus and every page request: keyWords holds the
     * search text and orderTime the sort code. Both stay null until first written, and the request
     * passes them on as they are.
     */
    String keyWords,orderTime;

    @Override
    protected void initData() {

        // Each dropdown gets two entries, index 0 for ascending and 1 for descending, tagged with
        // this class name; onEventBus only accepts events whose message equals that same name.
        List<BaseBean> cDate1 = new ArrayList<>();
        cDate1.add(new BaseBean(0, "按照时间升序排列"));
        cDate1.add(new BaseBean(1, "按照时间降序排列"));
        downType.setItemsData((ArrayList) cDate1, getClass().getName(), 0);
        downType.setTitle("时间");

        List<BaseBean> cDate2 = new ArrayList<>();
        cDate2.add(new BaseBean(0, "按照距离升序排列"));
        cDate2.add(new BaseBean(1, "按照距离降序排列"));
        downJuli.setItemsData((ArrayList) cDate2, getClass().getName(), 1);
        downJuli.setTitle("距离");

        List<BaseBean> cDate3 = new ArrayList<>();
        cDate3.add(new BaseBean(0, "按照咨询升序排列"));
        cDate3.add(new BaseBean(1, "按照咨询降序排列"));
        downZixun.setItemsData((ArrayList) cDate3, getClass().getName(), 2);
        downZixun.setTitle("资询次数");

        // On the keyboard's search action this copies the text, hides the keyboard and reloads,
        // returning true to consume the action; other actions return false so default handling
        // goes on.
        editPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWords = editPhone.getText().toString();
                    XAppUtil.closeSoftInput(mContext);
                    initRefresh();
                    return true;
                }
                return false;
            }
        });
        // Keeps keyWords in step with every edit without reloading, so a later page load, such as
        // the next page while scrolling, already uses the edited text before search is pressed.
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyWords=editPhone.getText().toString();
            }
        });

        // Each row is rendered by ServerManagerHolder.
        rvAttention.getAdapter().bindHolder(new ServerManagerHolder());
        // 控制器
        YPageController pageController = new YPageController(rvAttention);
        // For each page the query sends orderTime, the page index as text, a fixed page size of
        // "10" and keyWords, and hands the response to the controller's observer.
        pageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int pageIndex, int pageSize, Observer observer) {
                Log.i("关键字","--"+keyWords);
                BaseApi.request(BaseApi.createApi_1(Api.class).myslf(orderTime,String.valueOf(pageIndex),"10",keyWords),observer);
            }
        });
        // First load, once the holder and page controller are in place.
        initRefresh();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ok) {
            startActivity(new Intent(this, ServerAddActivity.class));
        }
    }

    /**
     * All three event types follow one pattern: the message must equal this class name, the data
     * is the chosen index, index 0 gives the odd code and any other index the even one. For
     * example, My_wellet_down2 with index 1 sets orderTime to "4". All three write the same field,
     * so only the most recent selection is applied.
     */
    @Override
    protected void onEventBus(MyEventEntity eventEntity) {
        if (eventEntity.getType() == AppMyEventType.My_wellet_down && eventEntity.getMsg().equals(getClass().getName())) {
            int index = (int) eventEntity.getData();
            if (index == 0) {
                orderTime="1";
            } else {
                orderTime="2";
            }
            initRefresh();
        } else if (eventEntity.getType() == AppMyEventType.My_wellet_down2 && eventEntity.getMsg().equals(getClass().getName())) {
            int index = (int) eventEntity.getData();
            if (index == 0) {
                orderTime="3";
            } else {
                orderTime="4";
            }
            initRefresh();
        } else if (eventEntity.getType() == AppMyEventType.My_wellet_down3 && eventEntity.getMsg().equals(getClass().getName())) {
            int index = (int) eventEntity.getData();
            if (index == 0) {
                orderTime="5";
            } else {
                orderTime="6";
            }
            initRefresh();
        }
    }

    /**
     * Does nothing while rvAttention is still null, that is, before initView has bound it.
     */
    private void initRefresh() {
        if (rvAttention != null)
            rvAttention.autoRefresh();
    }
}
