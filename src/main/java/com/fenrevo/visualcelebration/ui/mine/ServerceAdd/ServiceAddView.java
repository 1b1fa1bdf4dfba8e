/*
 * Marker view for the service add and edit presenters; adds no methods.
 */
package com.fenrevo.visualcelebration.ui.mine.ServerceAdd;

import com.elvatra.mvpframework.view.IBaseView;

public interface ServiceAddView extends IBaseView {
}
