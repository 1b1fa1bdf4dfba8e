/*
 * Callback contract through which the presenter hands the loaded top-level categories to the
 * screen.
 */
package com.fenrevo.visualcelebration.ui.square.ClassificationGoods;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.squre.GoodTypeEntry;

import java.util.List;

public interface ClassificationGoodsView extends IBaseView {
    public void successList(List<GoodTypeEntry> data);


}
