/*
 * Presenter base bound to the generic IBaseView, adding no members of its own.
 */
package com.elvatra.mvpframework.presenter;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.view.IBaseView;

public class XBasePresenter extends BasePresenter<IBaseView> {
}
