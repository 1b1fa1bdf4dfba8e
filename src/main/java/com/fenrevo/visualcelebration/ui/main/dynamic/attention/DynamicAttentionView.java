/*
 * View contract for the followed-articles page, with no methods beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.attention;

import com.elvatra.mvpframework.view.IBaseView;

public interface DynamicAttentionView extends IBaseView {



}
