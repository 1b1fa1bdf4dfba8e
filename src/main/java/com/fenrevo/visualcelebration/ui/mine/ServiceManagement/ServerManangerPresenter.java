/*
 * Empty presenter for the service list screen, adding nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.mine.ServiceManagement;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class ServerManangerPresenter extends BasePresenter<ServerManangerView> {
}
