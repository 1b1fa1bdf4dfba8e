/*
 * Loads one order's details and its latest shipping update over the network, and hands the results
 * to the bound MyOrderDetailsView or straight into the TextViews the caller passes in. Each method
 * sends a request through BaseApi.request with an ObserverPack callback and a wait dialog from
 * DialogUtils.getWait. The callbacks check getView() again before touching the UI, because the
 * view can be detached while the request is still running.
 */
package com.fenrevo.visualcelebration.ui.my.myOrderDetails;

import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.YStringUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.ui.my.showLogistics.HighGoalActivity;
import com.fenrevo.visualcelebration.ui.my.showLogistics.holder.HighGoalEntity;

import java.util.List;

public class MyOrderDetailsPresenter extends BasePresenter<MyOrderDetailsView> {

    /**
     * 订单详情
     * @param id
     */
    public void getOrderDetails(String id) {
        // Returns before sending anything when no view is attached, so no request is made whose
        // result could never be shown.
        if (getView() == null) return;
        BaseApi.request(BaseApi.createApi_1(Api.class).orderDetail(id)
                , new ObserverPack<CommonJEntity<OrderPayEntry>>() {
                    @Override
                    public void onNext(CommonJEntity<OrderPayEntry> entity) {
                        // The unwrapped OrderPayEntry goes to the view as it is, so a response
                        // without data reaches setOrderDetails as whatever entity.getData()
                        // returns.
                        if (getView() != null)
                            getView().setOrderDetails(entity.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error's own message is shown as a toast, and the screen keeps
                        // whatever it already showed.
                        if (getView() != null)
                            XToastUtil.showToast(e.getMessage());
                    }
                }, DialogUtils.getWait(mContext));

    }

    /**
     * The caller supplies the two TextViews to fill. The shipping carrier code and tracking number
     * both come from the order entry passed in.
     */
    public void setWuliuInfo(OrderPayEntry data, TextView tv_wuliu_info, TextView tv_wuliu_time) {
        BaseApi.request(BaseApi.createApi_1(Api.class).wuliu(data.getSendCode(), data.getSendNo())
                , new ObserverPack<CommonJEntity<String>>() {
                    @Override
                    public void onNext(CommonJEntity<String> entity) {
                        if (getView() != null) {
                            // HighGoalActivity.getHighGoal turns the response string into a list
                            // of tracking entries. Only the first entry is shown.
                            List<HighGoalEntity.DataBean> highGoal = HighGoalActivity.getHighGoal(entity.getData());
                            // An empty or missing list leaves both TextViews unchanged.
                            if (!EmptyUtils.isEmpty(highGoal)) {
                                HighGoalEntity.DataBean map =
                                        highGoal.get(0);
                                tv_wuliu_info.setText( map.getContext());
                                // The time text comes from YStringUtils.getReplaceNullStr, given
                                // the entry's time and then its ftime.
                                tv_wuliu_time.setText(YStringUtils.getReplaceNullStr
                                        (map.getTime(),map.getFtime()));
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {

                        }
                    }
                }, DialogUtils.getWait(mContext));
    }
}
