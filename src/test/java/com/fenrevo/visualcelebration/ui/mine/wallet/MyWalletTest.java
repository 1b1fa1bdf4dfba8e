/*
 * Tops up 12.5 through the API and settles it, then checks the wallet's balance, its frozen figure
 * and the record row. It filters the records to withdrawals and back to recharges. It also
 * confirms that both withdraw and frozen refuse for an empty amount.
 */
package com.fenrevo.visualcelebration.ui.mine.wallet;

import android.view.View;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.mine.MineTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Wallet balance and transactions. */
public class MyWalletTest extends MineTestCase {

    @Test
    public void showsTheBalanceAndFiltersTheRecords() {
        String phone = newUser().getPhone();
        BaseApi.createApi_1(Api.class).inMoney("12.5", "1").blockingFirst();
        assertEquals(1, payAll(phone));
        openMine();
        MyWalletActivity wallet = tap(R.id.tv_moneypakg, MyWalletActivity.class);
        // The balance shows two decimals, so 12.5 reads 12.50.
        waitFor("the balance", () -> "12.50".equals(text(wallet, R.id.tv_money)));
        assertEquals("0.00", text(wallet, R.id.tv_dj));
        View list = wallet.findViewById(R.id.rv_attention);
        View row = row(list, "余额充值");
        assertEquals("+12.50", text(row, R.id.tv_money));
        assertEquals("已完成", text(row, R.id.tv_sture).trim());

        click(wallet, R.id.down_type);
        pick("提现");
        // The 提现 filter hides the recharge row, and switching to 充值 brings it back.
        waitFor("the filtered list", () -> textView(list, "余额充值") == null);
        click(wallet, R.id.down_type);
        pick("充值");
        row(list, "余额充值");

        click(wallet, R.id.tv_tx);
        // Withdrawal is refused even with 12.50 in the balance.
        waitForToast("无可提现金额");
        click(wallet, R.id.tv_title3);
        waitForToast("无冻结金额");
    }
}
