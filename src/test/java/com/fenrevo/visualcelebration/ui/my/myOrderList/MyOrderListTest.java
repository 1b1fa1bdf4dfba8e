/*
 * Sets up orders in several states through the API and hooks, then drives the order list from the
 * mine tab, recreated as after a rotation, working through its tabs. Each action is checked by the
 * stored orderType or flag it leaves. Each button that opens a screen is checked by the activity
 * it starts and that activity's intent extras. refreshed reloads a tab whose content changed after
 * an order moved into it.
 */
package com.fenrevo.visualcelebration.ui.my.myOrderList;

import android.view.View;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.my.myOrderDetails.MyOrderDetailsActivity;
import com.fenrevo.visualcelebration.ui.square.ShopTestCase;
import com.fenrevo.visualcelebration.ui.square.payType.payMoneyActivity;
import com.fenrevo.visualcelebration.ui.square.shopCreateOrder.ShopCreateOrderActivity;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Track my orders in each state's tab: pay, cancel, confirm receipt, delete, buy again, open one. */
public class MyOrderListTest extends ShopTestCase {

    @Test
    public void actsOnOrdersInEachTab() {
        newBuyer("500");
        OrderPayEntry unpaid = placeOrder("3001", 1);
        OrderPayEntry shipped = paidAndShipped(placeOrder("2001", 1), "SF1001");
        OrderPayEntry returned = paidAndShipped(placeOrder("2002", 1), "SF1002");
        Api api = BaseApi.createApi_1(Api.class);
        // The returned order goes through the refund request, approval, courier entry and receipt,
        // so it appears in the 退款/退货 tab with 再来一单.
        api.sendRefundGoods(returned.getOrderNo(), "尺寸不合适").blockingFirst();
        hook("stub/returnApprove", java.util.Collections.singletonMap("order", returned.getId()));
        api.refundLogisticsGoods(returned.getId(), "SF9002", "shunfeng", "顺丰速运").blockingFirst();
        hook("stub/returnReceived", java.util.Collections.singletonMap("order", returned.getId()));

        MainActivity main = open(MainActivity.class);
        mineTab(main).findViewById(R.id.tv_order).performClick();
        MyOrderListActivity orders = recreated(next(main, MyOrderListActivity.class)); // as when the device turns

        View page = tab(orders, "待付款");
        waitFor("the unpaid order", () -> textView(page, "去付款") != null);
        tap(page, "去付款");
        assertEquals(unpaid.getId(), next(orders, payMoneyActivity.class).getIntent().getStringExtra("orderId"));
        // Dismissing the dialog with 取消 leaves orderType at "1". Confirming sets it to "6" and
        // removes the order from 待付款.
        tap(page, "取消订单");
        tapWindow("取消");
        assertEquals("1", stored("orders", "id", unpaid.getId()).get("orderType"));
        tap(page, "取消订单");
        tapWindow("确定");
        waitFor("the cancelled order gone", () -> textView(page, "去付款") == null);
        assertEquals("6", stored("orders", "id", unpaid.getId()).get("orderType"));

        // The 已取消 tab is pulled to reload before use. Deleting sets the stored deleted flag while
        // stored still finds the record.
        View cancelled = refreshed(tab(orders, "已取消"));
        waitFor("the cancelled order", () -> textView(cancelled, "删除订单") != null);
        tap(cancelled, "删除订单");
        tapWindow("确定");
        waitFor("the deleted order gone", () -> textView(cancelled, "删除订单") == null);
        assertEquals(true, stored("orders", "id", unpaid.getId()).get("deleted"));

        View coming = tab(orders, "待收货");
        waitFor("the shipped order", () -> textView(coming, "确认收货") != null);
        // Confirming receipt sets orderType to "4". The order then appears under 已完成 with 去评价, and
        // tapping its item count opens the detail for that id.
        tap(coming, "确认收货");
        tapWindow("确定");
        waitFor("the received order gone", () -> textView(coming, "确认收货") == null);
        assertEquals("4", stored("orders", "id", shipped.getId()).get("orderType"));
        View done = refreshed(tab(orders, "已完成"));
        waitFor("the received order", () -> textView(done, "去评价") != null);
        tap(done, "共1件商品");
        assertEquals(shipped.getId(), next(orders, MyOrderDetailsActivity.class).getIntent().getStringExtra("id"));

        View refunds = tab(orders, "退款/退货");
        waitFor("the returned order", () -> textView(refunds, "再来一单") != null);
        tap(refunds, "再来一单");
        // 再来一单 opens order creation with a jsonListStr that holds the returned product 2002.
        String again = next(orders, ShopCreateOrderActivity.class).getIntent().getStringExtra("jsonListStr");
        assertTrue(again, again.contains("\"productId\":\"2002\""));
    }

    /** Pulls the page's list down to reload it. */
    static View refreshed(View page) {
        ((YRecyclerView) page.findViewById(R.id.yRecyclerView)).autoRefresh();
        return page;
    }
}
