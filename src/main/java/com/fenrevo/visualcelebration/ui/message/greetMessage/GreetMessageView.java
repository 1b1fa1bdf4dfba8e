/*
 * Marker view interface; GreetMessageActivity implements it, adding nothing to IBaseView.
 */
package com.fenrevo.visualcelebration.ui.message.greetMessage;

import com.elvatra.mvpframework.view.IBaseView;

public interface GreetMessageView extends IBaseView {

}
