/*
 * Help screen that lists help entries grouped by type name, with a search box and a tv_ok button
 * opening AdviceActivity. A keyboard search action stores the typed text in title and starts the
 * list's auto-refresh; the refresh listener passes title to HelpCenterPresenter.pageHelpList. The
 * presenter calls success with the entries, which are bucketed by getTypeName in first-seen order
 * and set on the adapter as a list of groups. title is the state shared between search and
 * refresh; until a search it is null.
 */
package com.fenrevo.visualcelebration.ui.mine.helpCenter.helpCenter;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.HelpCenterEntry;
import com.fenrevo.visualcelebration.ui.mine.advice.AdviceActivity;
import com.fenrevo.visualcelebration.ui.mine.helpCenter.helpCenter.adapter.HelpCenterAdapter;
import com.fenrevo.visualcelebration.ui.mine.helpCenter.helpCenter.holder.HelpCenterHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 帮助中心
 */
@YContentView(R.layout.activity_help)
public class HelpCenterActivity2 extends BaseActivity<HelpCenterPresenter> implements HelpCenterView, View.OnClickListener {
    protected LinearLayout lineButtom;
    protected ClearEditText editPhone;
    protected YRecyclerView rv;
    protected TextView tvOk;
    HelpCenterAdapter helpCenterAdapter;
    /**
     * Null until the first search, so the initial auto-refresh passes null to pageHelpList.
     */
    String title=null;

    @Override
    protected HelpCenterPresenter createPresenter() {
        return new HelpCenterPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editPhone = (ClearEditText) findViewById(R.id.edit_phone);
        rv = (YRecyclerView) findViewById(R.id.rv);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        lineButtom = (LinearLayout) findViewById(R.id.line_buttom);
    }

    @Override
    protected void initData() {
        editPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so the default
                // editor handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Stored before refreshing so the refresh listener reads the new text; an
                    // empty box stores "" rather than null.
                    HelpCenterActivity2.this.title = editPhone.getText().toString();
                    //隐藏软件盘
                    XAppUtil.closeSoftInput(mContext);
                    //刷新
                    rv.autoRefresh();
                    return true;
                }
                return false;
            }
        });

        // The holder is bound before any data is set, so the adapter can build rows when success
        // delivers groups.
        rv.getAdapter().bindHolder(new HelpCenterHolder());

        SmartRefreshLayout smartRefreshLayout = rv.getSmartRefreshLayout();
        /*
         * 打开下拉
         */
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.pageHelpList(title);
                // The refresh indicator is stopped right after the request starts, not when it
                // returns; the list updates later in success.
                refreshLayout.finishRefresh();
            }
        });
        // Triggers the first load through the same refresh listener as a search.
        rv.autoRefresh();
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            startActivity(new Intent(this, AdviceActivity.class));
        }
    }

    @Override
    public void success(List<HelpCenterEntry> helpCenterEntries) {
        Log.i("帮助","size  "+helpCenterEntries.size());

        //将父布局分组属性一样放到一个组里
        HashMap<String, List<HelpCenterEntry>> map = new LinkedHashMap<>();
        for (HelpCenterEntry model : helpCenterEntries) {
            String typeId = model.getTypeName();
            List<HelpCenterEntry> list = map.get(typeId);
            if (list == null) {
                list = new ArrayList<>();
                map.put(typeId, list);
            }
            list.add(model);
        }
        List<List<HelpCenterEntry>> list = new ArrayList<>();
        list.addAll(map.values());
        // Each adapter item is a whole group of entries, not a single entry.
        rv.getAdapter().setData(0,list);
    }



}
