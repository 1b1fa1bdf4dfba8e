/*
 * Runs the network requests behind the order-detail screen and reports the results to its view.
 * Each method returns at once when no view is attached, builds its call from Api through
 * BaseApi.createApi_1, and on failure shows the error message as a toast. orderDetail,
 * cancelOrder, acceptGoods and sendOutMoney pass a wait dialog from DialogUtils with the request;
 * returnMoney passes none and first requires a non-empty reason. Successful calls end in
 * orderSuccess, returnMoney, cancelSuccess or accectSuccess on the view.
 */
package com.fenrevo.visualcelebration.ui.mine.myOrderDetails;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.model.me.VipEntry;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsView> {


    /**
     * The activity passes its "id" intent extra here as orderNo.
     */
    public void orderDetail(String orderNo) {
        if (getView() == null) {
            return;
        }
        BaseApi.request(BaseApi.createApi_1(Api.class).orderDetail(orderNo), new ObserverPack<CommonJEntity<OrderPayEntry>>() {

            @Override
            public void onNext(CommonJEntity<OrderPayEntry> commonJEntity) {
                if (getView() != null) {
                    // A response without data shows a toast and leaves the view as it was, so a
                    // reload keeps the previous contents.
                    if (commonJEntity.getData() != null) {


                        getView().orderSuccess(commonJEntity.getData());

                    } else {
                        XToastUtil.showToast("数据有误");
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    XToastUtil.showToast(e.getMessage());
                }
            }
        }, DialogUtils.getWait(mContext));
    }


    //退款
    public void returnMoney(String id, String content) {
        if (getView() == null) {
            return;
        }

        // A null or empty reason shows a prompt toast, and no request is sent.
        if (TextUtils.isEmpty(content)) {
            XToastUtil.showToast("请输入退款原因");
            return;
        }

        BaseApi.request(BaseApi.createApi_1(Api.class).sendRefundMoney(id, content), new ObserverPack<CommonJEntity<VipEntry>>() {
            @Override
            public void onNext(CommonJEntity<VipEntry> s) {
                if (getView() != null) {
                    getView().returnMoney();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    XToastUtil.showToast(e.getMessage());
                }
            }
        });
    }


    public void cancelOrder(String id) {

        if (getView() == null) {
            return;
        }
        // The raw CommonJEntity type is used because only success matters here, and success makes
        // the activity finish.
        BaseApi.request(BaseApi.createApi_1(Api.class).cancelOrder(id), new ObserverPack<CommonJEntity>() {

            @Override
            public void onNext(CommonJEntity commonJEntity) {
                getView().cancelSuccess();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(mContext));
    }


    //确认收货
    public void acceptGoods(String id) {

        if (getView() == null) {
            return;
        }

        BaseApi.request(BaseApi.createApi_1(Api.class).acceptGoods(id), new ObserverPack<CommonJEntity>() {

            @Override
            public void onNext(CommonJEntity commonJEntity) {
                if (getView() != null) {
                    getView().accectSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    XToastUtil.showToast(e.getMessage());
                }
            }
        }, DialogUtils.getWait(mContext));
    }


    public void sendOutMoney(String id) {

        if (getView() == null) {
            return;
        }

        // Success reports through cancelSuccess, the same callback as cancelOrder, so the activity
        // finishes in either case.
        BaseApi.request(BaseApi.createApi_1(Api.class).sendOutMoney(id), new ObserverPack<CommonJEntity>() {

            @Override
            public void onNext(CommonJEntity commonJEntity) {
                getView().cancelSuccess();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(mContext));
    }

}
