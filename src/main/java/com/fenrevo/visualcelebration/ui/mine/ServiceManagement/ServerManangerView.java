/*
 * Marker view contract for the service list screen, declaring nothing beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.mine.ServiceManagement;

import com.elvatra.mvpframework.view.IBaseView;

public interface ServerManangerView extends IBaseView {
}
