/*
 * Callbacks from the presenter: addSuccess after saving, getAddList with the fetched flat area
 * records.
 */
package com.fenrevo.visualcelebration.ui.mine.adress.adressSelect;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.squre.CityBean;

import java.util.List;

public interface AddressView extends IBaseView {

    void addSuccess();
    void getAddList(List<CityBean.ResultBean.RecordsBean> data);
}
