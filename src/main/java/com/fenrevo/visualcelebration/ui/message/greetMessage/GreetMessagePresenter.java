/*
 * Empty presenter tying BasePresenter to GreetMessageView for GreetMessageActivity.
 */
package com.fenrevo.visualcelebration.ui.message.greetMessage;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class GreetMessagePresenter extends BasePresenter<GreetMessageView> {


}
