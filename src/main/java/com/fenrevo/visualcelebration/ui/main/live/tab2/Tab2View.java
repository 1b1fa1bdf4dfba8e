/*
 * View contract for the second live tab, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.main.live.tab2;

import com.elvatra.mvpframework.view.IBaseView;

public interface Tab2View extends IBaseView {


}
