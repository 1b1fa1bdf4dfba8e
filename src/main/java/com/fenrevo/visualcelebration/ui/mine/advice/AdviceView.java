/*
 * Adds nothing to IBaseView; the presenter finishes the activity itself.
 */
package com.fenrevo.visualcelebration.ui.mine.advice;

import com.elvatra.mvpframework.view.IBaseView;

public interface AdviceView extends IBaseView {
}
