/*
 * Lets the presenter ask the fragment to redraw its follow state.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePlay.tab1;

import com.elvatra.mvpframework.view.IBaseView;

public interface Tab1View extends IBaseView{

    public void setDoAttention();
}
