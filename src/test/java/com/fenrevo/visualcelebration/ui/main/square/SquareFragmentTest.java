/*
 * Checks the 广场 tab. As PHONE, each entry, the search box and the cart open their screens, and
 * each card passes its seeded item's id in the intent extra "id". A visitor who enters through
 * LoginChooseActivity's visitor button can browse the goods, but tapping the cart shows a login
 * prompt and does not open a screen.
 */
package com.fenrevo.visualcelebration.ui.main.square;

import android.content.Intent;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.login.LoginChooseActivity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.square.ClassificationGoods.ClassificationGoodsActivity;
import com.fenrevo.visualcelebration.ui.square.ShopTestCase;
import com.fenrevo.visualcelebration.ui.square.goodChiZui.detial.GoodChiZuiDetialActivity;
import com.fenrevo.visualcelebration.ui.square.goodChiZui.list.GoodChiZuiActivity;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.GoodDetialActivity;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial.MyLifeDetialActivity;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifeType.MyLifeActivity;
import com.fenrevo.visualcelebration.ui.square.shopSearch.ShopSearchActivity;
import com.fenrevo.visualcelebration.ui.square.shopcar.ShopCarActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Browse the square home (entries, food and service cards, goods grid, search, cart). */
public class SquareFragmentTest extends ShopTestCase {

    @Test
    public void showsTheSectionsAndOpensEachOne() {
        MainActivity main = square(PHONE);
        // Both cards are waited for first, because the taps below find their targets by shown
        // text.
        waitText(main, "老街牛肉面");
        waitText(main, "小明家政保洁");
        // The three entries are tapped by label; each next() checks the screen that opened.
        tap(main, "好吃嘴");
        next(main, GoodChiZuiActivity.class);
        tap(main, "生活服务");
        next(main, MyLifeActivity.class);
        tap(main, "商城");
        next(main, ClassificationGoodsActivity.class);
        // edit_phone is the square's search box; tapping it opens the search screen.
        click(main, R.id.edit_phone);
        next(main, ShopSearchActivity.class);
        click(main, R.id.iv_gouwuc);
        next(main, ShopCarActivity.class);
        tap(main, "麻辣牛肉干");
        // The ids 2, 7 and 1 are those of the seeded goods, food shop and service the cards show.
        assertEquals("2", next(main, GoodDetialActivity.class).getIntent().getStringExtra("id"));
        tap(main, "老街牛肉面");
        assertEquals("7", next(main, GoodChiZuiDetialActivity.class).getIntent().getStringExtra("id"));
        tap(main, "小明家政保洁");
        assertEquals("1", next(main, MyLifeDetialActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void aVisitorTappingTheCartIsAskedToLogIn() {
        LoginChooseActivity choose = open(LoginChooseActivity.class);
        // tv_visitor enters the main screen without logging in.
        click(choose, R.id.tv_visitor);
        MainActivity main = next(choose, MainActivity.class);
        click(main, R.id.ll_square);
        // Waiting for a goods name shows that the square has loaded for the visitor before the
        // cart is tapped.
        waitText(main, "麻辣牛肉干");
        click(main, R.id.iv_gouwuc);
        assertNotNull(shown("游客只能浏览，请先登录"));
        // Every intent the main screen started is taken off the queue, and each must have no
        // component, so no activity class was started.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
    }
}
