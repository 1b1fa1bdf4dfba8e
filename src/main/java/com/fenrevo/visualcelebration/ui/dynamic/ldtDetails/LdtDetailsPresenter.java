/*
 * Forwards like and collect toggles to DynamicStateUtils together with the current state. When the
 * callback runs, it tells the view to flip its own flag and count. Both methods return early when
 * no view is attached.
 */
package com.fenrevo.visualcelebration.ui.dynamic.ldtDetails;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.renvaren.base.utils.listener.RunnablePack;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

public class LdtDetailsPresenter extends BasePresenter<LdtDetailsView> {

    public void dianZhan(String id, boolean isDianZhan) {
        if (getView() == null) {
            return;
        }
        DynamicStateUtils.dianZhanDynamic(mContext, id, isDianZhan, new RunnablePack(mContext) {
            @Override
            public void work() {
                // getView() is read again inside the callback, after the request, without a null
                // check.
                getView().setDianzhan();
            }
        });
    }

    public void shouCang(String id, boolean isShouCang) {
        if (getView() == null) {
            return;
        }
        DynamicStateUtils.shouCangDynamic(mContext, id, isShouCang, new RunnablePack(mContext) {
            @Override
            public void work() {
                getView().setShouCang();
            }
        });
    }
}
