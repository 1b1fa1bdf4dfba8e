/*
 * Callback the presenter uses after a successful attention toggle.
 */
package com.fenrevo.visualcelebration.ui.live.liveLatelyPlay;

import com.elvatra.mvpframework.view.IBaseView;

public interface LiveLatelyPlayView extends IBaseView{

    void setDoAttention();
}
