/*
 * View contract for the collection screen, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.mine.collect;

import com.elvatra.mvpframework.view.IBaseView;

public interface MyCollectView extends IBaseView {

}
