/*
 * View contract for MyLifeListActivity; it adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.mylifelist;

import com.elvatra.mvpframework.view.IBaseView;

public interface MyLifeListView extends IBaseView {
}
