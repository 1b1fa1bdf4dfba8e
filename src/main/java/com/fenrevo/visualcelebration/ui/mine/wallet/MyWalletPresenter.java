/*
 * Fetches wallet data for MyWalletView: myMoney loads the balance map and moneyList loads one page
 * of wallet records, each through BaseApi.request with an ObserverPack callback. Both return at
 * once when no view is attached. Each callback checks the view again, because the view may have
 * been detached while the request was in flight. Errors are shown as a toast of the exception
 * message.
 */
package com.fenrevo.visualcelebration.ui.mine.wallet;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.squre.MyWalletEntry;

import java.util.HashMap;

public class MyWalletPresenter extends BasePresenter<MyWalletView> {

    public void myMoney()
    {
        if(getView()==null)
            return;
        BaseApi.request(BaseApi.createApi_1(Api.class).myMoney(),new ObserverPack<CommonJEntity<HashMap<String, Object>>>(){

            @Override
            public void onNext(CommonJEntity<HashMap<String, Object>> t) {
                if (getView() == null)
                    return;
                getView().setMyMoney(t.getData());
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
     * 获取钱包明细列表
     */
    public void moneyList(String pageNo, String model, String startTime, String endTime)
    {
        if(getView()==null)
            return;
        // Page size is fixed at 20, while pageNo, model and the time range are passed through
        // unchanged, so the caller keeps track of paging.
        BaseApi.request(BaseApi.createApi_1(Api.class).moneyList(pageNo, "20", model,startTime,endTime),new ObserverPack<CommonJEntity<MyWalletEntry>>(){

            @Override
            public void onNext(CommonJEntity<MyWalletEntry> t) {
                if(getView()==null)
                    return;
                // A response with no data is dropped without notice, so the view is not told about
                // an empty page.
                if (t.getData()!=null){
                    getView().walletList(t.getData());
                }

            }

            @Override
            public void onError(Throwable e) {
                if (getView()==null)
                    return;
                XToastUtil.showToast(e.getMessage());
            }
        });
    }
}
