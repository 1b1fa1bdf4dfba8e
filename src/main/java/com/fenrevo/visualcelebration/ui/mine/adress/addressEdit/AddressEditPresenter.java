/*
 * Sends the address edit and area list requests through BaseApi using the Api interface. Results
 * are delivered to the view only while it is still attached. addressList feeds the records the
 * activity needs for id lookup. addressEdit shows the server message and triggers editSuccess.
 * Request failures show the error message as a toast, and the view gets no callback.
 */
package com.fenrevo.visualcelebration.ui.mine.adress.addressEdit;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.squre.CityBean;

import java.util.List;

public class AddressEditPresenter extends BasePresenter<AddressEditView> {

    public AddressEditPresenter() {
    }

    public void addressEdit(String address, String areaIds, String consignee, String isDefault, String tel, String id) {
        // With no attached view, no request is sent.
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).addressEdit(address, areaIds, consignee, isDefault, tel, id), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity commonJEntity) {
                    // The view may have detached while the request was pending. If still attached,
                    // the server message is toasted and the screen is told to finish.
                    if (getView() != null) {
                        XToastUtil.showToast(commonJEntity.getMessage());
                        getView().editSuccess();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failure only shows a toast, so the edit screen stays open for another try.
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            });


        }
    }
    /**
     * parentId and level go straight into the area query. A null data payload is dropped without
     * any callback, which leaves the activity's lis null.
     */
    public void addressList(String parentId, String level) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).areaList(parentId, level), new ObserverPack<CommonJEntity<List<CityBean.ResultBean.RecordsBean>>>() {
                @Override
                public void onNext(CommonJEntity<List<CityBean.ResultBean.RecordsBean>> commonJEntity) {
                    if (getView() != null) {
                        if (getView() != null) {
                            if (commonJEntity.getData() != null){
                                if (commonJEntity.getData() != null){

                                    getView().getAddList(commonJEntity.getData());
                                }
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
            });


        }
    }
}
