/*
 * Creates a frozen store deposit of 500 by paying through the API and settling the payment. It
 * then goes from the wallet to frozen funds and on to the unfreeze request. An empty Alipay
 * account is refused. A valid request is expected to zero the bond and add a money record titled
 * with the account.
 */
package com.fenrevo.visualcelebration.ui.mine.frozenfund;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.mine.MineTestCase;
import com.fenrevo.visualcelebration.ui.mine.unfreezefunds.UnfreezeFundsActivity;
import com.fenrevo.visualcelebration.ui.mine.wallet.MyWalletActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Frozen funds (the store deposit) and the unfreeze request. */
public class FrozenFundTest extends MineTestCase {

    @Test
    public void requestsToUnfreezeTheDeposit() {
        String phone = newUser().getPhone();
        Map<String, String> review = new HashMap<>();
        review.put("phone", phone);
        review.put("kind", "real");
        review.put("state", "2");
        // The stub/review hook is given a record for this phone before the deposit is paid.
        hook("stub/review", review);
        Api api = BaseApi.createApi_1(Api.class);
        api.payStore("1", "500").blockingFirst();
        // payAll returns a count, and exactly one is expected after the single deposit payment.
        assertEquals(1, payAll(phone));
        openMine();
        MyWalletActivity wallet = tap(R.id.tv_moneypakg, MyWalletActivity.class);
        // The frozen figure is shown with two decimals, so 500 reads 500.00.
        waitFor("the frozen amount", () -> "500.00".equals(text(wallet, R.id.tv_dj)));
        click(wallet, R.id.tv_title3);
        FrozenFundActivity frozen = next(wallet, FrozenFundActivity.class);
        assertEquals("500.00", text(frozen, R.id.tv_monry));
        click(frozen, R.id.tv_ok);
        UnfreezeFundsActivity unfreeze = next(frozen, UnfreezeFundsActivity.class);
        click(unfreeze, R.id.tv_ok);
        waitForToast("支付宝账户不能为空");
        type(unfreeze, R.id.edit_user, "pay@example.com");
        click(unfreeze, R.id.tv_ok);
        waitFor("the request to go", unfreeze::isFinishing);
        // The bond is read back from the server rather than the screen. The first record of the
        // queried money list must carry the unfreeze title with the account appended.
        assertEquals("0.00", String.valueOf(api.myMoney().blockingFirst().getData().get("bond")));
        assertEquals("保证金解冻到pay@example.com", api.moneyList("1", "20", null, null, "6").blockingFirst()
                .getData().getRecords().get(0).getTitle());
    }
}
