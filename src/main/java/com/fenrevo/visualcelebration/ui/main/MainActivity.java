/*
 * Main screen that hosts five tab fragments in a pager and switches between them from a bottom
 * bar, highlighting the chosen tab. initView binds the views. initListener either sends a
 * logged-out user to login or builds the pager and posts a delayed event. initData loads a
 * color-mode flag and requests the sign-in log, which MainPresenter returns through getSigns and
 * which can hide the sign-in button. EventBus subscriber methods also hide that button, update the
 * unread badge and report successful shares, while onCreate separately checks permissions, starts
 * location and runs an update check.
 */
package com.fenrevo.visualcelebration.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.adapter.TabV4FragmentPagerAdapter;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XDateUtil;
import com.elvatra.mvpframework.utils.XPermissionUtilOld;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.utils.AppThreadUtils;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.utils.log.YLog;
import com.renvaren.base.view.MyViewPager;
import com.renvaren.loginSharePay.entity.ShareEntity;
import com.renvaren.loginSharePay.type.StateType;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.context.MyContext;
import com.fenrevo.visualcelebration.event.MsgNumEvent;
import com.fenrevo.visualcelebration.event.SignEvent;
import com.fenrevo.visualcelebration.model.QianDaoEntry;
import com.fenrevo.visualcelebration.myView.GetWeek;
import com.fenrevo.visualcelebration.ui.main.dynamic.DynamicFragment;
import com.fenrevo.visualcelebration.ui.main.live.LiveFragment;
import com.fenrevo.visualcelebration.ui.main.message.MessageFragment;
import com.fenrevo.visualcelebration.ui.main.mine.MineFragment;
import com.fenrevo.visualcelebration.ui.main.square.SquareFragment;
import com.fenrevo.visualcelebration.ui.map.LocationUtils;
import com.fenrevo.visualcelebration.ui.mine.calculus.CalculusActivity;
import com.fenrevo.visualcelebration.utils.JPushInterfaceUtils;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.xuexiang.xupdate.XUpdate;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.fenrevo.visualcelebration.event.AppMyEventType;

/**
 * 首页
 */
@YContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity<MainPresenter>
        implements MainView, View.OnClickListener {

    /**
     * Tab icons in pager order 0 to 4; changeFragment resets all of them to their normal images
     * and then highlights only the selected one.
     */
    private ImageView ivDynamic, ivSquare, ivLive, ivMessage, ivMine;
    /**
     * Tab labels matching the icons above, recolored by changeFragment between text_6 and
     * colorPrimary.
     */
    private TextView tvDynamic, tvSquare, tvLive, tvMessage, tvMine;
    /**
     * Sign-in button; tapping it opens CalculusActivity, and it is hidden when today's log entry
     * has status 3 or when any SignEvent arrives.
     */
    private ImageView iv_qd;
    /**
     * Unread message badge, driven by MsgNumEvent and capped at 99.
     */
    private TextView mTvMsgNum;

    /**
     * Pager holding the five tab fragments; pages are changed through changeFragment, which jumps
     * without animation.
     */
    protected MyViewPager mViewPager;
    /**
     * Holds one empty title per fragment for the pager adapter, filled in initListener.
     */
    private ArrayList<String> tabTitle = new ArrayList<>();
    /**
     * Layout whose visibility follows the color-mode status loaded in initData.
     */
    private View mtrsLayout;

    /**
     * Launches the main screen from the given context with a plain intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Supplies the presenter that this class later uses as mPresenter for the sign-in and share
     * requests.
     */
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * Binds the tab icons, labels, badge and color-mode layout, and routes all five tab containers
     * and the sign-in button to onClick.
     */
    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.mViewPager);
        ivDynamic = (ImageView) findViewById(R.id.iv_dynamic);
        ivSquare = (ImageView) findViewById(R.id.iv_square);
        ivLive = (ImageView) findViewById(R.id.iv_live);
        ivMessage = (ImageView) findViewById(R.id.iv_message);
        ivMine = (ImageView) findViewById(R.id.iv_mine);
        tvDynamic = (TextView) findViewById(R.id.tv_dynamic);
        tvSquare = (TextView) findViewById(R.id.tv_square);
        tvLive = (TextView) findViewById(R.id.tv_live);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        tvMine = (TextView) findViewById(R.id.tv_mine);
        iv_qd = (ImageView) findViewById(R.id.iv_qd);
        mTvMsgNum = (TextView) findViewById(R.id.tv_msgNum);
        mtrsLayout = findViewById(R.id.trsLayout);
        findViewById(R.id.ll_dynamic).setOnClickListener(this);
        findViewById(R.id.ll_square).setOnClickListener(this);
        findViewById(R.id.ll_live).setOnClickListener(this);
        findViewById(R.id.ll_message).setOnClickListener(this);
        findViewById(R.id.ll_mine).setOnClickListener(this);
        iv_qd.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Without a logged-in user, hands off to the login flow and returns before any fragment or
        // adapter is created.
        if (!X.user().isLogin()) {
            UserInfoUtils.logOutAndStartLogin(mContext);
            return;
        }

        // The order of adds defines the page indexes 0 to 4 that onClick and changeFragment rely
        // on.
        final ArrayList<Fragment> list = new ArrayList<>();
        list.add(new DynamicFragment());
        list.add(new SquareFragment());
        list.add(new LiveFragment());
        list.add(new MessageFragment());
        list.add(new MineFragment());

        // One empty title per fragment, keeping both lists at five entries.
        tabTitle.add("");
        tabTitle.add("");
        tabTitle.add("");
        tabTitle.add("");
        tabTitle.add("");
        TabV4FragmentPagerAdapter adapter = new TabV4FragmentPagerAdapter(getSupportFragmentManager(), list, tabTitle);
        mViewPager.setAdapter(adapter);
        // The limit equals the fragment count, 5, so every page stays alive off screen and tabs
        // are not rebuilt when switching.
        mViewPager.setOffscreenPageLimit(list.size());
        mViewPager.setScanScroll(false);
        //延迟发送首页事件
        AppThreadUtils.getInstance().runOnUiThread(new RunnablePack(mContext) {
            @Override
            public void work() {
                MyEventEntity myEventEntity = new MyEventEntity(AppMyEventType.CALL_Finish_By_Login_Select);
                EventBus.getDefault().post(myEventEntity);
            }
        }, 500L);
    }

    @Override
    protected void initData() {
        BaseApi.request(BaseApi.createApi(Api.class).getColorModeStatus(), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // Only a msg of exactly "1" shows mtrsLayout; any other value, including null,
                // hides it, and the status is read from msg rather than from the data field.
                if (TextUtils.equals(stringCommonEntity.getMsg(), "1")) {
                    mtrsLayout.setVisibility(View.VISIBLE);
                } else {
                    mtrsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        JPushInterfaceUtils.resetByMain(mContext);
        getSigns();
    }

    /**
     * Builds the query string with GetWeek for 7 and asks the presenter for the log; the answer
     * returns through the getSigns(QianDaoEntry) overload.
     */
    private void getSigns() {
        String signInLog = GetWeek.getSignInLog(7);
        mPresenter.signInLog(signInLog);
    }


    @Override
    public void onClick(View v) {
        // Dynamic and square tabs open for everyone; the live, message and mine tabs and the
        // sign-in button first check visitor state, and when that check returns true the tap does
        // nothing else.
        if (v.getId() == R.id.ll_dynamic) {
            changeFragment(0);
        } else if (v.getId() == R.id.ll_square) {
            changeFragment(1);
        } else if (v.getId() == R.id.ll_live) {
            //未登录
            if (UserInfoUtils.isVisitorStateAndShowDialog()) {
                return;
            }
            changeFragment(2);
        } else if (v.getId() == R.id.ll_message) {
            //未登录
            if (UserInfoUtils.isVisitorStateAndShowDialog()) {
                return;
            }
            changeFragment(3);
        } else if (v.getId() == R.id.ll_mine) {
            //未登录
            if (UserInfoUtils.isVisitorStateAndShowDialog()) {
                return;
            }
            changeFragment(4);
        } else if (v.getId() == R.id.iv_qd) {
            //未登录
            if (UserInfoUtils.isVisitorStateAndShowDialog()) {
                return;
            }
            // The sign-in button opens CalculusActivity instead of switching tabs.
            startActivity(new Intent(this, CalculusActivity.class));
        }
    }

    /**
     * Time of the last back press that only showed the toast; it starts at 0, so the first press
     * never exits.
     */
    long lastTime;

    @Override
    public void onBackPressed() {
        // Two presses less than 1000 ms apart exit. For example, presses at 5000 and 5600 differ
        // by 600, so the second calls super; presses at 5000 and 6200 differ by 1200, so the toast
        // shows again and lastTime becomes 6200.
        if (System.currentTimeMillis() - lastTime < 1000) {
            super.onBackPressed();
        } else {
            lastTime = System.currentTimeMillis();
            XToastUtil.showToast("再按一次退出");
        }
    }

    /**
     * Built in onCreate and kept so that permission results can be forwarded to it.
     */
    private XPermissionUtilOld xPermissionUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each creation checks the permissions listed in MyContext.permissions, starts location
        // through LocationUtils and triggers an update check against a fixed URL.
        super.onCreate(savedInstanceState);
        xPermissionUtil = XPermissionUtilOld.build(this);
        xPermissionUtil.checkRun(new XPermissionUtilOld.OnNextPack(), MyContext.permissions);

        LocationUtils.getInstance().init(mContext);
        LocationUtils.getInstance().startLocation();

        XUpdate.newBuild(this)
                .updateUrl("https://oss.update.example/app/update.json")
                .update();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result only once the helper exists.
        if (xPermissionUtil != null) {
            xPermissionUtil.onRequestPermissionsResult(this, requestCode, grantResults);
        }
    }

    /**
     * Jumps to page n without animation and resets all five icons and labels to their normal image
     * and text_6 color. It then gives tab n its _pre icon and colorPrimary, so a value of n
     * outside 0 to 4 matches no case and leaves every tab unhighlighted.
     */
    private void changeFragment(int n) {
        mViewPager.setCurrentItem(n, false);

        ivDynamic.setImageResource(R.mipmap.ic_dongtai);
        tvDynamic.setTextColor(ContextCompat.getColor(this, R.color.text_6));
        ivSquare.setImageResource(R.mipmap.ic_guangchang);
        tvSquare.setTextColor(ContextCompat.getColor(this, R.color.text_6));
        ivLive.setImageResource(R.mipmap.ic_zhibo);
        tvLive.setTextColor(ContextCompat.getColor(this, R.color.text_6));
        ivMessage.setImageResource(R.mipmap.ic_xiaoxi);
        tvMessage.setTextColor(ContextCompat.getColor(this, R.color.text_6));
        ivMine.setImageResource(R.mipmap.ic_wode);
        tvMine.setTextColor(ContextCompat.getColor(this, R.color.text_6));

        // For example, n = 2 shows the third fragment and sets ic_zhibo_pre with colorPrimary on
        // the live tab.
        switch (n) {
            case 0:
                ivDynamic.setImageResource(R.mipmap.ic_dongtai_pre);
                tvDynamic.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            case 1:
                ivSquare.setImageResource(R.mipmap.ic_guangchang_pre);
                tvSquare.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            case 2:
                ivLive.setImageResource(R.mipmap.ic_zhibo_pre);
                tvLive.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            case 3:
                ivMessage.setImageResource(R.mipmap.ic_xiaoxi_pre);
                tvMessage.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            case 4:
                ivMine.setImageResource(R.mipmap.ic_wode_pre);
                tvMine.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShare(ShareEntity event) {
        // Only a SUCCESS share state is reported to the server through the presenter; all other
        // states are ignored.
        if (event.getStateType() == StateType.SUCCESS) {
            mPresenter.share();
        }
    }

    /**
     * Latest sign-in list from the presenter, replaced with a new empty list at the start of each
     * callback.
     */
    List<QianDaoEntry.ListBean> data;

    @Override
    public void getSigns(QianDaoEntry data) {
        Log.i("签到", "pppppppppp");
        this.data = new ArrayList<>();
        if (data != null) {
            this.data = data.getList();
            for (QianDaoEntry.ListBean bean : this.data) {
                Log.i("签到", "pppppppppp nn" + MyTime.getDataToDate("yyyy-MM-dd", "yyyyMMdd", bean.getSignInTime()));
                // Each entry's signInTime is reformatted with MyTime.getDataToDate and compared
                // with today's date in yyyy-MM-dd form; status 3 on today's entry hides the
                // sign-in button, and nothing in this class shows it again.
                if (MyTime.getDataToDate("yyyy-MM-dd", "yyyyMMdd", bean.getSignInTime()).equals(XDateUtil.getCurrentDate("yyyy-MM-dd"))) {
                    if (bean.getSignInStatus() == 3) {
                        iv_qd.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignEvent event) {
        // Any SignEvent hides the sign-in button, whatever its contents.
        iv_qd.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMsg(MsgNumEvent event) {
        YLog.d("消息数" + event.getMsgNum());
        // The count is capped by writing 99 back into the event. For example, 150 displays as 99,
        // while 0 or a negative count hides the badge.
        if (event.getMsgNum() > 99) {
            event.setMsgNum(99);
        }
        mTvMsgNum.setText(String.valueOf(event.getMsgNum()));
        if (event.getMsgNum() > 0) {
            mTvMsgNum.setVisibility(View.VISIBLE);
        } else {
            mTvMsgNum.setVisibility(View.GONE);
        }
    }

}
