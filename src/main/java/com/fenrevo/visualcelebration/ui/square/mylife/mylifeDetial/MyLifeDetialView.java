/*
 * Callback the detail presenter uses to hand the fetched service detail to the screen.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial.bean.ServerDetial;

public interface MyLifeDetialView extends IBaseView {
    void successDetial(ServerDetial d);
}
