/*
 * View contract for the enrollment screen; it adds nothing beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.dynamic.jchdEnroll;

import com.elvatra.mvpframework.view.IBaseView;

public interface JchdEnrollView extends IBaseView {

}
