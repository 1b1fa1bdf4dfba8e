/*
 * Checks shop rules through the screens and the API. These are the freight and total for three
 * products on order creation, a stock refusal for an oversized quantity, and stock held by a
 * placed order and given back on cancel. Balance payment is refused first for a wrong password and
 * then for too little money. stock reads a product's stock from the stored goods record with id
 * "2".
 */
package com.fenrevo.visualcelebration.ui.square;

import android.content.Intent;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.ui.square.orderSture.failed.OrderDetialFailedActivity;
import com.fenrevo.visualcelebration.ui.square.payType.payMoneyActivity;
import com.fenrevo.visualcelebration.ui.square.shopCreateOrder.ShopCreateOrderActivity;
import com.fenrevo.visualcelebration.widget.PwdInput;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Rules the shop screens rely on: freight and stock in pricing and ordering, balance payment refusals. */
public class ShopRulesTest extends ShopTestCase {

    @Test
    public void freightCountsOncePerGoodsAndOrdersHoldStock() {
        loginAs(PHONE);
        String json = "[{\"goodsNum\":\"1\",\"productId\":\"1001\"},{\"goodsNum\":\"1\",\"productId\":\"1003\"},{\"goodsNum\":\"1\",\"productId\":\"3001\"}]";
        ShopCreateOrderActivity order = open(ShopCreateOrderActivity.class, new Intent().putExtra("jsonListStr", json));
        waitText(order, "+￥14.00");
        waitText(order, "￥197.00");
        ShopCreateOrderActivity tooMany = open(ShopCreateOrderActivity.class,
                new Intent().putExtra("jsonListStr", "[{\"goodsNum\":\"6\",\"productId\":\"1002\"}]"));
        // Waiting for the address line makes sure the screen has loaded before tv_ok, so the toast
        // comes from the stock check.
        waitText(tooMany, "收件人：小明");
        click(tooMany, R.id.tv_ok);
        waitForToast("纯棉T恤 库存不足");

        loginAs(newUser().getPhone());
        // Placing two units lowers the stock by two, and cancelling through the API puts them
        // back.
        int stock = stock("2002");
        OrderPayEntry held = placeOrder("2002", 2);
        assertEquals(stock - 2, stock("2002"));
        BaseApi.createApi_1(Api.class).cancelOrder(held.getId()).blockingFirst();
        assertEquals(stock, stock("2002"));
    }

    @Test
    public void balancePaymentNeedsTheRightPasswordAndEnoughMoney() {
        newBuyer("10");
        OrderPayEntry order = placeOrder("2001", 1);
        payMoneyActivity pay = open(payMoneyActivity.class, new Intent().putExtra("orderId", order.getId()).putExtra("payMoney", order.getPayMoney()));
        click(pay, R.id.relat_jfpay);
        click(pay, R.id.tv_ok);
        ((PwdInput) windowView(R.id.pwdInput)).setText("654321");
        waitForToast("支付密码错误");
        next(pay, OrderDetialFailedActivity.class);
        click(pay, R.id.tv_ok);
        ((PwdInput) windowView(R.id.pwdInput)).setText(PASSWORD);
        waitForToast("余额不足");
        // With a balance of 10, the right password still fails, and the order stays at orderType
        // "1".
        assertEquals("1", stored("orders", "id", order.getId()).get("orderType"));
    }

    private static int stock(String productId) {
        for (Object p : (java.util.List<?>) stored("goods", "id", "2").get("products")) {
            java.util.Map<?, ?> m = (java.util.Map<?, ?>) p;
            if (productId.equals(String.valueOf(m.get("id")))) return Integer.parseInt(String.valueOf(m.get("stock")));
        }
        // Fails the test, naming the product id, when the goods record has no product with that
        // id.
        throw new AssertionError(productId);
    }
}
