/*
 * Runs a buyer's after-sale flows against the server. The first is a refund request on a paid but
 * unshipped order, which is withdrawn, sent again and then completed through the stub/refund hook.
 * The second is a goods return on a shipped order, through approval, courier and tracking entry,
 * and receipt. Each step checks both the screen text and the stored order fields read through
 * stored.
 */
package com.fenrevo.visualcelebration.ui.my.editReturnOrderReson;

import android.content.Intent;
import android.view.View;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.ui.mine.Company.CompanyActivity;
import com.fenrevo.visualcelebration.ui.my.editReturnOrderNumber.EditReturnOrderActivity;
import com.fenrevo.visualcelebration.ui.my.myOrderDetails.MyOrderDetailsActivity;
import com.fenrevo.visualcelebration.ui.my.myOrderList.MyOrderListActivity;
import com.fenrevo.visualcelebration.ui.my.returnMoney.EditReturnMoneyResonActivity;
import com.fenrevo.visualcelebration.ui.square.ShopTestCase;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Request a refund of a paid order, or return shipped goods with the courier and tracking number. */
public class ReturnTest extends ShopTestCase {

    @Test
    public void refundsAPaidOrderOnceTheOperatorAgrees() {
        // The buyer starts with 100 and pays from that balance with payJF before any screen opens.
        // The last assertion checks that the refund brought the balance back to 100.00.
        newBuyer("100");
        OrderPayEntry order = placeOrder("2001", 1);
        BaseApi.createApi_1(Api.class).payJF(order.getId(), "3", PASSWORD).blockingFirst();
        MyOrderListActivity orders = open(MyOrderListActivity.class);
        View paid = tab(orders, "待发货");
        waitFor("the paid order", () -> textView(paid, "申请退款") != null);
        tap(paid, "申请退款");
        EditReturnMoneyResonActivity refund = next(orders, EditReturnMoneyResonActivity.class);
        // An empty reason raises a toast and keeps the screen open. A filled one sends the
        // request, and the screen finishes.
        click(refund, R.id.tv_ok);
        waitForToast("请输入退款原因");
        type(refund, R.id.ed_num, "不想要了");
        click(refund, R.id.tv_ok);
        waitFor("the request sent", () -> refund.isFinishing());
        assertEquals("不想要了", stored("orders", "id", order.getId()).get("refundReason"));

        MyOrderDetailsActivity detail = open(MyOrderDetailsActivity.class, new Intent().putExtra("id", order.getId()));
        waitText(detail, "退款中");
        // tv_state_7_cancel withdraws the refund once the dialog is confirmed, returning the order
        // to 待发货. There, tv_state_2_cancel opens the reason screen again.
        click(detail, R.id.tv_state_7_cancel);
        tapWindow("确定");
        waitText(detail, "待发货");
        click(detail, R.id.tv_state_2_cancel);
        EditReturnMoneyResonActivity again = next(detail, EditReturnMoneyResonActivity.class);
        type(again, R.id.ed_num, "不想要了");
        click(again, R.id.tv_ok);
        waitFor("the request sent", () -> again.isFinishing());
        // The hook completes the refund for this order. A freshly opened detail then shows 已退款
        // together with the reason.
        hook("stub/refund", Collections.singletonMap("order", order.getId()));
        MyOrderDetailsActivity refunded = open(MyOrderDetailsActivity.class, new Intent().putExtra("id", order.getId()));
        waitText(refunded, "已退款");
        waitText(refunded, "不想要了");
        assertEquals("100.00", stored("users", "id", myId()).get("money"));
    }

    @Test
    public void returnsShippedGoods() {
        newBuyer("100");
        OrderPayEntry order = paidAndShipped(placeOrder("3001", 1), "SF3001");
        MyOrderDetailsActivity detail = open(MyOrderDetailsActivity.class, new Intent().putExtra("id", order.getId()));
        waitText(detail, "待收货");
        // On a shipped order, tv_state_3_cancel opens the return reason screen. Sending a reason
        // sets orderType to "9".
        click(detail, R.id.tv_state_3_cancel);
        EditReturnOrderResonActivity reason = next(detail, EditReturnOrderResonActivity.class);
        click(reason, R.id.tv_ok);
        waitForToast("请输入退货原因");
        type(reason, R.id.ed_num, "尺码偏小");
        click(reason, R.id.tv_ok);
        waitFor("the request sent", () -> reason.isFinishing());
        assertEquals("9", stored("orders", "id", order.getId()).get("orderType"));

        // After approval the detail offers 填写退货单号. The tracking screen asks for the courier before
        // the number.
        hook("stub/returnApprove", Collections.singletonMap("order", order.getId()));
        MyOrderDetailsActivity approved = open(MyOrderDetailsActivity.class, new Intent().putExtra("id", order.getId()));
        waitText(approved, "填写退货单号");
        click(approved, R.id.tv_state_10_input);
        EditReturnOrderActivity tracking = next(approved, EditReturnOrderActivity.class);
        click(tracking, R.id.tv_ok);
        waitForToast("请选择物流公司");
        click(tracking, R.id.relat_wuliu);
        CompanyActivity couriers = next(tracking, CompanyActivity.class);
        // Picking 中通快递 returns to the tracking screen with that name shown. The stored return code
        // for it ends up as zhongtong.
        tap(couriers, "中通快递");
        waitText(tracking, "中通快递");
        click(tracking, R.id.tv_ok);
        waitForToast("请输入退货单号");
        type(tracking, R.id.ed_num, "ZT8888");
        click(tracking, R.id.tv_ok);
        waitFor("the tracking sent", () -> tracking.isFinishing());
        Map<String, Object> stored = stored("orders", "id", order.getId());
        // Sending the tracking number moves orderType from "9" to "11".
        assertEquals("11", stored.get("orderType"));
        assertEquals("ZT8888", stored.get("returnLogisticsNo"));
        assertEquals("zhongtong", stored.get("returnLogisticsCode"));

        hook("stub/returnReceived", Collections.singletonMap("order", order.getId()));
        MyOrderDetailsActivity done = open(MyOrderDetailsActivity.class, new Intent().putExtra("id", order.getId()));
        waitText(done, "退货成功");
        // After receipt the detail shows 退货成功 and still carries the return reason.
        assertTrue(textView(root(done), "尺码偏小") != null);
    }
}
