/*
 * Validates the top-up amount and requests a payment order from the server, with one method per
 * payment type. inMoney passes the returned order string straight to PayUtils.aliPay, while
 * inMoneyWx returns the order object to the view's getSuccessWx. Both show a wait dialog during
 * the request and drop results once the view is detached.
 */
package com.fenrevo.visualcelebration.ui.mine.pay;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.loginSharePay.PayUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.me.WxEntry;
import com.renvaren.base.utils.NumberUtils;

public class ChongZhiPresenter extends BasePresenter<ChongZhiView> {
    public ChongZhiPresenter() {
    }

    // 充值
    public void inMoney(String money,String type){
        // Nothing is sent if the view is already gone. Empty input is checked before parsing so it
        // gets its own message.
        if (getView() != null){
            if (TextUtils.isEmpty(money)){
                XToastUtil.showToast("请输入充值金额");
                return;
            }
            // Non-numeric text such as "." is treated as zero. Zero and
            // negative amounts are rejected with a toast.
            if (NumberUtils.getDoubleFromString(money, 0) <= 0){
                XToastUtil.showToast("金额必须大于0");
                return;
            }
            // The data field is the order string; an empty one means the server gave nothing to
            // pay, which is shown as a toast.
            BaseApi.request(BaseApi.createApi_1(Api.class).inMoney(money,type), new ObserverPack<CommonJEntity<String>>() {
                @Override
                public void onNext(CommonJEntity<String> o) {
                    if (getView() != null){
                        if (!TextUtils.isEmpty(o.getData())){
                            PayUtils.aliPay(mContext,o.getData(),true);
                        }else {
                            XToastUtil.showToast("暂无信息");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors surface only as the throwable's message in a toast.
                    if (getView() != null){
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            }, DialogUtils.getWait(mContext));
        }
    }

    // 微信充值
    public void inMoneyWx(String money,String type){
        if (getView() != null){
            if (TextUtils.isEmpty(money)){
                XToastUtil.showToast("请输入充值金额");
                return;
            }
            // Same amount rule as inMoney: "0.00" and "-5" are both rejected.
            if (NumberUtils.getDoubleFromString(money, 0) <= 0){
                XToastUtil.showToast("金额必须大于0");
                return;
            }
            BaseApi.request(BaseApi.createApi_1(Api.class).inMoneyWx(money,type), new ObserverPack<CommonJEntity<WxEntry.ResultBean>>() {
                @Override
                public void onNext(CommonJEntity<WxEntry.ResultBean> o) {
                    if (getView() != null){
                        // A null data object is reported the same way as inMoney's empty string.
                        if (o.getData() != null){
                            getView().getSuccessWx(o.getData());
                        }else {
                            XToastUtil.showToast("暂无信息");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null){
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            }, DialogUtils.getWait(mContext));
        }
    }
}
