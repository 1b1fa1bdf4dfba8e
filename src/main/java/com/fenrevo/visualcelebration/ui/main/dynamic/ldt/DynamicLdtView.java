/*
 * View contract for the "fun" list; it adds nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.ldt;

import com.elvatra.mvpframework.view.IBaseView;

public interface DynamicLdtView extends IBaseView {
}
