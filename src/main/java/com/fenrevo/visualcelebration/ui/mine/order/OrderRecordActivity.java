/*
 * Shows eight scrollable tabs, each backed by an OrderRecordTabFragment that loads orders for one
 * type string. All setup happens in initListener. Tabs are added with custom views, and one
 * fragment per tab is created in the same order. A TabFragmentPagerAdapter over the fragments and
 * titles is then attached to the pager and linked to the tabs. initData does nothing.
 */
package com.fenrevo.visualcelebration.ui.mine.order;

import androidx.fragment.app.Fragment;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.adapter.TabFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.MyTabLayout;
import com.elvatra.mvpframework.view.Toolbar;
import com.google.android.material.tabs.TabLayout;
import com.renvaren.base.view.MyViewPager;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.mine.order.fragment.OrderRecordTabFragment;

import java.util.ArrayList;

/**
 * 订单记录
 */
@YContentView(R.layout.activity_orderrecord)
@Deprecated
public class OrderRecordActivity extends BaseActivity<OrderRecordPresenter> implements OrderRecordView{

    protected MyTabLayout tabLayout;
    protected MyViewPager viewPager;

    @Override
    protected OrderRecordPresenter createPresenter() {
        return new OrderRecordPresenter();
    }

    @Override
    protected void initView() {
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        tabLayout=(MyTabLayout)findViewById(R.id.tabLayout);
        viewPager=(MyViewPager)findViewById(R.id.viewPager);
    }

    @Override
    protected void initListener() {
        tabLayout.setTabMode(MyTabLayout.MODE_SCROLLABLE);
        // Titles match fragments by index, so tab i shows fragments.get(i); both lists must keep
        // the same length and order.
        String [] titls={"全部","待付款","待发货","待收货","已取消","待评价","已完成","退款"};
        for (int i=0;i<titls.length;i++){
            tabLayout.addTab(tabLayout.newTab().setText(titls[i]));
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt!=null){
                tabAt.setCustomView(R.layout.tab_item_text_35);
            }
        }
        // Each string becomes the fragment's type for ordersList, and "0" makes it request without
        // filters. The order is not numeric: the fifth tab is "6" and the sixth is "4". Some tabs
        // pass two comma-separated values.
        fragments.add(new OrderRecordTabFragment(this,"0",titls));
        fragments.add(new OrderRecordTabFragment(this,"1",titls));
        fragments.add(new OrderRecordTabFragment(this,"2",titls));
        fragments.add(new OrderRecordTabFragment(this,"3",titls));
        fragments.add(new OrderRecordTabFragment(this,"6",titls));
        fragments.add(new OrderRecordTabFragment(this,"4",titls));
        fragments.add(new OrderRecordTabFragment(this,"4,5",titls));
        fragments.add(new OrderRecordTabFragment(this,"7,8",titls));
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments,titls);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager rebuilds the tabs from the adapter's titles, so the custom views set
        // above are lost and must be applied again here.
        for (int i=0;i<tabLayout.getTabCount();i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab!=null){
                tab.setCustomView(R.layout.tab_item_text_35);
            }
        }
    }

    /**
     * Filled once in initListener and handed to the pager adapter.
     */
    ArrayList<Fragment> fragments=new ArrayList<>();


    @Override
    protected void initData() {

    }
}
