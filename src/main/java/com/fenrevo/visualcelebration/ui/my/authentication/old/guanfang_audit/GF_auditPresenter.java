/*
 * Presenter for GF_auditCenterView, with no behaviour beyond BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.old.guanfang_audit;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class GF_auditPresenter extends BasePresenter<GF_auditCenterView> {


}
