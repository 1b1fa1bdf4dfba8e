/*
 * Callbacks for the ID card step: success after the full submit, and idcardSuccess with the
 * recognition results for the front photo.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.realName.step2;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.me.VerfiyEntry;
import com.fenrevo.visualcelebration.model.squre.idCardEntry;

public interface RealNameInputCardView extends IBaseView {

  void success(VerfiyEntry entry);

  void idcardSuccess(idCardEntry entry);
}
