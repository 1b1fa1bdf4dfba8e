/*
 * Shows the user's coin screen: name, coin count and avatar, a seven-column grid of sign-in days,
 * and two tabbed fragments for collecting coins and for spending detail. initView binds the views,
 * initListener builds the tabs and the grid, and initData fills the header and asks the presenter
 * for the sign-in log. Tapping the collect text or the coin icon signs in, then fetches the reward
 * list and claims each matching entry. That chain ends in sign2, which shows a popup and disables
 * further collecting. A refresh event reloads user info and then reruns initData.
 */
package com.fenrevo.visualcelebration.ui.mine.calculus;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.adapter.TabFragmentPagerAdapter;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.SystemBarTintManager;
import com.elvatra.mvpframework.utils.XDateUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.MyTabLayout;
import com.elvatra.mvpframework.view.Toolbar;
import com.google.android.material.tabs.TabLayout;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.view.MyViewPager;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.base.BaseBean;
import com.fenrevo.visualcelebration.event.SignEvent;
import com.fenrevo.visualcelebration.model.QianDaoEntry;
import com.fenrevo.visualcelebration.model.me.JiFenEntry;
import com.fenrevo.visualcelebration.myView.GetWeek;
import com.fenrevo.visualcelebration.ui.mine.calculus.holder.QianDaoAdapter;
import com.fenrevo.visualcelebration.ui.mine.calculus.tab1.JFFragment;
import com.fenrevo.visualcelebration.ui.mine.calculus.tab1.popup.ShowGitPopup2;
import com.fenrevo.visualcelebration.ui.mine.calculus.tab2.ConsumeFragment;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.activity_calculus)
public class CalculusActivity extends BaseActivity<CalculusPresenter> implements CalculusView, View.OnClickListener {
    /**
     * Grid adapter for the sign-in days, created in initListener; getSigns calls replaceData on
     * it, so it must exist before the sign-in log response arrives.
     */
    QianDaoAdapter adapter;
    protected ImageView picHead;
    protected TextView tvName;
    protected MyTabLayout tabLayout;
    protected MyViewPager viewPager;
    protected TextView tvGet;
    protected ImageView iv_jinbi;
    protected TextView tvJbNum;
    protected RecyclerView rv;
    protected TextView tvSet;
    protected ImageView iv_help;
    protected TextView tvJf;

    /**
     * Items behind the sign-in grid; getSigns swaps in a new list on every response and hands that
     * list to the adapter.
     */
    List<BaseBean> list;
    List<Long> mWeekList;

    @Override
    protected CalculusPresenter createPresenter() {
        return new CalculusPresenter();
    }

