/*
 * Single callback the refund presenter invokes after a request succeeds.
 */
package com.fenrevo.visualcelebration.ui.my.editReturnOrderNumber;

import com.elvatra.mvpframework.view.IBaseView;

public interface EditReturnOrderView extends IBaseView {
    void success();
}
