/*
 * Gives a new user 300 diamonds through an Alipay live recharge, settles it and opens the wallet.
 * The first test checks the empty-field refusals, a 3.60 estimate for 40 diamonds and the 260
 * diamonds left after submitting. The second test raises the diamond rate through a setting hook
 * and expects an estimate above the shown cash to be refused. The second test puts the rate back
 * in finally.
 */
package com.fenrevo.visualcelebration.ui.mine.withdraw;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.main.mine.MineTestCase;
import com.fenrevo.visualcelebration.ui.mine.WithdrawalReview.WithdrawalReviewActivity;
import com.fenrevo.visualcelebration.ui.mine.wallet.MyWalletActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Withdraw diamonds to cash. */
public class WithdrawDepositTest extends MineTestCase {

    /** A new user's wallet showing 300 bought diamonds, worth 30.00. */
    private MyWalletActivity walletWith300Diamonds() {
        UserInfoEntity me = newUser();
        // The wallet is expected to show 300 diamonds as 30.00, which works out to 0.1 per diamond
        // at the default rate.
        BaseApi.createApi_1(Api.class).livePayRechargeAlipay(me.getUid(), "1", "300").blockingFirst();
        assertEquals(1, payAll(me.getPhone()));
        openMine();
        MyWalletActivity wallet = tap(R.id.tv_moneypakg, MyWalletActivity.class);
        waitFor("the withdrawable cash", () -> "30.00".equals(text(wallet, R.id.tv_tcye)));
        return wallet;
    }

    @Test
    public void withdrawsDiamondsForReview() {
        MyWalletActivity wallet = walletWith300Diamonds();
        click(wallet, R.id.tv_tx);
        WithdrawDepositActivity tx = next(wallet, WithdrawDepositActivity.class);
        // The withdraw screen shows the same 30.00 as cash and the plain 300 as the diamond count.
        assertEquals("￥30.00", text(tx, R.id.tv_money));
        assertEquals("钻石数量：300", text(tx, R.id.tv_zsNum));
        click(tx, R.id.tv_ok);
        waitForToast("提现账户不能为空");
        type(tx, R.id.edit_count, "pay@example.com");
        click(tx, R.id.tv_ok);
        waitForToast("请输入钻石数量");
        // Waiting for the rules text that mentions 10% means the estimate is read after the rules
        // have loaded.
        waitFor("the rules", () -> text(tx, R.id.tv_info).contains("10%"));
        type(tx, R.id.edit_money, "40"); // more diamonds than the cash figure, worth 3.60
        // 40 diamonds at 0.1 each make 4.00, and taking off 10% gives 3.60.
        assertEquals("预计可提现：￥3.60", text(tx, R.id.tv_show_money));
        click(tx, R.id.tv_ok);
        WithdrawalReviewActivity review = next(tx, WithdrawalReviewActivity.class);
        assertEquals("提交审核成功请注意查看消息提醒通知", text(review, R.id.tv_sh));
        // 300 less the 40 withdrawn leaves 260, already deducted while the request waits for
        // review.
        assertEquals("260", String.valueOf(BaseApi.createApi_1(Api.class).myMoney().blockingFirst().getData().get("liveIntegral")));
    }

    @Test
    public void refusesAnEstimateAboveTheWithdrawableCash() {
        MyWalletActivity wallet = walletWith300Diamonds();
        Map<String, String> rate = new HashMap<>();
        rate.put("key", "chargeMoney");
        rate.put("value", "2"); // the operator doubles a diamond's worth after the wallet showed its figure
        // The rate changes only after the wallet has shown 30.00, so the withdrawable cap stays at
        // that figure.
        hook("stub/setting", rate);
        try {
            click(wallet, R.id.tv_tx);
            WithdrawDepositActivity tx = next(wallet, WithdrawDepositActivity.class);
            type(tx, R.id.edit_count, "pay@example.com");
            waitFor("the rules", () -> text(tx, R.id.tv_info).contains("10%"));
            type(tx, R.id.edit_money, "200");
            // 200 diamonds at the doubled 0.2 each make 40.00, and taking off 10% gives 36.00,
            // which is above the 30.00 cap.
            assertEquals("预计可提现：￥36.00", text(tx, R.id.tv_show_money));
            click(tx, R.id.tv_ok);
            waitForToast("提现金额不可大于可提现金额");
        } finally {
            // Setting the value back to 1 in finally keeps the doubled rate from carrying into
            // later tests that use the same hook.
            rate.put("value", "1");
            hook("stub/setting", rate);
        }
    }
}
