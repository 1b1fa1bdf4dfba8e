/*
 * View contract for the article list; adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.nwwd;

import com.elvatra.mvpframework.view.IBaseView;

public interface DynamicNwwdView extends IBaseView {
}
