/*
 * Runs the three payment requests for the pay-method screen. Each goes through the shared API
 * client with a wait dialog and checks that a view is attached both before sending and when the
 * reply arrives. pay fetches WeChat prepay parameters, payZFB fetches an Alipay order string, and
 * payjf pays from the account balance using the given password. Results go back through
 * payMoneyView, and errors are shown as toasts.
 */
package com.fenrevo.visualcelebration.ui.square.payType;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.me.WxEntry;
import com.fenrevo.visualcelebration.ui.mine.payPassword.PayPasswordActivity;
import com.fenrevo.visualcelebration.ui.square.orderSture.failed.OrderDetialFailedActivity;

public class payMoneyPresenter extends BasePresenter<payMoneyView> {


    /**
     * 微信支付
     */
    public void pay(String orderId,String payType) {

        // Nothing is sent when no view is attached.
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).pay(orderId,payType), new ObserverPack<CommonJEntity<WxEntry.ResultBean>>() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull CommonJEntity<WxEntry.ResultBean> model) {
                    if (getView() != null) {
                        // The data may be null; orderSuccess ignores a null result.
                        getView().orderSuccess(model.getData());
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

    /**
     * 积分支付
     */
    public void payjf(String orderId,String payType,String jf) {
        if (getView() != null) {
            // The response is typed as a raw CommonJEntity and its body is never read: reaching
            // onNext alone is treated as a successful payment.
            BaseApi.request(BaseApi.createApi_1(Api.class).payJF(orderId,payType,jf), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull CommonJEntity model) {
                    if (getView() != null) {
                        getView().orderJF();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                        String msg=e.getMessage();
                        // Every error is toasted first. A message containing "设置", such as the
                        // screen's own "请先设置支付密码" prompt, is taken to mean no pay password and
                        // opens the password screen. Any other message, including a null or empty
                        // one, opens the failure screen. Both screens are started from mContext.
                        if (!TextUtils.isEmpty(msg)&&msg.contains("设置")){
                            mContext.startActivity(new Intent(mContext, PayPasswordActivity.class));
                        }else {
                            mContext.startActivity(new Intent(mContext, OrderDetialFailedActivity.class));

                        }

                    }
                }
            }, DialogUtils.getWait(mContext));
        }
    }

    /**
     * 阿里支付
     */
    public void payZFB(String orderId,String payType) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).payZFB(orderId,payType), new ObserverPack<CommonJEntity<String>>() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull CommonJEntity<String> model) {
                    if (getView() != null) {
                        // A null order string gets a toast here. An empty one passes this check
                        // and is then dropped by orderZfb.
                        if (model.getData()!=null) {
                            getView().orderZfb(model.getData());
                        }else{
                            XToastUtil.showToast("暂无信息");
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
    }

}
