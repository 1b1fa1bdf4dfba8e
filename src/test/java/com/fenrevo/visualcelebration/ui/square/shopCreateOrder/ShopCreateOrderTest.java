/*
 * Exercises the order form: buy-now from a goods screen, goods, quantity, freight and total, then
 * address choice and submission, checked against the stored order. The second test opens the form
 * with a ready JSON goods list to check coin deduction and that off-shelf goods close the form.
 * The JSON lists goodsNum, productId and specificationName per line, the same shape the cart
 * passes.
 */
package com.fenrevo.visualcelebration.ui.square.shopCreateOrder;

import android.content.Intent;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.mine.adress.adreeList.AdressListActivity;
import com.fenrevo.visualcelebration.ui.square.ShopTestCase;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.GoodDetialActivity;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.addcard.AddCarAActivity;
import com.fenrevo.visualcelebration.ui.square.payType.payMoneyActivity;

import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Place an order: buy now, pick the recipient's address, see goods, freight and total, submit. */
public class ShopCreateOrderTest extends ShopTestCase {

    @Test
    public void buysNowWithAChosenAddress() {
        loginAs(newUser().getPhone());
        GoodDetialActivity goods = open(GoodDetialActivity.class, new Intent().putExtra("id", "1"));
        waitText(goods, "颜色/尺码");
        click(goods, R.id.tv_buy);
        AddCarAActivity pick = next(goods, AddCarAActivity.class);
        tap(pick, "白色");
        // 白色 with one plus tap gives quantity 2, shown as "x 2".
        click(pick, R.id.iv_jia);
        click(pick, R.id.btn_sure);
        ShopCreateOrderActivity order = next(pick, ShopCreateOrderActivity.class);
        waitText(order, "纯棉T恤");
        waitText(order, "x 2");
        waitText(order, "+￥6.00");
        // Two units at ￥69.00 are ￥138.00, plus ￥6.00 freight gives ￥144.00.
        waitText(order, "￥144.00");
        click(order, R.id.tv_ok);
        // The new user has no address yet, so submitting is refused until one is chosen.
        waitForToast("请先选择收件人地址");

        // The address is added through the API so that the list opened next has a row to tap.
        BaseApi.createApi_1(Api.class).addAddress("人民南路2号", "510000,510100,510104", "小红", "0", "13900001111").blockingFirst();
        click(order, R.id.tv_addr_empty);
        AdressListActivity addresses = next(order, AdressListActivity.class);
        tap(addresses, "小红 13900001111");
        waitText(order, "收件人：小红");
        waitText(order, "收货人地址：四川省 成都市 锦江区 人民南路2号");
        click(order, R.id.tv_ok);
        payMoneyActivity pay = next(order, payMoneyActivity.class);
        // The user is new and has placed one order, so the first stored order row for them is this
        // one.
        Map<String, Object> placed = stored("orders", "userId", myId());
        assertNotNull(placed);
        assertEquals("1", placed.get("orderType"));
        assertEquals("144.00", placed.get("payMoney"));
        assertEquals("小红", placed.get("consignee"));
        // The pay screen receives the id of the order just stored.
        assertEquals(placed.get("id"), pay.getIntent().getStringExtra("orderId"));
    }

    @Test
    public void pricesCoinsAndRefusesGoodsOffTheShelf() {
        loginAs(PHONE);
        String json = "[{\"goodsNum\":\"1\",\"productId\":\"2001\",\"specificationName\":\"规格:250g\"}]";
        ShopCreateOrderActivity order = open(ShopCreateOrderActivity.class, new Intent().putExtra("jsonListStr", json));
        // The PHONE account already has a default address for 小明, so the form fills it without a
        // choice.
        waitText(order, "收件人：小明");
        waitText(order, "￥38.00");
        // The hint states the coin balance and the rate of 100 coins per yuan.
        waitText(order, "拥有100金币,100金币抵扣1元。");
        // Both price requests (typing, switching on) carry 50 coins, so their answers can land in any order.
        type(order, R.id.edit_jifen, "50");
        click(order, R.id.iv_set_top);
        // 50 coins at 100 per yuan deduct ￥0.50, so ￥38.00 becomes ￥37.50.
        waitText(order, "-￥0.50");
        waitText(order, "￥37.50");

        String offShelf = "[{\"goodsNum\":\"1\",\"productId\":\"4001\",\"specificationName\":\"规格:1kg\"}]";
        ShopCreateOrderActivity gone = open(ShopCreateOrderActivity.class, new Intent().putExtra("jsonListStr", offShelf));
        waitForToast("商品已下架,无法购买");
        // Off-shelf goods make the form close itself after the toast.
        assertTrue(gone.isFinishing());
    }
}
