/*
 * View contract for GF_auditPresenter, adding nothing beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.old.guanfang_audit;

import com.elvatra.mvpframework.view.IBaseView;

public interface GF_auditCenterView extends IBaseView {


}
