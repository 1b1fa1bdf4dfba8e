/*
 * Recharges the wallet in steps that hit each check in turn: no pay method, an empty amount, zero,
 * a lone dot and a failed WeChat launch. An Alipay order then lands on the failed result screen.
 * The test settles the payments afterwards and refreshes the wallet to see the balance grow.
 */
package com.fenrevo.visualcelebration.ui.mine.pay;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.mine.MineTestCase;
import com.fenrevo.visualcelebration.ui.mine.WithdrawalReview.WithdrawalReviewActivity;
import com.fenrevo.visualcelebration.ui.mine.wallet.MyWalletActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Recharge the wallet; the pay provider's stand-in answers unpaid, the provider (stub hook) completes it. */
public class ChongZhiTest extends MineTestCase {

    @Test
    public void rechargesThroughAlipayAndTheBalanceShowsTheTopUp() {
        String phone = newUser().getPhone();
        openMine();
        MyWalletActivity wallet = tap(R.id.tv_moneypakg, MyWalletActivity.class);
        waitFor("the balance", () -> "0.00".equals(text(wallet, R.id.tv_money)));
        click(wallet, R.id.tv_cz);
        ChongZhiActivity pay = next(wallet, ChongZhiActivity.class);
        type(pay, R.id.edit_money, "30");
        click(pay, R.id.tv_ok);
        waitForToast("请选择支付方式");
        click(pay, R.id.relat_zfbpay);
        // Alipay is picked first so that the amount checks run, and an empty field then gives
        // 请输入充值金额.
        type(pay, R.id.edit_money, "");
        click(pay, R.id.tv_ok);
        waitForToast("请输入充值金额");
        type(pay, R.id.edit_money, "0");
        click(pay, R.id.tv_ok);
        waitForToast("金额必须大于0");
        // A lone dot is refused in the same way as zero.
        type(pay, R.id.edit_money, ".");
        click(pay, R.id.tv_ok);
        waitForToast("金额必须大于0");
        click(pay, R.id.relat_wxpay);
        type(pay, R.id.edit_money, "30");
        click(pay, R.id.tv_ok);
        waitForToast("发起微信支付失败");
        click(pay, R.id.relat_zfbpay);
        click(pay, R.id.tv_ok);
        WithdrawalReviewActivity result = next(pay, WithdrawalReviewActivity.class);
        // Before the payments are settled, the result screen reads 充值失败.
        assertEquals("充值失败", text(result, R.id.tv_failed));

        // Two settled payments of 30 make the 60.00 the wallet must show. The order made before
        // the WeChat launch failed therefore counts alongside the Alipay one.
        assertEquals(2, payAll(phone));
        ((SmartRefreshLayout) wallet.findViewById(R.id.srl_attention)).autoRefresh();
        waitFor("the top-up", () -> "60.00".equals(text(wallet, R.id.tv_money)));
    }
}
