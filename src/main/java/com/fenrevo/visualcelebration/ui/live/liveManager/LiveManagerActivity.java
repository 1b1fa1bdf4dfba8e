/*
 * Shows the stored user's avatar, name and fan count above a scrollable five-page tab strip of
 * live management fragments, and keeps the collapsible app bar in step with the soft keyboard and
 * page changes. initView looks up the views, initListener attaches a keyboard listener that
 * collapses or expands appBarLayout, and initData fills the header and wires the tabs to the
 * pager. Both later steps read fields set in initView, so they depend on it running first. The
 * keyboard listener created in initListener is released in onDestroy.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.adapter.TabFragmentPagerAdapter;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.MyTabLayout;
import com.elvatra.mvpframework.view.Toolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.listener.SoftKeyBoardListener;
import com.renvaren.base.view.MyViewPager;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.liveManager.giftRanking.GiftRankingFragment;
import com.fenrevo.visualcelebration.ui.live.liveManager.giftRecord.GiftRecordFragment;
import com.fenrevo.visualcelebration.ui.live.liveManager.liveData.LiveDataFragment;
import com.fenrevo.visualcelebration.ui.live.liveManager.liveSet.LiveSetFragment;
import com.fenrevo.visualcelebration.ui.live.liveManager.publishLive.PublishLiveFragment;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import java.util.ArrayList;

/**
 * 直播管理
 */
@YContentView(R.layout.activity_live_manager)
public class LiveManagerActivity extends BaseActivity<LiveManagerPresenter> implements LiveManagerView {

    protected ImageView picHead;
    protected TextView tvName;
    protected TextView tvJf;
    protected MyTabLayout tabLayout;
    protected MyViewPager viewPager;
    protected AppBarLayout appBarLayout;

    @Override
    protected LiveManagerPresenter createPresenter() {
        return new LiveManagerPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        picHead = (ImageView)findViewById(R.id.pic_head);
        tvName = (TextView)findViewById(R.id.tv_name);
        tvJf = (TextView)findViewById(R.id.tv_jf);
        tabLayout = (MyTabLayout)findViewById(R.id.tabLayout);
        viewPager = (MyViewPager)findViewById(R.id.viewPager);
        appBarLayout = (AppBarLayout)findViewById(R.id.appBarLayout);
    }

    /**
     * 监听软键盘的打开和关闭
     */
    private SoftKeyBoardListener softKeyBoardListener;
    @Override
    protected void initListener() {
        // The listener is created here and not in initView, and onDestroy calls onDestroy on it,
        // so this method must have run before the activity is destroyed.
        softKeyBoardListener = new SoftKeyBoardListener(mContext);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.Listener() {
            @Override
            public void onChange(SoftKeyBoardListener softKeyBoardListener, int firstPosition, int lastPosition, boolean isShow, int size) {
                /**键盘弹出时收起顶部栏，收起时展开*/
                appBarLayout.setExpanded(!isShow);
            }
        });
    }

    @Override
    protected void initData() {
        // All three header values come from UserInfoUtils.getUserInfo() and are read once, when
        // initData runs.
        X.image().loadCircleImage(UserInfoUtils.getUserInfo().getHeadImg(),picHead, R.mipmap.default_head);
        tvName.setText(UserInfoUtils.getUserInfo().getUserName());
        // The stored fan count is a string and is converted to an int, with 0 passed as the second
        // argument of getIntFromString.
        tvJf.setText("当前粉丝数："+ NumberUtils.getIntFromString(UserInfoUtils.getUserInfo().getMesNum(),0));


        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        ArrayList<Fragment> titleViews = new ArrayList<>();
        // These titles, the five fragments added below and the loop bound of 5 must keep the same
        // length and order, because the adapter pairs each fragment with the title at the same
        // index.
        final String[] titles = {"发起直播","礼物记录","直播设置","直播数据","礼物贡献"};

        for (int i = 0; i < 5; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
            //获取位置的TabLayout.Tab
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_item_text_35);

            }
        }

        titleViews.add(new PublishLiveFragment());
        titleViews.add(new GiftRecordFragment());
        titleViews.add(new LiveSetFragment());
        titleViews.add(new LiveDataFragment());
        titleViews.add(new GiftRankingFragment());
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),titleViews , titles);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all five fragments alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(titleViews.size());
        // setupWithViewPager removes the existing tabs and rebuilds them from the adapter's page
        // titles, which drops the custom views set in the first loop; the loop after it sets them
        // again.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_item_text_35);
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 隐藏软键盘
                XAppUtil.closeSoftInput(mContext);
                // Every page change first hides the keyboard. Index 3 is LiveDataFragment: leaving
                // it keeps whatever collapsed or expanded state the app bar had, while any other
                // page opens the bar at once without animation.
                if( position != 3){
                    appBarLayout.setExpanded(true, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // softKeyBoardListener is only assigned in initListener, so this line relies on that
        // method having run.
        softKeyBoardListener.onDestroy();
        super.onDestroy();
    }

}
