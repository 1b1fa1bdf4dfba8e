/*
 * Callbacks the presenter uses to push sign-in, reward and user info results into the coin screen.
 */
package com.fenrevo.visualcelebration.ui.mine.calculus;

import android.widget.TextView;

import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.model.QianDaoEntry;
import com.fenrevo.visualcelebration.model.me.JiFenEntry;

import java.util.List;

public interface CalculusView extends IBaseView {
    void refersh();

    void getSigns(QianDaoEntry data);

    void getRecive(List<JiFenEntry> data);

    void sign();

    /**
     * Called after a reward is claimed, with the claimed entry.
     */
    void sign2(TextView tvGet,JiFenEntry itemData);
}
