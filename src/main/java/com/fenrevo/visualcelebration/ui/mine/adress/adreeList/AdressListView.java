/*
 * View contract for the address list, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.mine.adress.adreeList;

import com.elvatra.mvpframework.view.IBaseView;

public interface AdressListView extends IBaseView {

}
