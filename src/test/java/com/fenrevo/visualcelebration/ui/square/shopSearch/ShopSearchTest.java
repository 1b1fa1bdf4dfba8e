/*
 * Searches the goods from the square's search box, once with the query button and once with the
 * keyboard's search action, then opens a result. Results are checked by their shown text,
 * including the empty-result message.
 */
package com.fenrevo.visualcelebration.ui.square.shopSearch;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.square.ShopTestCase;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.GoodDetialActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Search goods by a keyword (query button or the keyboard's search key) and open a result. */
public class ShopSearchTest extends ShopTestCase {

    @Test
    public void findsGoodsByKeyword() {
        MainActivity main = square(PHONE);
        click(main, R.id.edit_phone);
        ShopSearchActivity search = next(main, ShopSearchActivity.class);
        type(search, R.id.edit_key, "牛肉");
        click(search, R.id.tv_query);
        waitText(search, "麻辣牛肉干");
        waitText(search, "￥45.00");
        // Only goods matching 牛肉 may be listed, so the T-shirt must be absent.
        assertNull(textView(root(search), "纯棉T恤"));

        type(search, R.id.edit_key, "没有这种商品");
        ((TextView) search.findViewById(R.id.edit_key)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitText(search, "对不起，没有您想要的数据");

        type(search, R.id.edit_key, "帽");
        click(search, R.id.tv_query);
        tap(search, "遮阳渔夫帽");
        // The result opens the goods screen with the goods id "3" as its extra.
        assertEquals("3", next(search, GoodDetialActivity.class).getIntent().getStringExtra("id"));
    }
}
