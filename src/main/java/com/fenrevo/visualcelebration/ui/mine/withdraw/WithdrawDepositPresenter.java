/*
 * Issues the network requests behind WithdrawDepositActivity: the withdrawal itself, the exchange
 * rules and the withdrawal agreement. Each request is sent with BaseApi.request and an
 * ObserverPack. Each method returns early when no view is attached and checks the view again in
 * its callbacks. withdrawal and getHelp also pass a wait dialog built from mContext, and the
 * agreement is loaded straight into the MyWebViewUtils that the activity passes in.
 */
package com.fenrevo.visualcelebration.ui.mine.withdraw;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.base.utils.webView.MyWebViewUtils;
import com.fenrevo.visualcelebration.Api;

import java.util.HashMap;

public class WithdrawDepositPresenter extends BasePresenter<WithdrawDepositView> {
    /**
     * 钻石提现
     */
    public void withdrawal(String count ,String account,String money)
    {
        if(getView()==null)
            return;
        BaseApi.request(BaseApi.createApi_1(Api.class).withdrawal(count, account,money),new ObserverPack<CommonJEntity>(){

            @Override
            public void onNext(CommonJEntity t) {
                if (getView() == null)
                    return;
                // Any response that reaches onNext counts as success: its message is toasted and
                // its code is passed to txSuccess, which does not read it.
                XToastUtil.showToast(t.getMessage());
                getView().txSuccess(t.getCode());
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null)
                    return;
                // A request error sends the user to the review screen as failed, then shows the
                // toast.
                getView().txFailed();
                XToastUtil.showToast(e.getMessage());

            }
        },DialogUtils.getWait(mContext));
    }
    /**
     * 获取钻石兑换规则
     */
    public void getRules() {
        if(getView()==null)
            return;
        BaseApi.request(BaseApi.createApi_1(Api.class).rules(),new ObserverPack<CommonJEntity<HashMap<String, Object>>>(){

            @Override
            public void onNext(CommonJEntity<HashMap<String, Object>> t) {
                if (getView() == null)
                    return;
                // The raw data map goes to setRules, which derives money per diamond and the fee
                // fraction from it.
                getView().setRules(t.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() == null)
                    return;
                XToastUtil.showToast(e.getMessage());

            }
        });
    }
    /**
     * 提现协议
     */
    public void getHelp(MyWebViewUtils myWebViewUtils)
    {
        if(getView()==null)
            return;
        BaseApi.request(BaseApi.createApi_1(Api.class).getAgreement("8"),new ObserverPack<CommonJEntity<HashMap<String, Object>>>(){

            @Override
            public void onNext(CommonJEntity<HashMap<String, Object>> t) {
                if (getView() == null)
                    return;
                // A response flagged unsuccessful shows its message instead of loading anything.
                if (t.isSuccess()){
                    String title=HashMapUtils.getString(t.getData(),"title");
                    String content=HashMapUtils.getString(t.getData(),"content");
                    //换行处理
                    content=content.replaceAll("\n","</br>");
                    content=content.replaceAll(" ","&nbsp;");

                    myWebViewUtils.loadDataOrUrl(content,null);
                }else {
                    XToastUtil.showToast(t.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() == null)
                    return;
                XToastUtil.showToast(e.getMessage());

            }
        }, DialogUtils.getWait(mContext));
    }

}
