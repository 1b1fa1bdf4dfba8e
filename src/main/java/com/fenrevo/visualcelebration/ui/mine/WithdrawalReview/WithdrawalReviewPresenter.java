/*
 * Presenter for the withdrawal/recharge result page, adding nothing to BasePresenter.
 */
package com.fenrevo.visualcelebration.ui.mine.WithdrawalReview;

import com.elvatra.mvpframework.activity.base.BasePresenter;

public class WithdrawalReviewPresenter extends BasePresenter<WithdrawalReviewView> {

    public WithdrawalReviewPresenter() {
    }
}
