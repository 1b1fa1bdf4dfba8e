/*
 * Presenter for the article detail screen; it adds nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.dynamic.viewAdminDetails;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class ViewAdminDetailsPresenter extends BasePresenter<ViewAdminDetailsView> {


}
