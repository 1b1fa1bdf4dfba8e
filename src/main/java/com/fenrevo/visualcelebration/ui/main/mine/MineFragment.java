/*
 * Shows the personal center screen: initView binds the header, shortcut texts and menu rows and
 * routes their clicks to onClick, and initData fills each row's icon and label. Every onResume
 * asks MinePresenter for the user profile and the authentication state, which come back through
 * setUserInfo and setAuthenticationStatus. The cached authentication state then decides whether
 * the live and service rows open their screens or only show a toast, so those rows depend on the
 * latest response having arrived. Most other clicks simply start the matching activity.
 */
package com.fenrevo.visualcelebration.ui.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseV4Fragment;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;
import com.fenrevo.visualcelebration.myView.MyRelayoutView;
import com.fenrevo.visualcelebration.ui.dynamic.myJchdList.MyJchdListActivity;
import com.fenrevo.visualcelebration.ui.live.liveManager.LiveManagerActivity;
import com.fenrevo.visualcelebration.ui.login.LoginChooseActivity;
import com.fenrevo.visualcelebration.ui.mine.Care.CareActivity;
import com.fenrevo.visualcelebration.ui.mine.adress.adreeList.AdressListActivity;
import com.fenrevo.visualcelebration.ui.mine.calculus.CalculusActivity;
import com.fenrevo.visualcelebration.ui.mine.collect.MyCollectActivity;
import com.fenrevo.visualcelebration.ui.mine.helpCenter.helpCenter.HelpCenterActivity2;
import com.fenrevo.visualcelebration.ui.mine.myPersonMsg.MyPersonMsgActivity;
import com.fenrevo.visualcelebration.ui.mine.myPingjia.MyPingJiasActivity;
import com.fenrevo.visualcelebration.ui.mine.set.SetActivity;
import com.fenrevo.visualcelebration.ui.mine.wallet.MyWalletActivity;
import com.fenrevo.visualcelebration.ui.mine.yuyue.yuyueCenter.YuYueActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.AuthenticationMainActivity;
import com.fenrevo.visualcelebration.ui.my.myOrderList.MyOrderListActivity;

/**
 * 个人中心
 */
@YContentView(R.layout.mine_fragment)
public class MineFragment extends BaseV4Fragment<MinePresenter> implements MineView, View.OnClickListener {

    /**
     * Takes no arguments and puts nothing in a Bundle; the screen gets all its data from the
     * presenter once it is resumed.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    protected ImageView picHead;
    protected TextView tvName;
    protected TextView tvMoneypakg;
    protected TextView tvJf;
    protected TextView tvCollect;
    protected TextView tvOrder;
    protected MyRelayoutView relatServer;
    protected MyRelayoutView relatAddr;
    protected MyRelayoutView relatPingjia;
    protected MyRelayoutView relatYy;
    protected MyRelayoutView relatRz;
    protected MyRelayoutView relatZb;
    protected MyRelayoutView relatHelp;
    protected MyRelayoutView relatLoginout;
    protected TextView tv_rz_state;
    protected MyRelayoutView relatCare;
    protected MyRelayoutView relat_myActivity;

    /**
     * Last authentication state delivered by the presenter, null until the first response arrives;
     * onClick reads it to gate the live and service rows.
     */
    private AuthenticationStateEntity authenticationStateEntity;

