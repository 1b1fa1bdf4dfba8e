/*
 * View contract through which the presenter delivers the loaded help entries, which the activity
 * then groups.
 */
package com.fenrevo.visualcelebration.ui.mine.helpCenter.helpCenter;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.me.HelpCenterEntry;

import java.util.List;

/**
 * 帮助中心
 *
 */
public interface HelpCenterView extends IBaseView {
    void success(List<HelpCenterEntry> helpCenterEntries);
}
