/*
 * Presenter for the deposit payment screen. Each public method checks its input, sends one request
 * through BaseApi with a wait dialog, and passes the result to the attached ShopAuthPayView.
 * payStore and payStore2 share the same amount checks and differ in endpoint and in what they do
 * with the response: the first launches the Alipay SDK itself, the second passes WeChat prepay
 * fields back to the view. getStoreRzMoney supplies the prefilled amount. Every callback re-checks
 * getView() because the view may be gone when the response arrives.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.shop.step2;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.loginSharePay.PayUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.me.VerfiyEntry;
import com.fenrevo.visualcelebration.model.me.WxEntry;
import com.renvaren.base.utils.NumberUtils;

import java.util.HashMap;

/**
 * 商家认证支付
 */
public class ShopAuthPayPresenter extends BasePresenter<ShopAuthPayView> {


    /**
     * Submits the amount to myStore and calls the view's success() on any response that reaches
     * onNext, using the same validation as payStore.
     */
    public void myAnchor(String money) {
        // An empty string is rejected before any parsing.
        if(TextUtils.isEmpty(money)){
            XToastUtil.showToast("请输入保证金");
            return;
        }
        // The parsed value must be above 0, so "0" or "-1" shows a toast and returns without a
        // request.
        if (NumberUtils.getDoubleFromString(money, 0) <= 0) {
            XToastUtil.showToast("金额必须大于0");
            return;
        }
        Api api = BaseApi.createApi_1(Api.class);
        BaseApi.request(api.myStore(money), new ObserverPack<CommonJEntity<VerfiyEntry>>(){
            @Override
            public void onNext(CommonJEntity<VerfiyEntry> value) {
                if (getView() != null) {
                    getView().success();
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

    /**
     * 支付保证金（支付宝）
     */
    public void payStore(String type,String money){
        if(TextUtils.isEmpty(money)){
            XToastUtil.showToast("请输入保证金");
            return;
        }
        if (NumberUtils.getDoubleFromString(money, 0) <= 0) {
            XToastUtil.showToast("金额必须大于0");
            return;
        }

        Api api = BaseApi.createApi_1(Api.class);
        // The type string from the activity ("1" for this row) is sent with the amount, and the
        // response data is used as the order string for the SDK.
        BaseApi.request(api.payStore(type,money), new ObserverPack<CommonJEntity<String>>(){
            @Override
            public void onNext(CommonJEntity<String> value) {
                if (getView() != null) {
                    // The SDK is launched only when the code equals REQUEST_OK and the data is
                    // non-empty; any other response passes without a message.
                    if(value.getCode()==BaseApi.REQUEST_OK){
                        if(!TextUtils.isEmpty(value.getData())){
                            // The SDK call uses mContext, so the view serves here only as the null
                            // check above.
                            PayUtils.aliPay(mContext,value.getData(),true);
                        }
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

    /**
     * 支付保证金（微信）
     */
    public void payStore2(String type,String money){
        if(TextUtils.isEmpty(money)){
            XToastUtil.showToast("请输入保证金");
            return;
        }
        if (NumberUtils.getDoubleFromString(money, 0) <= 0) {
            XToastUtil.showToast("金额必须大于0");
            return;
        }

        Api api = BaseApi.createApi_1(Api.class);
        BaseApi.request(api.payStoreWx(type,money), new ObserverPack<CommonJEntity<WxEntry.ResultBean>>(){
            @Override
            public void onNext(CommonJEntity<WxEntry.ResultBean> value) {
                if (getView() != null) {
                    // Unlike payStore, the response code is not checked; any non-null data is
                    // forwarded to paySuccessWx, which builds the WeChat request.
                    if(value.getData()!=null){
                        getView().paySuccessWx(value.getData());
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

    /**
     * 获取保证金
     */
    public void getStoreRzMoney(){
        // Skips the request entirely when no view is attached, since the result would have nowhere
        // to go.
        if (getView() != null) {
            Api api = BaseApi.createApi_1(Api.class);
            BaseApi.request(api.getStoreRzMoney(), new ObserverPack<CommonJEntity<HashMap<String,Object>>>(){
                @Override
                public void onNext(CommonJEntity<HashMap<String,Object>> value) {
                    if (getView() != null) {
                        // The data may be null or empty; setStoreRzMoney leaves the amount field
                        // unchanged in that case.
                        getView().setStoreRzMoney(value.getData());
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
    }
}
