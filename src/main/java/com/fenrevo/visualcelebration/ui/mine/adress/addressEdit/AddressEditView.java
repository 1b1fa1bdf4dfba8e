/*
 * View callbacks: area records arrive through getAddList, and editSuccess reports a saved edit.
 */
package com.fenrevo.visualcelebration.ui.mine.adress.addressEdit;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.squre.CityBean;

import java.util.List;

public interface AddressEditView extends IBaseView {
    void getAddList(List<CityBean.ResultBean.RecordsBean> cityBean);
    void editSuccess();
}
