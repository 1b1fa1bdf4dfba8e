/*
 * View contract that lets callers ask the fragment to reload its list.
 */
package com.fenrevo.visualcelebration.ui.mine.calculus.tab1;

import com.elvatra.mvpframework.view.IBaseView;

public interface JFfragView extends IBaseView {

    public void callRefresh();

}
