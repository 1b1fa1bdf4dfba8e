/*
 * Fetches one page of square search results, 20 records per page, for the search screen and passes
 * the goods records back to its view. The request is made only while a view is attached and runs
 * with a wait dialog. The reply checks the view again before using it.
 */
package com.fenrevo.visualcelebration.ui.square.squreSearch;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.ui.square.squreSearch.holder.bean;

public class SqureSearchPresenter extends BasePresenter<SqureSearchView> {

    public void searchList(String keyword,String pageNo){
        if (getView()!=null){
            BaseApi.request(BaseApi.createApi_1(Api.class).squareSearch(pageNo, "20", keyword,null,null), new ObserverPack<bean>() {


                @Override
                public void onNext(bean bsse) {
                    if (getView()!=null){
                        // Records reach the view only when the code equals REQUEST_OK and both
                        // result and goods are present; otherwise the reply is dropped and success
                        // is not called.
                        if (bsse.getCode()==BaseApi.REQUEST_OK){
                            if (bsse.getResult()!=null && bsse.getResult().getGoods()!=null){
                                getView().success(bsse.getResult().getGoods().getRecords());
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView()!=null){
                        // Failures show only the throwable's message as a toast, and the view gets
                        // no callback.
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            }, DialogUtils.getWait(mContext));
        }
    }
}
