/*
 * Opens the shop from the square and browses the 服饰 category. It opens the goods of the 帽子
 * subcategory and then of the whole category, sorts that list by price both ways and opens one
 * item. firstName reads the name in the first row currently laid out, so each sort check polls
 * until the reloaded list has the expected item on top.
 */
package com.fenrevo.visualcelebration.ui.square.ClassificationGoods;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.square.ShopTestCase;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.GoodDetialActivity;
import com.fenrevo.visualcelebration.ui.square.goodsName.GoodsNameActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Browse the shop's categories, a category's goods in each order, and open one. */
public class ClassificationGoodsTest extends ShopTestCase {

    @Test
    public void browsesCategoriesAndSortsTheirGoods() {
        MainActivity main = square(PHONE);
        tap(main, "商城");
        ClassificationGoodsActivity categories = next(main, ClassificationGoodsActivity.class);
        waitText(categories, "零食");
        tap(categories, "服饰");
        waitText(categories, "帽子");
        tapInRow(categories, "帽子", R.id.iv_goods);
        GoodsNameActivity hats = next(categories, GoodsNameActivity.class);
        waitText(hats, "遮阳渔夫帽");
        waitText(hats, "￥59.00");

        // iv_top opens the whole category's list, which holds both 纯棉T恤 and 遮阳渔夫帽.
        click(categories, R.id.iv_top);
        GoodsNameActivity clothes = next(categories, GoodsNameActivity.class);
        waitText(clothes, "纯棉T恤");
        waitText(clothes, "遮阳渔夫帽");
        click(clothes, R.id.down_price);
        tapWindow("从低到高");
        waitFor("cheapest first", () -> "遮阳渔夫帽".equals(firstName(clothes)));
        click(clothes, R.id.down_price);
        tapWindow("从高到低");
        waitFor("dearest first", () -> "纯棉T恤".equals(firstName(clothes)));
        tap(clothes, "纯棉T恤");
        assertEquals("1", next(clothes, GoodDetialActivity.class).getIntent().getStringExtra("id"));
    }

    private static String firstName(GoodsNameActivity list) {
        RecyclerView rv = ((com.renvaren.base.view.yRecyclerView.YRecyclerView) list.findViewById(R.id.yRecyclerView)).getRecyclerView();
        // Returns null while no row is laid out or the row has no tv_name, so waitFor keeps
        // polling instead of failing.
        TextView name = rv.getChildCount() == 0 ? null : rv.getChildAt(0).findViewById(R.id.tv_name);
        return name == null ? null : name.getText().toString();
    }
}