    @Override
    protected void initView() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.picHead = (ImageView) findViewById(R.id.pic_head);
        this.tvName = (TextView) findViewById(R.id.tv_name);
        this.tvJf = (TextView) findViewById(R.id.tv_jf);
        this.tabLayout = (MyTabLayout) findViewById(R.id.tabLayout);
        this.viewPager = (MyViewPager) findViewById(R.id.viewPager);
        this.tvGet = (TextView) findViewById(R.id.tv_get);
        this.tvGet.setOnClickListener(this);
        this.iv_jinbi = (ImageView) findViewById(R.id.iv_jinbi);
        this.iv_jinbi.setOnClickListener(this);
        this.tvJbNum = (TextView) findViewById(R.id.tv_jb_num);
        this.rv = (RecyclerView) findViewById(R.id.rv);
        this.iv_help = (ImageView) findViewById(R.id.iv_help);
        // The help icon asks the presenter for the rules text, which opens in a web page screen.
        this.iv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getHelp();
            }
        });
        this.tvSet = (TextView) findViewById(R.id.tv_set);


        // A translucent status bar lets the layout draw under the system bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//设置window FLAG
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // The status_bar placeholder view is sized to the real status bar height so content below
        // it is not covered.
        LayoutParams layoutParams2 = findViewById(R.id.status_bar).getLayoutParams();
        layoutParams2.height = tintManager.getConfig().getStatusBarHeight();
        findViewById(R.id.status_bar).requestLayout();
    }

    @Override
    protected void initListener() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        String[] modules = {"金币领取", "消费明细"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new JFFragment());
        fragments.add(new ConsumeFragment());

        // These custom tab views are set before the pager is attached; the loop after
        // setupWithViewPager applies them again.
        for (int i = 0; i < modules.length; i++) { //给 TabLayout添加标题
            tabLayout.addTab(tabLayout.newTab().setText(modules[i]));
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null)
                tabAt.setCustomView(R.layout.tab_item_text_35);
        }

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, modules);
        viewPager.setAdapter(adapter);
        // Keeps both fragments alive, so switching tabs does not recreate either page.
        viewPager.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager removes the tabs and rebuilds them from the adapter's titles, which
        // drops the custom views set above, so the following loop reapplies the layout.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_item_text_35);
            }
        }


        // Seven columns lay the sign-in days out as one row per week.
        rv.setLayoutManager(new GridLayoutManager(this, 7));
        list = new ArrayList<>();
        mWeekList = new ArrayList<>();
        this.adapter = new QianDaoAdapter(R.layout.item_qianmdao, list, this);
        rv.setAdapter(this.adapter);
    }

    @Override
    protected void initData() {
        // Header values come from the cached user info, which getUserInfo replaces before refersh
        // reruns this method.
        tvName.setText(UserInfoUtils.getUserInfo().getUserName());
        tvJbNum.setText("" + NumberUtils.getIntFromString(UserInfoUtils.getUserInfo().getIntegral(), 0));
        X.image().loadCircleImage(UserInfoUtils.getUserInfo().getHeadImg(), picHead, R.mipmap.default_head);

        // The argument 7 goes to GetWeek, and the string it returns is sent unchanged as the
        // sign-in log query.
        String date = GetWeek.getMySignInLog(7);
        mPresenter.signInLog(date);
    }

    /**
     * 将日期列表格式化为以逗号分隔的 yyyyMMdd 字符串
     */
    private String getDate(List<Long> mWeekList) {
        // Each date is written with a trailing comma and the last comma is removed, so three dates
        // give three yyyyMMdd values joined by two commas; an empty list skips the trim and
        // returns an empty string.
        StringBuilder mStr = new StringBuilder();
        for (int i = 0; i < mWeekList.size(); i++) {
            mStr.append(GetWeek.formatDate(mWeekList.get(i), "yyyyMMdd") + ",");
        }
        if (mStr.length() > 0) {
            mStr.deleteCharAt(mStr.length() - 1);
        }
        return mStr.toString();
    }

    @Override
    protected void onEventBus(MyEventEntity event) {
        // Only the user-info refresh event is handled here; other event types fall through with no
        // action.
        if (event.getType() == AppMyEventType.CALL_Refresh_Calculus_UserInfo) {
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void refersh() {
        // Rerunning initData also requests the sign-in log again, so the grid is rebuilt along
        // with the header.
        initData();
    }

    @Override
    public void getSigns(QianDaoEntry data) {
        // This local list shadows the field; the field is reached through this.list and becomes
        // the grid's new data.
        List<QianDaoEntry.ListBean> list = data.getList();
        this.list = new ArrayList<>();
        tvSet.setText("连续签到" + data.getSetSignInNum() + "天有奖");
        tvJf.setText("累计签到" + data.getSignInNum() + "天");

        for (QianDaoEntry.ListBean itemData : list) {
            Log.i("签到", "---" + MyTime.getDataToDate("MM-dd", "yyyyMMdd", itemData.getSignInTime()));
            // Each day gets a true flag only when its status is 3, and is labelled with its
            // yyyyMMdd date reformatted as MM-dd.
            if (itemData.getSignInStatus() == 3) {
                this.list.add(new BaseBean(true, MyTime.getDataToDate("MM-dd", "yyyyMMdd", itemData.getSignInTime())));
            } else {
                this.list.add(new BaseBean(false, MyTime.getDataToDate("MM-dd", "yyyyMMdd", itemData.getSignInTime())));
            }

            // The date is reformatted as yyyy-MM-dd to match today's date. If today's entry has
            // status 3, the collect text is hidden and the coin icon disabled; nothing in this
            // class shows or enables them again.
            if (MyTime.getDataToDate("yyyy-MM-dd", "yyyyMMdd", itemData.getSignInTime()).equals(XDateUtil.getCurrentDate("yyyy-MM-dd")) && itemData.getSignInStatus() == 3) {
                tvGet.setVisibility(View.GONE);
                iv_jinbi.setEnabled(false);
            }

        }
        adapter.replaceData(this.list);
    }

    @Override
    public void getRecive(List<JiFenEntry> data) {
        // A null reward list means nothing is claimed.
        if (data != null) {
            for (JiFenEntry itemData : data) {
                // Only entries with type "7" and state "2" are claimed, each with its own request,
                // so two matches lead to two claims and two popups.
                if (TextUtils.equals("7", itemData.getType())
                        && TextUtils.equals(itemData.getState(), "2")) {
                    mPresenter.toReceive(itemData, tvGet);
                }
            }
        }
    }

    @Override
    public void sign() {
        // After a successful sign-in the reward list is fetched, and a SignEvent is posted for
        // other subscribers without waiting for that fetch.
        mPresenter.receives();
        EventBus.getDefault().post(new SignEvent());
    }

    @Override
    public void sign2(TextView tvGet, JiFenEntry itemData) {
        if (itemData != null) {
            // On the first tab the share-refresh event is posted. Otherwise a wallet event is
            // posted whose message is ConsumeFragment's class name.
            if (viewPager.getCurrentItem() == 0) {
                EventBus.getDefault().post(new MyEventEntity(AppMyEventType.CALL_Refresh_Share_APP));
            } else {
                MyEventEntity event = new MyEventEntity(AppMyEventType.My_wellet_down);
                event.setMsg(ConsumeFragment.class.getName());
                EventBus.getDefault().post(event);
            }
            // The popup shows the entry's integral and is anchored to this activity's tvGet field,
            // not to the tvGet parameter.
            new ShowGitPopup2(this, itemData.getIntegral(), null).showSelect(this.tvGet);
            this.tvGet.setVisibility(View.GONE);
            iv_jinbi.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Both the collect text and the coin icon start the same sign-in request.
        if (view.getId() == R.id.tv_get || view.getId() == R.id.iv_jinbi)
            mPresenter.sign();
    }
}
