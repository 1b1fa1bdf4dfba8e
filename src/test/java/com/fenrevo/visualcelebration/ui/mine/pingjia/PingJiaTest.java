/*
 * Buys a hat as a new buyer, then has it paid, shipped and accepted through the API. The test
 * reviews it from the order detail. An empty review is refused, and then four stars, the text and
 * the switch are set. The stored review and the stored order are both checked. The review is then
 * looked up in the mine tab's list and on the goods page's review tab.
 */
package com.fenrevo.visualcelebration.ui.mine.pingjia;

import android.content.Intent;
import android.view.View;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.mine.myPingjia.MyPingJiasActivity;
import com.fenrevo.visualcelebration.ui.my.myOrderDetails.MyOrderDetailsActivity;
import com.fenrevo.visualcelebration.ui.square.ShopTestCase;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.GoodDetialActivity;

import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Review a received goods line from the order detail, then find it under my reviews and on the goods. */
public class PingJiaTest extends ShopTestCase {

    @Test
    public void reviewsBoughtGoodsAndListsMyReviews() {
        newBuyer("100");
        OrderPayEntry order = paidAndShipped(placeOrder("3001", 1), "SF7007");
        // Accepting the goods puts the order at 待评论, which the detail screen must show before the
        // review link is tapped.
        BaseApi.createApi_1(Api.class).acceptGoods(order.getId()).blockingFirst();

        MyOrderDetailsActivity detail = open(MyOrderDetailsActivity.class, new Intent().putExtra("id", order.getId()));
        waitText(detail, "待评论");
        tap(detail, "评价");
        PingJiaActivity review = next(detail, PingJiaActivity.class);
        waitText(review, "遮阳渔夫帽");
        click(review, R.id.tv_ok);
        waitForToast("评价内容不能为空");
        // The fourth star gives the level "4" that is stored.
        click(review, R.id.iv_star_4);
        type(review, R.id.edit_msg, "帽檐够宽，很遮阳");
        // One click on the switch ends with anonymity stored as false.
        click(review, R.id.iv_switch);
        click(review, R.id.tv_ok);
        waitFor("the review saved", () -> review.isFinishing());
        Map<String, Object> saved = stored("evaluations", "orderId", order.getId());
        assertEquals("4", saved.get("level"));
        assertEquals(false, saved.get("anonymity"));
        // Once reviewed, the stored order's type becomes "5".
        assertEquals("5", stored("orders", "id", order.getId()).get("orderType"));

        // A fresh MainActivity is opened because the review screens were reached from the order
        // detail, not from the main screen.
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main);
        mine.findViewById(R.id.relat_pingjia).performClick();
        MyPingJiasActivity mineReviews = next(main, MyPingJiasActivity.class);
        waitText(mineReviews, "帽檐够宽，很遮阳");
        tap(mineReviews, "遮阳渔夫帽");
        GoodDetialActivity goods = next(mineReviews, GoodDetialActivity.class);
        tap(goods, "评价");
        waitText(goods, "帽檐够宽，很遮阳");
    }
}
