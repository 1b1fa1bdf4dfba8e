/*
 * Marker view contract for the publish screen, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishYummy;

import com.elvatra.mvpframework.view.IBaseView;

public interface PublishYummyView extends IBaseView {
}
