/*
 * Callbacks the presenter uses to report a loaded article and successful follow, unfollow, praise
 * and unpraise requests to the detail screen.
 */
package com.fenrevo.visualcelebration.ui.square.goodChiZui.detial;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;

public interface GoodChiZuiDetialView extends IBaseView {
    /**
     * 详情获取成功
     */
    void DetialSuccess(ArticleEntity data);

    void CareSuccess();
    void OutCareSuccess();
    void dzsuccess();
    void Outdzsuccess();

}
