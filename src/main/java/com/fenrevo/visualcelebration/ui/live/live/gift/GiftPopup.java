/*
 * A full-screen popup that rises from the bottom, with a tabbed pager of gift pages, the user's
 * diamond balance and a recharge shortcut. The caller constructs it, then calls showSelect with an
 * anchor and a live id. That call builds the tabs, shows the window, registers with EventBus until
 * dismissal and requests the balance. A refresh event, which GiftPresenter posts after a gift is
 * sent, runs the same balance request again. Taps on the dimmed area dismiss the popup; taps
 * inside the content panel do not.
 */
package com.fenrevo.visualcelebration.ui.live.live.gift;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.renvaren.base.tab.base.BaseOnPageChangeListener;
import com.renvaren.base.tab.base.BaseTab;
import com.renvaren.base.tab.base.ViewPagerAdapter;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.view.MyViewPager;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.live.gift.tab.GiftTab;
import com.fenrevo.visualcelebration.ui.live.liveRechargeIntegral.LiveRechargeIntegralActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.fenrevo.visualcelebration.event.AppMyEventType;

public class GiftPopup extends PopupWindow implements View.OnClickListener {
    private View rootView;
    private Activity activity;
    private Listener listener;
    /**
     * These three parallel lists are indexed by tab position and are rebuilt on every showSelect
     * call.
     */
    private List<String> titles = null;
    private List<View> mDataViews = null;
    private List<BaseTab> baseTabs = null;
    private ViewPagerAdapter mAdapter;

    protected TabLayout tabLayout;
    protected MyViewPager viewPager;
    protected TextView tvMoney;
    protected TextView tvRecharge;
    protected RelativeLayout LinearLayoutParent;
    protected ImageView ivClose;

    public interface Listener {
        void callBack(String message);
    }

    public GiftPopup(Activity activity, Listener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
        // The layout is inflated without a parent, so the window size is set by the setWidth and
        // setHeight calls below, not by the layout's root params.
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_gift, null);
        initView(rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half-transparent black, drawn behind the content across the whole match-parent window,
        // dims the activity underneath.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setAnimationStyle(R.style.MSDY_Anim_Bottom);
        //设置可触
        this.setTouchable(true);
        //设置点击外部不关闭
        this.setOutsideTouchable(false);
        // Being focusable lets the popup take key input, including the back key, away from the
        // activity.
        this.setFocusable(true);
    }

    private void initView(View view) {
        // The root fills the screen, so a tap on the dimmed area outside the content lands here
        // and falls through to the dismissing else branch in onClick.
        view.setOnClickListener(this);
        ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        tvMoney = view.findViewById(R.id.tv_money);
        tvRecharge = view.findViewById(R.id.tv_recharge);
        LinearLayoutParent = (RelativeLayout) view.findViewById(R.id.LinearLayout_parent);
        // The content panel has its own listener, so taps on it are consumed by an empty branch
        // instead of reaching the root and closing the popup.
        LinearLayoutParent.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.LinearLayout_parent) {
            // clicks on the content area keep the popup open
        } else if (v.getId() == R.id.tv_recharge) {
            // The recharge screen is started before the popup is dismissed; the balance shown here
            // is only requested again on the next showSelect or on a refresh event.
            activity.startActivity(new Intent(activity, LiveRechargeIntegralActivity.class));
            dismiss();
        } else {
            dismiss();
        }
    }

    private void initViewData(String liveId) {
        titles = new ArrayList<>();
        mDataViews = new ArrayList<>();
        baseTabs = new ArrayList<>();
        titles.add("礼物");
        // There is one title, so this runs once and creates a single GiftTab with index 0, which
        // loads the shop gift list. A tab whose view is null is left out of the pager.
        for (int i = 0; i < titles.size(); i++) {
            baseTabs.add(i, new GiftTab(activity, i, liveId));
            View view = baseTabs.get(i).getView();
            if (view != null) {
                view.setTag(titles.get(i));
                mDataViews.add(i, view);
            }
        }
        mAdapter = new ViewPagerAdapter(mDataViews);
        viewPager.setAdapter(mAdapter);
        // Linking the tab strip to the pager keeps page and tab selection in step.
        tabLayout.setupWithViewPager(viewPager);
        // Page changes are passed on with the list of tab objects, not just the views.
        viewPager.addOnPageChangeListener(new BaseOnPageChangeListener(baseTabs));
    }

    public void showSelect(View anchorView, String liveId) {
        // Tabs and their presenters are rebuilt each time the popup is shown, so every show
        // reloads the gift list from the server.
        initViewData(liveId);
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        // The guard is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Unregistering on dismiss stops refresh events from reaching a popup that is no longer
        // shown.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().unregister(GiftPopup.this);
            }
        });
        getMoney();
    }


    /**
     * MAIN thread mode lets getMoney's later UI work run on the main thread, whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity event) {
        // Only the balance-refresh event type is handled; every other event type is ignored.
        switch (event.getType()) {
            case AppMyEventType.CALL_Refresh_GiftPopup_Money:
                getMoney();
                break;
        }
    }

    public void getMoney() {
        getMyIntegralInfo();
    }


    public void getMyIntegralInfo() {
        // The balance is requested for the current user's uid. The data comes back as a string and
        // is formatted through NumberUtils before display.
        BaseApi.request(BaseApi.createApi_1(Api.class).getLiveIntegral(UserInfoUtils.getUserInfo().getUid()), new ObserverPack<CommonJEntity<String>>() {
            @Override
            public void onNext(CommonJEntity<String> o) {
                // The response can arrive after the popup is dismissed, so both the success and
                // error callbacks only touch the UI while it is still showing.
                if (isShowing()) {
                    tvMoney.setText(String.format("账户钻石：%s", NumberUtils.getStringByIntOrDouble(o.getData())));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isShowing()) {
                    XToastUtil.showToast(e.getMessage());
                }
            }
        });
    }

}
