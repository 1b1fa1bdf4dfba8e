/*
 * Sends three refund requests: return tracking details, a goods-return reason and a money-refund
 * reason. Each does nothing without an attached view, toasts and stops when its required text is
 * empty, then calls the Api service. Every response passed to onNext triggers the view's success,
 * and an error shows its message as a toast. EditReturnOrderActivity and
 * EditReturnOrderResonActivity both use this presenter through EditReturnOrderView.
 */
package com.fenrevo.visualcelebration.ui.my.editReturnOrderNumber;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.me.VipEntry;

public class EditReturnOrderPresenter extends BasePresenter<EditReturnOrderView> {
    /**
     * Only refundNo is validated. The caller must make sure returnId and the logistics code and
     * name are set.
     */
    public void refundLogisticsGoods(String returnId, String refundNo, String logisticsCode, String logisticsName) {
        if (getView() != null) {
            // isEmpty is true for null and "". A number of only spaces becomes "" after the
            // activity's trim and is rejected here.
            if (TextUtils.isEmpty(refundNo)) {
                XToastUtil.showToast("请输入退货单号");
                return;
            }
            // The VipEntry payload is never read; reaching onNext alone closes the screen.
            BaseApi.request(BaseApi.createApi_1(Api.class).refundLogisticsGoods(returnId, refundNo, logisticsCode, logisticsName), new ObserverPack<CommonJEntity<VipEntry>>() {
                @Override
                public void onNext(CommonJEntity<VipEntry> response) {
                    // Checked again because the response may arrive after the activity has
                    // detached.
                    if (getView() != null) getView().success();
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            });
        }
    }

    public void sendRefundGoods(String id, String reason) {
        if (getView() != null) {
            // Same empty check as the tracking number. A reason of only spaces, after the caller's
            // trim, is rejected without a request.
            if (TextUtils.isEmpty(reason)) {
                XToastUtil.showToast("请输入退货原因");
                return;
            }
            BaseApi.request(BaseApi.createApi_1(Api.class).sendRefundGoods(id, reason), new ObserverPack<CommonJEntity<VipEntry>>() {
                @Override
                public void onNext(CommonJEntity<VipEntry> response) {
                    if (getView() != null) getView().success();
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Same flow for a refund of a paid order that has not shipped.
     */
    public void sendRefundMoney(String id, String reason) {
        if (getView() != null) {
            if (TextUtils.isEmpty(reason)) {
                XToastUtil.showToast("请输入退款原因");
                return;
            }
            // Differs from sendRefundGoods only in the endpoint and the toast text.
            BaseApi.request(BaseApi.createApi_1(Api.class).sendRefundMoney(id, reason), new ObserverPack<CommonJEntity<VipEntry>>() {
                @Override
                public void onNext(CommonJEntity<VipEntry> response) {
                    if (getView() != null) getView().success();
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            });
        }
    }
}
