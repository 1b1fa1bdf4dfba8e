/*
 * View contract for RuZhuResultCertificationPresenter, with nothing beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.old.ruzhu.result;

import com.elvatra.mvpframework.view.IBaseView;

public interface RuZhuResultCertificationView extends IBaseView {


}