    /**
     * Supplies the presenter that BaseV4Fragment exposes as mPresenter, which onResume and onClick
     * call.
     */
    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Every clickable view shares this fragment as its listener, so onClick tells them apart
        // by view id; a view bound here without setOnClickListener never reaches onClick.
        picHead = view.findViewById(R.id.pic_head);
        picHead.setOnClickListener(this);
        tvMoneypakg = view.findViewById(R.id.tv_moneypakg);
        tvMoneypakg.setOnClickListener(this);
        tvJf = view.findViewById(R.id.tv_jf);
        tvJf.setOnClickListener(this);
        tvCollect = view.findViewById(R.id.tv_collect);
        tvCollect.setOnClickListener(this);
        tvOrder = view.findViewById(R.id.tv_order);
        tvOrder.setOnClickListener(this);
        relatYy = view.findViewById(R.id.relat_yy);
        relatYy.setOnClickListener(this);
        relatRz = view.findViewById(R.id.relat_rz);
        relatRz.setOnClickListener(this);
        relatZb = view.findViewById(R.id.relat_zb);
        relatZb.setOnClickListener(this);
        relatServer = view.findViewById(R.id.relat_server);
        relatServer.setOnClickListener(this);
        relatAddr = view.findViewById(R.id.relat_addr);
        relatAddr.setOnClickListener(this);
        relatHelp = view.findViewById(R.id.relat_help);
        relatHelp.setOnClickListener(this);
        relatLoginout = view.findViewById(R.id.relat_loginout);
        relatLoginout.setOnClickListener(this);
        // The name text is display-only; setUserInfo fills it.
        tvName = view.findViewById(R.id.tv_name);
        relatCare = view.findViewById(R.id.relat_care);
        relatCare.setOnClickListener(this);
        relatPingjia = view.findViewById(R.id.relat_pingjia);
        relatPingjia.setOnClickListener(this);
        relat_myActivity = view.findViewById(R.id.relat_myActivity);
        relat_myActivity.setOnClickListener(this);
        // Display-only label for the authentication summary written by setAuthenticationStatus.
        tv_rz_state = view.findViewById(R.id.tv_rz_state);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Rows get their icon and text here rather than in the layout, so a new MyRelayoutView row
        // needs both an entry here and a click case in onClick.
        relatYy.setImageResource(R.mipmap.ic_my1);
        relatYy.setText("预约中心");
        relatAddr.setImageResource(R.mipmap.ic_my6);
        relatAddr.setText("地址管理");
        relatRz.setImageResource(R.mipmap.ic_my2);
        relatRz.setText("认证中心");
        relatZb.setImageResource(R.mipmap.ic_my3);
        relatZb.setText("直播管理");
        relatServer.setImageResource(R.mipmap.ic_my5);
        relatServer.setText("服务管理");
        // The service row is the only one given isShowLine(false).
        relatServer.isShowLine(false);
        relatPingjia.setImageResource(R.mipmap.bg_pinglun);
        relatPingjia.setText("我的评价");
        relatHelp.setImageResource(R.mipmap.ic_my7);
        relatHelp.setText("帮助中心");
        relatHelp.setImageResource(R.mipmap.ic_my7);
        relatCare.setText("我的关注");
        relatCare.setImageResource(R.mipmap.bag_care);
        relatLoginout.setImageResource(R.mipmap.bg_setting);
        relatLoginout.setText("设置");
        relat_myActivity.setImageResource(R.mipmap.bg_wdhd);
        relat_myActivity.setText("我的活动");
    }

    @Override
    public void onClick(View view) {
        // Each case starts one screen; only the live, service and avatar cases check state first.
        switch (view.getId()) {
            case R.id.tv_moneypakg:// 钱包
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.tv_jf:// 积分
                startActivity(new Intent(getActivity(), CalculusActivity.class));
                break;
            case R.id.tv_collect:// 收藏
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.tv_order:// 订单
                startActivity(new Intent(getActivity(), MyOrderListActivity.class));
                break;
            case R.id.relat_yy:// 预约
                startActivity(new Intent(getActivity(), YuYueActivity.class));
                break;
            case R.id.relat_addr:// 地址
                startActivity(new Intent(getActivity(), AdressListActivity.class));
                break;
            case R.id.relat_help:// 帮助
                startActivity(new Intent(getActivity(), HelpCenterActivity2.class));
                break;
            case R.id.relat_care:// 我的关注
                startActivity(new Intent(getActivity(), CareActivity.class));
                break;
            case R.id.relat_zb:// 直播
                // Null means no authentication response has been stored yet, for example after a
                // tap right after onResume before the request returns, so the user is told to log
                // in again instead of being routed.
                if (authenticationStateEntity == null) {
                    XToastUtil.showToast("数据错误,请重新登录");
                    return;
                }
                // Only the exact string "2" in the anchor field opens live management; "1", null
                // or any other value shows the not-certified toast.
                if (TextUtils.equals("2", authenticationStateEntity.getAnchor())) {// 主播认证
                    startActivity(new Intent(getActivity(), LiveManagerActivity.class));
                } else {
                    XToastUtil.showToast("未认证主播");
                }
                break;
            case R.id.relat_server:// 服务
                if (authenticationStateEntity == null) {
                    XToastUtil.showToast("数据错误,请重新登录");
                    return;
                }
                // Passing the store check is not enough: jumpCheckMyServer makes a second request
                // and opens service management only if that reply's status is "1".
                if (TextUtils.equals("2", authenticationStateEntity.getStore())) {// 是否认证入驻
                    mPresenter.jumpCheckMyServer();
                } else {
                    XToastUtil.showToast("未认证入驻");
                }
                break;
            case R.id.relat_rz:// 认证
                startActivity(new Intent(getActivity(), AuthenticationMainActivity.class));
                break;
            case R.id.relat_myActivity:// 我的活动
                startActivity(new Intent(mContext, MyJchdListActivity.class));
                break;
            case R.id.relat_loginout:// 设置
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.relat_pingjia:// 我的评价
                startActivity(new Intent(getActivity(), MyPingJiasActivity.class));
                break;
            case R.id.pic_head:// 头像
                // The avatar opens the profile editor when logged in, otherwise the login chooser.
                if (X.user().isLogin()) {
                    startActivity(new Intent(getActivity(), MyPersonMsgActivity.class));
                } else {
                   startActivity(new Intent(getActivity(), LoginChooseActivity.class));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Both requests rerun on every resume, so returning from settings, authentication or
        // profile screens refreshes the header and the cached state; the two replies can arrive in
        // either order.
        super.onResume();
        mPresenter.getUserInfo();
        mPresenter.getAuthenticationStatus();
    }

    @Override
    public void setUserInfo(UserInfoEntity data) {
        // A null payload leaves the header as it was; a non-null one is also stored globally
        // through X.user() before the avatar and name are drawn.
        if (data != null) {
            X.user().setUserInfo(data);
            X.image().loadCircleImage(data.getHeadImg(), picHead, R.mipmap.default_head);
            // An empty or null nickname shows a placeholder text instead of a blank name.
            tvName.setText(TextUtils.isEmpty(data.getNickname()) ? "暂未设置" : data.getNickname());
        }
    }

    @Override
    public void setAuthenticationStatus(AuthenticationStateEntity data) {
        // Stored before the null check, so a null payload clears the cached state and makes the
        // live and service rows show the error toast, while the label keeps its previous text.
        authenticationStateEntity = data;
        if (data != null) {
            // Checks run in a fixed priority, anchor, official, store, then real-name, and the
            // first field equal to "2" wins; for example anchor "1", official "2", store "2" shows
            // the official label.
            if (TextUtils.equals("2", data.getAnchor())) {
                tv_rz_state.setText("已主播认证");
            } else if (TextUtils.equals("2", data.getOfficial())) {
                tv_rz_state.setText("已官方认证");
            } else if (TextUtils.equals("2", data.getStore())) {
                tv_rz_state.setText("已入驻认证");
            } else if (TextUtils.equals("2", data.getReal())) {
                tv_rz_state.setText("已实名认证");
            } else {
                tv_rz_state.setText("未认证");
            }
        }
    }
}
