/*
 * Covers the goods screen: price, specification label, sales, the banner, the specification picker
 * that sets the price and fills the cart, and the goods, detail and evaluation pager tabs. The
 * second test checks the picker's stock limits, an incomplete specification and that each goods
 * screen keeps its own picker. Cart results are checked against the backend's stored rows through
 * stored.
 */
package com.fenrevo.visualcelebration.ui.square.goodsDetial;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.square.ShopTestCase;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.addcard.AddCarAActivity;
import com.renvaren.base.ui.showImageDetails.ShowImageDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** View goods (goods, detail and evaluation tabs), choose a specification and quantity, add to the cart. */
public class GoodDetialTest extends ShopTestCase {

    @Test
    public void choosesASpecificationAndAddsItToTheCart() {
        MainActivity main = square(newUser().getPhone());
        String me = myId();
        tap(main, "纯棉T恤");
        // recreated rebuilds the activity, so every check below runs on the rebuilt screen and
        // shows the goods survive a configuration change.
        GoodDetialActivity goods = recreated(next(main, GoodDetialActivity.class)); // as when the device turns
        waitText(goods, "￥99.00");
        waitText(goods, "颜色/尺码");
        waitText(goods, "销量：12");
        // The banner view wraps an inner group holding the pictures, and that inner group fills in
        // later, hence the wait on its child count.
        ViewGroup banner = (ViewGroup) ((ViewGroup) goods.findViewById(R.id.banner)).getChildAt(0);
        waitFor("the banner's pictures", () -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        next(goods, ShowImageDetailsActivity.class);

        click(goods, R.id.relat_select);
        AddCarAActivity pick = next(goods, AddCarAActivity.class);
        waitText(pick, "白色");
        tap(pick, "白色");
        click(pick, R.id.btn_sure);
        // Choosing 白色 with the default M replaces the generic label and moves the price from
        // ￥99.00 to ￥69.00.
        waitText(goods, "颜色:白色/尺码:M");
        waitText(goods, "￥69.00");
        click(goods, R.id.tv_addcare);
        // The cart row for product 1003 appears asynchronously after the tap, so it is polled
        // before its goodsNo of 1 is asserted.
        waitFor("the cart row", () -> stored("carts", "userId", me, "productId", "1003") != null);
        assertEquals("1", stored("carts", "userId", me, "productId", "1003").get("goodsNo").toString());

        click(goods, R.id.tv_addcare);
        pick = next(goods, AddCarAActivity.class);
        // Picking L and tapping plus once gives quantity 2, stored under product 1002 as a second
        // row.
        tap(pick, "L");
        click(pick, R.id.iv_jia);
        click(pick, R.id.btn_sure);
        waitFor("the second cart row", () -> stored("carts", "userId", me, "productId", "1002") != null);
        assertEquals("2", stored("carts", "userId", me, "productId", "1002").get("goodsNo").toString());

        ViewPager pages = goods.findViewById(R.id.viewPager);
        tap(goods, "详情");
        // The pager indices follow the tab order: goods 0, detail 1, evaluation 2.
        assertEquals(1, pages.getCurrentItem());
        WebView web = goods.findViewById(R.id.iv_img);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("100%纯棉"));
        tap(goods, "评价");
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void refusesMissingStockAndSpecifications() {
        loginAs(PHONE);
        GoodDetialActivity goods = open(GoodDetialActivity.class, new Intent().putExtra("id", "1"));
        waitText(goods, "颜色/尺码");
        click(goods, R.id.tv_addcare);
        AddCarAActivity pick = next(goods, AddCarAActivity.class);
        tap(pick, "L");
        // The count starts at 1, so four plus taps reach 5, which the next line confirms.
        for (int i = 1; i < 5; i++) click(pick, R.id.iv_jia);
        assertEquals("5", ((android.widget.TextView) pick.findViewById(R.id.tv_buy_num)).getText().toString());
        // A sixth unit is refused with a stock toast, so 5 is the most the picker allows for this
        // goods.
        click(pick, R.id.iv_jia);
        waitForToast("库存只有这么多了");
        tap(pick, "白色");
        // With 白色 and the count still 5, confirming is refused because that specification cannot
        // cover 5 units.
        click(pick, R.id.btn_sure);
        waitForToast("库存不足，请选择其他产品");

        GoodDetialActivity tea = open(GoodDetialActivity.class, new Intent().putExtra("id", "5"));
        waitText(tea, "产地/重量");
        click(tea, R.id.tv_buy);
        pick = next(tea, AddCarAActivity.class);
        click(pick, R.id.iv_jia); // matches the default 云南 100g first
        tap(pick, "福建");
        click(pick, R.id.btn_sure);
        // Switching to 福建 leaves the specification unmatched, so confirming is refused and no cart
        // row for 5002 may exist.
        waitForToast("请先选择规格");
        assertNull(stored("carts", "userId", myId(), "productId", "5002"));

        click(goods, R.id.relat_select); // the first goods' own specifications, with the tea open above
        // Seeing 白色 proves the picker opened from the first goods' screen, not from the tea's.
        waitText(next(goods, AddCarAActivity.class), "白色");
    }

}
