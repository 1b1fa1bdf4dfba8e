/*
 * Drives the cart screen on two goods added through the API: selecting rows, changing a quantity,
 * the running total, deleting in manage mode and settling into the order form. Settling hands the
 * form the JSON goods list and the cart ids. A second test checks the delete refusal on an empty
 * cart.
 */
package com.fenrevo.visualcelebration.ui.square.shopcar;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.square.ShopTestCase;
import com.fenrevo.visualcelebration.ui.square.shopCreateOrder.ShopCreateOrderActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The shopping cart: select, change quantities and the total, delete, settle. */
public class ShopCarTest extends ShopTestCase {

    @Test
    public void selectsChangesDeletesAndSettles() {
        MainActivity main = square(newUser().getPhone());
        Api api = BaseApi.createApi_1(Api.class);
        // Each addCart call adds one line of quantity 1, for products 2001 and 3001, with its
        // specification label.
        api.addCart("2", "1", "2001", "规格:250g").blockingFirst();
        api.addCart("3", "1", "3001", "颜色:黑色").blockingFirst();
        click(main, R.id.iv_gouwuc);
        ShopCarActivity cart = next(main, ShopCarActivity.class);
        waitText(cart, "麻辣牛肉干");
        waitText(cart, "规格:250g");
        // Settling with no row selected is refused.
        click(cart, R.id.tv_sub);
        waitForToast("请先选择要购买的商品");

        tapInRow(cart, "麻辣牛肉干", R.id.cb_check);
        waitText(cart, "¥ 38.0");
        tapInRow(cart, "麻辣牛肉干", R.id.iv_jia);
        waitText(cart, "¥ 76.0");
        tapInRow(cart, "遮阳渔夫帽", R.id.cb_check);
        // The beef at 2 × 38.0 = 76.0 plus the hat gives 125.0, so the hat adds 49.0.
        waitText(cart, "¥ 125.0");

        // Unselecting the beef leaves only the hat selected for deletion.
        tapInRow(cart, "麻辣牛肉干", R.id.cb_check);
        manage(cart);
        click(cart, R.id.tv_delet);
        // The confirmation is in a dialog window, so it is tapped through tapWindow.
        tapWindow("确定");
        waitFor("the hat deleted", () -> stored("carts", "userId", myId(), "productId", "3001") == null);
        waitFor("the list reloaded", () -> textView(root(cart), "遮阳渔夫帽") == null);
        // Tapping manage again leaves delete mode before settling.
        manage(cart);

        tapInRow(cart, "麻辣牛肉干", R.id.cb_check);
        tapInRow(cart, "麻辣牛肉干", R.id.iv_jia);
        click(cart, R.id.tv_sub);
        Intent settle = next(cart, ShopCreateOrderActivity.class).getIntent();
        // The settled JSON holds only the selected beef line, with goodsNum "2".
        assertEquals("[{\"goodsNum\":\"2\",\"productId\":\"2001\",\"specificationName\":\"规格:250g\"}]", settle.getStringExtra("jsonListStr"));
        assertNotNull(settle.getStringExtra("ids"));
    }

    @Test
    public void anEmptyCartHasNothingToDelete() {
        loginAs(newUser().getPhone());
        ShopCarActivity cart = open(ShopCarActivity.class);
        manage(cart);
        click(cart, R.id.tv_delet);
        // Delete on an empty cart shows a toast rather than a confirmation.
        waitForToast("暂无可删除商品");
    }

    /** Taps the title bar's 管理/完成 action. */
    private static void manage(ShopCarActivity cart) {
        // The 管理/完成 action is a menu item's action view, so the wait lets the menu come up before
        // the view is clicked.
        Toolbar bar = cart.findViewById(R.id.toolbar);
        waitFor("the menu", () -> bar.getMenu().findItem(R.id.action_forward) != null);
        bar.getMenu().findItem(R.id.action_forward).getActionView().performClick();
    }
}
