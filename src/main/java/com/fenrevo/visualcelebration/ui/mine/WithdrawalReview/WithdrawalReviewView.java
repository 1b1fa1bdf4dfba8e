/*
 * View contract for the result page with no methods beyond IBaseView.
 */
package com.fenrevo.visualcelebration.ui.mine.WithdrawalReview;

import com.elvatra.mvpframework.view.IBaseView;

public interface WithdrawalReviewView extends IBaseView {
}
