/*
 * Contract for the courier company screen; success receives the WuLiuEntry list that the presenter
 * fetched.
 */
package com.fenrevo.visualcelebration.ui.mine.Company;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.me.WuLiuEntry;

import java.util.List;

public interface CompanyView extends IBaseView {
    void success(List<WuLiuEntry> data);
}
