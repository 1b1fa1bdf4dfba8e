/*
 * Callbacks ChangePhonePresenter invokes after successful code and change requests.
 */
package com.fenrevo.visualcelebration.ui.mine.changephone;

import com.elvatra.mvpframework.view.IBaseView;

public interface ChangePhoneView extends IBaseView {

    void changePhone();

    void getCodeSuccess();
}
