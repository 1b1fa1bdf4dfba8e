/*
 * Shows the wallet screen: balances, a paged transaction list, and three dropdown filters for
 * time, type and status. initData builds the filter options and the adapter, then calls
 * autoRefresh. That triggers the refresh listener from initRefresh, which resets page to 1 and
 * asks the presenter for balances and for the first page. Balances come back through setMyMoney,
 * which also stores the map the withdraw and frozen-fund clicks read. Pages come back through
 * walletList, which merges them into listBeans. Dropdown picks arrive as event-bus events, set the
 * matching filter string and trigger a fresh refresh.
 */
package com.fenrevo.visualcelebration.ui.mine.wallet;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.NumberUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.base.BaseBean;
import com.fenrevo.visualcelebration.model.squre.MyWalletEntry;
import com.fenrevo.visualcelebration.myView.DownListView;
import com.fenrevo.visualcelebration.myView.RecyclerviewForScrollow;
import com.fenrevo.visualcelebration.ui.mine.frozenfund.FrozenFundActivity;
import com.fenrevo.visualcelebration.ui.mine.pay.ChongZhiActivity;
import com.fenrevo.visualcelebration.ui.mine.wallet.adapter.MyWalletAdapter;
import com.fenrevo.visualcelebration.ui.mine.withdraw.WithdrawDepositActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.main_mywallet)
public class MyWalletActivity extends BaseActivity<MyWalletPresenter> implements MyWalletView, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    protected TextView tvMoney;
    protected TextView tvTcye;
    protected TextView tvDj;
    protected TextView tvCz;
    protected DownListView downTime;
    protected DownListView downType;
    protected DownListView downSture;
    protected RecyclerviewForScrollow rvAttention;
    protected SmartRefreshLayout srlAttention;
    protected TextView tvTx;

    /**
     * These filter values stay null until the user picks an option, and are sent to moneyList as
     * they are.
     */
    String time, type, sture;

    MyWalletAdapter waletAdapter;
    /**
     * This list is shared with the adapter and collects all loaded pages; walletList clears it
     * only when page is 1.
     */
    List<MyWalletEntry.RecordsBean> listBeans = new ArrayList<>();

    /**
     * Pages count from 1; onRefresh resets to 1, onLoadMore increments, and walletList rolls back
     * an empty page.
     */
    int page = 1;

    protected TextView tvTitle2;
    protected TextView tvTitle3;
    /**
     * Null until setMyMoney runs, so the withdraw and frozen-fund clicks check it first.
     */
    private HashMap<String, Object> data;

    @Override
    protected MyWalletPresenter createPresenter() {
        return new MyWalletPresenter();
    }

    @Override
    protected void initView() {
        tvMoney = findViewById(R.id.tv_money);
        tvTcye = findViewById(R.id.tv_tcye);
        tvDj = findViewById(R.id.tv_dj);
        this.tvTx = findViewById(R.id.tv_tx);
        this.tvTx.setOnClickListener(this);
        tvCz = findViewById(R.id.tv_cz);
        tvCz.setOnClickListener(this);
        downTime = findViewById(R.id.down_time);
        downType = findViewById(R.id.down_type);
        downSture = findViewById(R.id.down_sture);
        rvAttention = findViewById(R.id.rv_attention);
        srlAttention = findViewById(R.id.srl_attention);
        toolbar = findViewById(R.id.toolbar);

        this.tvTitle2 = findViewById(R.id.tv_title2);
        this.tvTitle2.setOnClickListener(this);
        this.tvTitle3 = findViewById(R.id.tv_title3);
        this.tvTitle3.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        rvAttention.setLayoutManager(new LinearLayoutManager(this));
        // initRefresh later installs a combined listener on the same layout, so the callbacks that
        // run are the anonymous ones there, not this activity's.
        srlAttention.setOnRefreshListener(this);
        srlAttention.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {

        //时间
        List<BaseBean> timeType = new ArrayList<>();
        timeType.add(new BaseBean(0, "全部"));
        timeType.add(new BaseBean(1, "一周内"));
        timeType.add(new BaseBean(2, "三周内"));
        timeType.add(new BaseBean(3, "一个月内"));
        timeType.add(new BaseBean(4, "三个月内"));
        timeType.add(new BaseBean(5, "半年内"));
        timeType.add(new BaseBean(6, "一年内"));
        // onEventBus only accepts events whose message equals this same class name.
        downTime.setItemsData((ArrayList<BaseBean>) timeType, this.getClass().getName(), 0);
        downTime.setTitle("时间");

        //交易类型
        List<BaseBean> transacType = new ArrayList<>();
        transacType.add(new BaseBean(0, "充值"));
        transacType.add(new BaseBean(1, "提现"));
        transacType.add(new BaseBean(2, "转账"));
        transacType.add(new BaseBean(3, "付款"));
        transacType.add(new BaseBean(4, "收益"));
        transacType.add(new BaseBean(5, "解冻"));
        downType.setItemsData((ArrayList<BaseBean>) transacType, this.getClass().getName(), 1);
        downType.setTitle("交易类型");
        //交易状态
        List<BaseBean> transacSturs = new ArrayList<>();
        transacSturs.add(new BaseBean(0, "处理中"));
        transacSturs.add(new BaseBean(1, "已完成"));
        transacSturs.add(new BaseBean(2, "已取消"));
        transacSturs.add(new BaseBean(3, "已失败"));
        downSture.setItemsData((ArrayList<BaseBean>) transacSturs, this.getClass().getName(), 2);
        downSture.setTitle("交易状态");

        rvAttention.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        waletAdapter = new MyWalletAdapter(R.layout.item_main_walet, listBeans, this);
        rvAttention.setAdapter(waletAdapter);

        initRefresh();
        // This first autoRefresh is what loads the balances and page 1.
        srlAttention.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tx:
                if (data == null) {
                    XToastUtil.showToast("无可提现金额");
                    return;
                }
                // Withdrawal is allowed only when liveWithdrawal parses above 0; an unparsable
                // value counts as 0 and shows the same toast.
                String money = HashMapUtils.getString(data, "liveWithdrawal");
                String liveIntegral = HashMapUtils.getString(data, "liveIntegral");
                if (NumberUtils.getDoubleFromString(money, 0) > 0) {
                    startActivity(new Intent(this, WithdrawDepositActivity.class).putExtra("money", money).putExtra("liveIntegral", liveIntegral));
                } else {
                    XToastUtil.showToast("无可提现金额");
                }
                break;
            case R.id.tv_cz:
            // Both the recharge button and this title open the same recharge screen.
            case R.id.tv_title2:
                startActivity(new Intent(this, ChongZhiActivity.class));
                break;
            case R.id.tv_title3:
                if (data == null) {
                    XToastUtil.showToast("数据有误，无法操作");
                    return;
                }
                // The frozen amount is read from the "bond" key, and only a positive value opens
                // FrozenFundActivity.
                String dj = HashMapUtils.getString(data, "bond");
                if (NumberUtils.getDoubleFromString(dj, 0) > 0) {
                    startActivity(new Intent(this, FrozenFundActivity.class).putExtra("money", dj));
                } else {
                    XToastUtil.showToast("无冻结金额");
                }
                break;
            default:
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // This only ends the refresh animation after 2000 ms; the listener set in initRefresh is
        // the one that loads data.
        srlAttention.finishRefresh(2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        srlAttention.finishRefresh(2000);
    }

    private void initRefresh() {
        srlAttention.setEnableLoadMore(true);
        //下拉刷新与上拉加载
        srlAttention.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Incremented before the request; if the page comes back empty, walletList undoes
                // this.
                page++;
                refreshlayout.finishRefresh(2000);
                mPresenter.moneyList(page + "", time, sture, type);

            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                // The animation is set to end after 2000 ms whatever the response; walletList also
                // ends it when data arrives.
                layout.finishRefresh(2000);

                // A refresh reloads both the balances and the first list page with the current
                // filters.
                mPresenter.myMoney();
                mPresenter.moneyList(page + "", time, sture, type);

            }

        });

    }

    @Override
    protected void onEventBus(MyEventEntity entity) {
        // The index is shifted by one, so picking the third time option (index 2) sends time "3".
        // Every filter change triggers autoRefresh, which resets page to 1.
        if (entity.getType() == AppMyEventType.My_wellet_down && entity.getMsg().equals(this.getClass().getName())) {
            int index = (int) entity.getData();
            time = index + 1 + "";
            srlAttention.autoRefresh();
        } else if (entity.getType() == AppMyEventType.My_wellet_down2 && entity.getMsg().equals(this.getClass().getName())) {
            int index = (int) entity.getData();
            type = index + 1 + "";
            srlAttention.autoRefresh();
        } else if (entity.getType() == AppMyEventType.My_wellet_down3 && entity.getMsg().equals(this.getClass().getName())) {
            int index = (int) entity.getData();
            sture = index + 1 + "";
            srlAttention.autoRefresh();
        }
    }

    @Override
    public void setMyMoney(HashMap<String, Object> data) {
        // The map is stored so later clicks read the same liveWithdrawal and bond values that are
        // displayed.
        this.data = data;

        String money = HashMapUtils.getString(data, "money");
        String bond = HashMapUtils.getString(data, "bond");
        String liveWithdrawal = HashMapUtils.getString(data, "liveWithdrawal");
        tvMoney.setText(NumberUtils.getNewDoubleString(money, 2));
        tvDj.setText(NumberUtils.getNewDoubleString(bond, 2));
        tvTcye.setText(NumberUtils.getNewDoubleString(liveWithdrawal, 2));
    }

    @Override
    public void walletList(MyWalletEntry entry) {
        srlAttention.finishRefresh(true);
        Log.i("钱包", "   " + listBeans.size());
        //数据刷新
        if (page == 1) {
            listBeans.clear();
            if (entry.getRecords().size() == 0) {
                waletAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_tx, null));
            }
        } else {
            if (entry.getRecords().size() == 0) {
                // An empty later page moves page back one: if page 3 is empty, page returns to 2,
                // so the next load-more asks for 3 again.
                --page;
            }
            srlAttention.finishLoadMore();
        }

        listBeans.addAll(entry.getRecords());
        // The adapter gets the full accumulated list, not just the new records.
        waletAdapter.replaceData(listBeans);
        Log.i("钱包", "  nnn  " + listBeans.size());
    }

}
