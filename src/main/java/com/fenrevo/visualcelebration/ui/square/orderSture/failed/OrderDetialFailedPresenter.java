/*
 * Places an order for the failure screen. order() sends money, gold, freight, the mailManId and
 * addressId plus a constant "0" through the shared API client while a wait dialog shows. On
 * success it toasts the server message and passes the data and response code to the view; on error
 * it toasts the exception message.
 */
package com.fenrevo.visualcelebration.ui.square.orderSture.failed;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;

public class OrderDetialFailedPresenter extends BasePresenter<OrderDetialFailedView> {

    /**
     * 提交订单
     */
    public void order(String money, String gold, String freight, String mailManId, String addressId) {

        if (getView()!=null) {
            // Arguments reach Api.order in the reverse of this method's parameter order
            // (mailManId, addressId, freight, gold, money), so keep both lists in step when
            // changing either.
            BaseApi.request(BaseApi.createApi_1(Api.class).order(mailManId, addressId, freight, gold, money, "0"), new ObserverPack<CommonJEntity<OrderPayEntry>>() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull CommonJEntity<OrderPayEntry> model) {
                    if (getView() != null) {
                        XToastUtil.showToast(model.getMessage());
                        // The response code is handed over as the type argument.
                        getView().orderSuccess(model.getData(), model.getCode());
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
