/*
 * Presenter for the followed-articles page; it adds nothing to the base presenter.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.attention;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class DynamicAttentionPresenter extends BasePresenter<DynamicAttentionView> {
}
