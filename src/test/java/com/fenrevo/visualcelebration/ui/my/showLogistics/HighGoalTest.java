/*
 * Adds a courier trace entry for a shipped order through the stub/track hook. It then checks that
 * the order detail shows that entry, and that the logistics screen lists the courier, the tracking
 * number and both trace rows. The hooked entry comes first, ahead of the shipping entry made by
 * paidAndShipped with SF5005.
 */
package com.fenrevo.visualcelebration.ui.my.showLogistics;

import android.content.Intent;
import android.widget.ListView;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.ui.my.myOrderDetails.MyOrderDetailsActivity;
import com.fenrevo.visualcelebration.ui.square.ShopTestCase;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The delivery logistics of a shipped order: the latest trace in the order detail, the whole trace on its own screen. */
public class HighGoalTest extends ShopTestCase {

    @Test
    public void showsTheCarrierTrace() {
        newBuyer("100");
        OrderPayEntry order = paidAndShipped(placeOrder("2001", 1), "SF5005");
        Map<String, String> trace = new HashMap<>();
        trace.put("order", order.getId());
        trace.put("context", "快件已到达成都转运中心");
        hook("stub/track", trace);

        MyOrderDetailsActivity detail = open(MyOrderDetailsActivity.class, new Intent().putExtra("id", order.getId()));
        waitText(detail, "快件已到达成都转运中心");
        click(detail, R.id.ll_wuliu_state);
        HighGoalActivity logistics = next(detail, HighGoalActivity.class);
        waitText(logistics, "顺丰速运");
        waitText(logistics, "SF5005");
        ListView rows = logistics.findViewById(R.id.listView);
        waitFor("the trace", () -> rows.getAdapter() != null);
        // There are two rows: the hooked entry, then the shipping entry. endsWith checks only the
        // end of each row's text.
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(rows.getAdapter().getItem(0).toString().endsWith("快件已到达成都转运中心"));
        assertTrue(rows.getAdapter().getItem(1).toString().endsWith("商家已发货，顺丰速运 SF5005"));
    }
}
