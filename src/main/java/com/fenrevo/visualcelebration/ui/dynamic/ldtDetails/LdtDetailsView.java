/*
 * Callbacks the presenter makes after a like or collect toggle.
 */
package com.fenrevo.visualcelebration.ui.dynamic.ldtDetails;

import com.elvatra.mvpframework.view.IBaseView;

public interface LdtDetailsView extends IBaseView {

    void setDianzhan();

    void setShouCang();
}
