/*
 * The callback the search presenter uses to hand one page of goods records to the screen.
 */
package com.fenrevo.visualcelebration.ui.square.squreSearch;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.ui.square.squreSearch.holder.bean;

import java.util.List;

public interface SqureSearchView extends IBaseView {
    void success(List<bean.ResultBean.GoodsBean.RecordsBean> records);
}
