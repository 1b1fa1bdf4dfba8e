/*
 * Shows a row of seven tappable category titles above a pager holding one child fragment per
 * category, and keeps the two in step. Both a title tap and a page change update
 * classificationIndex and the items' checked flags, redraw the title row and call moveTitle to
 * scroll it. initListener uses the views found in initView, and classificationAdapter must exist
 * before any page is selected. initData asks for permissions and opens the second page. An
 * event-bus message can jump to a page, and all videos are released when the fragment is hidden.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;

import com.elvatra.mvpframework.activity.base.BaseV4Fragment;
import com.elvatra.mvpframework.adapter.TabV4FragmentPagerAdapter;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XPermissionUtilOld;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.MyViewPager;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.context.MyContext;
import com.fenrevo.visualcelebration.model.dynamic.DynamicClassificationBean;
import com.fenrevo.visualcelebration.ui.dynamic.searchDynamic.SearchDynamicActivity;
import com.fenrevo.visualcelebration.ui.main.dynamic.adapter.DynamicClassificationAdapter;
import com.fenrevo.visualcelebration.ui.main.dynamic.attention.DynamicAttentionFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.jchd.DynamicJchdFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.jrkd.DynamicJrkdFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.ldt.DynamicLdtFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.movie.DynamicMovieFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.nwwd.DynamicNwwdFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.popup.DynamicTopMenuPopup;
import com.fenrevo.visualcelebration.ui.main.dynamic.wddt.DynamicWddtFragment;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.dynamic_fragment)
public class DynamicFragment extends BaseV4Fragment<DynamicPresenter> implements DynamicView, View.OnClickListener {


    public static DynamicFragment newInstance() {
        return new DynamicFragment();
    }

    @Override
    protected DynamicPresenter createPresenter() {
        return new DynamicPresenter();
    }

    protected ImageView ivSearch;
    protected ImageView ivCamera;
    private RecyclerView rvClassification;
    private MyViewPager vpDynamic;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rvClassification = view.findViewById(R.id.rv_classification);
        vpDynamic = view.findViewById(R.id.vp_dynamic);

        ivSearch = view.findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(this);

        ivCamera = view.findViewById(R.id.iv_camera);
        ivCamera.setOnClickListener(this);

        vpDynamic.setScanScroll(false);
    }

    @Override
    protected void initListener() {
        // The title row scrolls horizontally. Its items are built in initClassificationAdapter in
        // the same order as the pages below, so index i in one always matches index i in the
        // other.
        rvClassification.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        List<Fragment> listFragment = new ArrayList<>();
        List<String> listTitle = new ArrayList<>();
        listFragment.add(DynamicAttentionFragment.newInstance());
        listFragment.add(DynamicJrkdFragment.newInstance());
        this.dynamicMovieFragment = DynamicMovieFragment.newInstance();
        listFragment.add(dynamicMovieFragment);
        listFragment.add(DynamicLdtFragment.newInstance());
        listFragment.add(DynamicNwwdFragment.newInstance());
        listFragment.add(DynamicJchdFragment.newInstance());
        listFragment.add(DynamicWddtFragment.newInstance());
        // Each page gets an empty title so listTitle has the same length as listFragment; the
        // visible labels come from the classification adapter.
        for (int i = 0; i < listFragment.size(); i++) {
            listTitle.add("");
        }
        TabV4FragmentPagerAdapter fragmentPagerAdapter = new TabV4FragmentPagerAdapter(getChildFragmentManager(), listFragment, listTitle);
        vpDynamic.setAdapter(fragmentPagerAdapter);
        // A limit equal to the page count keeps all seven child fragments alive, so switching
        // categories does not recreate them.
        vpDynamic.setOffscreenPageLimit(listFragment.size());
        vpDynamic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int old = classificationIndex;
                if (classificationIndex != position) {
                    // Direction is the sign of the step, e.g. from page 1 to page 4 gives 4 - 1 =
                    // 3 > 0, so isRight is true.
                    boolean isRight = position - old > 0;
                    classificationAdapter.getItem(old).checked = false;
                    classificationIndex = position;
                    classificationAdapter.getItem(classificationIndex).checked = true;
                    classificationAdapter.notifyDataSetChanged();
                    rvClassification.scrollToPosition(classificationIndex);

                    moveTitle(isRight);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        initClassificationAdapter();
    }

    @Override
    protected void initData() {
        // Requests MyContext.permissions. If the user refuses, a toast asks them to turn the
        // permissions on in the app settings; granting does nothing further here.
        xPermissionUtil = XPermissionUtilOld.build(getActivity());
        xPermissionUtil.checkRun(new XPermissionUtilOld.OnNext() {
            @Override
            public void onNext() {

            }

            @Override
            public void onCancel() {
                XToastUtil.showToast("请在应用设置里开启权限");
            }
        }, MyContext.permissions);

        // Opens on page 1. The title row starts with index 0 checked, so the resulting
        // onPageSelected moves the check to index 1.
        vpDynamic.setCurrentItem(1);
    }

    private DynamicClassificationAdapter classificationAdapter;
    /**
     * Index of the checked title and current page, shared by the tap handler, onPageSelected and
     * moveTitle; exactly one item has checked set to true.
     */
    private int classificationIndex = 0;
    private DynamicMovieFragment dynamicMovieFragment;
    private void initClassificationAdapter() {
        List<DynamicClassificationBean> list = new ArrayList<>();
        DynamicClassificationBean classificationBean = new DynamicClassificationBean();
        classificationBean.name = "关注";
        classificationBean.checked = true;
        list.add(classificationBean);

        classificationBean = new DynamicClassificationBean();
        classificationBean.name = "今日看点";
        classificationBean.checked = false;
        list.add(classificationBean);

        classificationBean = new DynamicClassificationBean();
        classificationBean.name = "小视频";
        classificationBean.checked = false;
        list.add(classificationBean);

        classificationBean = new DynamicClassificationBean();
        classificationBean.name = "乐逗堂";
        classificationBean.checked = false;
        list.add(classificationBean);

        classificationBean = new DynamicClassificationBean();
        classificationBean.name = "你问我答";
        classificationBean.checked = false;
        list.add(classificationBean);

        classificationBean = new DynamicClassificationBean();
        classificationBean.name = "精彩活动";
        classificationBean.checked = false;
        list.add(classificationBean);

        classificationBean = new DynamicClassificationBean();
        classificationBean.name = "我的动态";
        classificationBean.checked = false;
        list.add(classificationBean);

        classificationAdapter = new DynamicClassificationAdapter(getContext(), list);
        classificationAdapter.setOnItemClickListener(position -> {
            // A tap on the title that is already selected returns at once, with no redraw or
            // scroll.
            int old = classificationIndex;

            if (old == position) {
                return;
            }

            // "关注" and "我的动态" require a logged-in user
            if(position == 0 || position == 6) {
                // A visitor is stopped here, and the selection, page and index stay as they were.
                if (UserInfoUtils.isVisitorStateAndShowDialog()) {
                    return;
                }
            }

            boolean isRight = position - old > 0;
            classificationAdapter.getItem(old).checked = false;
            classificationIndex = position;
            classificationAdapter.getItem(classificationIndex).checked = true;
            classificationAdapter.notifyDataSetChanged();
            // classificationIndex is updated before this call, so the onPageSelected it triggers
            // sees no change and does not repeat the update.
            vpDynamic.setCurrentItem(classificationIndex);
            moveTitle(isRight);
        });
        rvClassification.setAdapter(classificationAdapter);

        // Snaps the title row to the nearest item after a fling.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(rvClassification);
    }

    /***
     * 移动标题位置
     * @param isRight
     */
    private void moveTitle(boolean isRight) {
        // With seven items, index 0 to 2 shows the start, index above 4 (7 - 3) shows the end, and
        // 3 or 4 scrolls one item beyond in the direction of travel. For example, moving right to
        // 3 makes item 4 visible, so the next title is shown.
        if (classificationIndex < 3) {
            rvClassification.scrollToPosition(0);
        } else if (classificationIndex > (classificationAdapter.getItemCount() - 3)) {
            rvClassification.scrollToPosition(classificationAdapter.getItemCount() - 1);
        } else {
            rvClassification.scrollBy(0, 0);
            rvClassification.scrollToPosition(classificationIndex + (isRight ? 1 : -1));
        }
    }

    private XPermissionUtilOld xPermissionUtil;

    @Override
    public void onClick(View v) {
        // Search opens SearchDynamicActivity. The camera icon is blocked for visitors and
        // otherwise shows DynamicTopMenuPopup anchored to the icon.
        if(v.getId() == R.id.iv_search) {
            mContext.startActivity(new Intent(mContext, SearchDynamicActivity.class));
        } else if(v.getId() == R.id.iv_camera) {
            if (UserInfoUtils.isVisitorStateAndShowDialog()) {
                return;
            }
            new DynamicTopMenuPopup(mContext).showSelect(v);
        }
    }

    @Override
    protected void onEventBus(MyEventEntity result) {
        if (result.getType() == AppMyEventType.CALL_Jump_Main_Dynamic_Tab) {
            // The event's request code is used as the page index; ViewPager clamps it into 0 to 6,
            // and onPageSelected then syncs the title row.
            vpDynamic.setCurrentItem(result.getRequestCode());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is hidden, every Jzvd video is released so playback stops; any
        // exception from the release is ignored.
        if (!isVisibleToUser) {
            try {
                JzvdStd.releaseAllVideos();
            } catch (Exception e) {

            }
        }
    }
}
