/*
 * Opens the pay screen with the extras that order screens pass and pays an order placed through
 * the API. One path pays from the balance behind a pay password and checks the stored order and
 * balance; the other, for a user with no pay password, tries the balance, Alipay and WeChat pay in
 * turn. Order state is read from the backend's stored rows, where orderType "1" is unpaid and "2"
 * paid.
 */
package com.fenrevo.visualcelebration.ui.square.payType;

import android.content.Context;
import android.content.Intent;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.ui.mine.payPassword.PayPasswordActivity;
import com.fenrevo.visualcelebration.ui.my.myOrderDetails.MyOrderDetailsActivity;
import com.fenrevo.visualcelebration.ui.square.ShopTestCase;
import com.fenrevo.visualcelebration.ui.square.orderSture.failed.OrderDetialFailedActivity;
import com.fenrevo.visualcelebration.ui.square.orderSture.success.OrderDetialSuccesActivity;
import com.fenrevo.visualcelebration.widget.PwdInput;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Pay for an order with the balance and pay password, or through Alipay / WeChat pay. */
public class PayMoneyTest extends ShopTestCase {

    @Test
    public void paysWithTheBalance() {
        // newBuyer leaves the logged-in account with a balance of 500 and a pay password.
        newBuyer("500");
        OrderPayEntry order = placeOrder("2001", 2);
        payMoneyActivity pay = open(payMoneyActivity.class, payIntent(order));
        // Two units of product 2001 at ￥38.00 each give ￥76.00.
        waitText(pay, "￥76.00");
        click(pay, R.id.tv_ok);
        // Confirming before a pay method is chosen is refused with a toast.
        waitForToast("请选择支付方式");
        click(pay, R.id.relat_jfpay);
        click(pay, R.id.tv_ok);
        // The password box is shown in its own window, so it is found through windowView rather
        // than on the pay screen.
        waitFor("the pay password box", () -> windowView(R.id.pwdInput) != null);
        ((PwdInput) windowView(R.id.pwdInput)).setText(PASSWORD);
        // Entering the full password is enough to submit; no further tap comes before the success
        // screen.
        OrderDetialSuccesActivity done = next(pay, OrderDetialSuccesActivity.class);
        waitText(done, order.getOrderNo());
        assertEquals("2", stored("orders", "id", order.getId()).get("orderType"));
        // The stored balance drops from 500 by the ￥76.00 paid, to 424.00.
        assertEquals("424.00", stored("users", "id", myId()).get("money"));
        click(done, R.id.tv_see);
        assertEquals(order.getId(), next(done, MyOrderDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void withoutAPayPasswordAlipayAndWeChatPayLeaveTheOrderToTheProvider() {
        loginAs(newUser().getPhone());
        OrderPayEntry order = placeOrder("3001", 1);
        payMoneyActivity pay = open(payMoneyActivity.class, payIntent(order));
        click(pay, R.id.relat_jfpay);
        click(pay, R.id.tv_ok);
        // The balance path needs a pay password, so the screen asks for one and opens the
        // set-password screen.
        waitForToast("请先设置支付密码");
        next(pay, PayPasswordActivity.class);
        click(pay, R.id.relat_zfbpay);
        click(pay, R.id.tv_ok);
        next(pay, OrderDetialFailedActivity.class);
        // The Alipay attempt ends on the failed screen and leaves the order unpaid.
        assertEquals("1", stored("orders", "id", order.getId()).get("orderType"));
        click(pay, R.id.relat_wxpay);
        click(pay, R.id.tv_ok);
        // WeChat pay stores a payment row with channel "2" for this order, polled because it is
        // written asynchronously.
        waitFor("a WeChat payment", () -> stored("payments", "refId", order.getId(), "channel", "2") != null);
        Map<String, Object> wechat = stored("payments", "refId", order.getId(), "channel", "2");
        // paid is given the row's outTradeNo, and afterwards the stored order must read as paid.
        paid(wechat.get("outTradeNo").toString());
        assertEquals("2", stored("orders", "id", order.getId()).get("orderType"));
    }

    /** The screen as placing an order and the order screens start it. */
    private static Intent payIntent(OrderPayEntry o) {
        // The extras carry the order's id, number, amount, freight and creation time under the
        // keys the pay screen reads.
        Context app = app();
        return new Intent(app, payMoneyActivity.class).putExtra("orderId", o.getId()).putExtra("orderNo", o.getOrderNo())
                .putExtra("payMoney", o.getPayMoney()).putExtra("freight", o.getFreight()).putExtra("orderCreateTime", o.getCreateTime());
    }
}
