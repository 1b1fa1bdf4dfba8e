/*
 * View contract for the merged feed; the presenter calls showVideoType with whether video articles
 * exist.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.jrkd;

import com.elvatra.mvpframework.view.IBaseView;

public interface DynamicJrkdView extends IBaseView {

    void showVideoType(boolean show);
}
