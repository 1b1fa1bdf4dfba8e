/*
 * Sets up the "my orders" screen as a row of status tabs over a pager. There is one
 * MyOrderListTabFragment per tab, and each loads its own filtered order list. Everything is wired
 * in initListener. Each tab title in tabStr must sit at the same index as the fragment that shows
 * its orders, because the adapter receives both arrays together.
 */
package com.fenrevo.visualcelebration.ui.my.myOrderList;

import androidx.fragment.app.Fragment;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.adapter.TabFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.MyTabLayout;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.MyViewPager;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.my.myOrderList.fragment.MyOrderListTabFragment;

import java.util.ArrayList;

@YContentView(R.layout.activity_my_order_list)
public class MyOrderListActivity extends BaseActivity<MyOrderListPresenter> implements MyOrderListView {


    @Override
    protected MyOrderListPresenter createPresenter() {
        return new MyOrderListPresenter();
    }

    @Override
    protected void initView() {
        // Binds the toolbar, tab strip and pager from the layout named in @YContentView.
        // initListener relies on these fields being set first.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabLayout = (com.elvatra.mvpframework.view.MyTabLayout) findViewById(R.id.tabLayout);
        viewPager = (com.renvaren.base.view.MyViewPager) findViewById(R.id.viewPager);
    }

    protected MyTabLayout tabLayout;
    protected MyViewPager viewPager;
    /**
     * Holds one fragment for each tab, in the same order as tabStr.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    @Override
    protected void initListener() {
        viewPager.setScanScroll(false);
        tabLayout.setTabMode(0);
        // Gives seven titles: all, awaiting payment, awaiting shipment, awaiting receipt,
        // cancelled, completed, and refund/return.
        String[] tabStr = {"全部", "待付款", "待发货", "待收货", "已取消", "已完成", "退款/退货"};
        for (int i = 0; i < tabStr.length; i++) {
            // Each tab uses the custom item layout tab_item_text_my_order_list as its view.
            tabLayout.addTab(tabLayout.newTab().setText(tabStr[i]).setCustomView(R.layout.tab_item_text_my_order_list));
        }
        // each tab filters by a comma-separated list of order status codes; null lists all orders
        fragments.add(new MyOrderListTabFragment(null));
        fragments.add(new MyOrderListTabFragment("1"));
        fragments.add(new MyOrderListTabFragment("2"));
        fragments.add(new MyOrderListTabFragment("3"));
        fragments.add(new MyOrderListTabFragment("6"));
        // "Completed" covers two status codes, and "refund/return" below covers eight.
        fragments.add(new MyOrderListTabFragment("4,5"));
        fragments.add(new MyOrderListTabFragment("7,8,9,10,11,12,13,14"));
        // The adapter gets the fragments and the titles together, so both lists must stay the same
        // length.
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabStr);
        viewPager.setAdapter(tabFragmentPagerAdapter);
        // The offscreen limit is the fragment count, so pages up to all six others can be kept
        // alive at once.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Links the tab strip to the pager after the adapter is set, so the tabs can follow page
        // changes.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }
}
