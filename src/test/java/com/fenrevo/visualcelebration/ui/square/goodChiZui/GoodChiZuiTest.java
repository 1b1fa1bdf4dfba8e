/*
 * Walks the food-pick (好吃嘴) screens under Robolectric, from the square tab through the list to one
 * pick's details, then taps follow, like, collect, call and comments and waits for each label or
 * started screen to change. A second test opens the details screen directly with an id that loads
 * nothing and expects a toast instead of a dial.
 */
package com.fenrevo.visualcelebration.ui.square.goodChiZui;

import android.content.Intent;
import android.widget.TextView;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentOneList.DynamicCommentOneListActivity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.square.ShopTestCase;
import com.fenrevo.visualcelebration.ui.square.goodChiZui.detial.GoodChiZuiDetialActivity;
import com.fenrevo.visualcelebration.ui.square.goodChiZui.list.GoodChiZuiActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Browse the food picks (好吃嘴) and act on one: follow, like, collect, comments, call. */
public class GoodChiZuiTest extends ShopTestCase {

    @Test
    public void opensAPickAndFollowsLikesAndCollectsIt() {
        MainActivity main = square(newUser().getPhone());
        tap(main, "好吃嘴");
        GoodChiZuiActivity list = next(main, GoodChiZuiActivity.class);
        waitText(list, "老街牛肉面");
        tap(list, "查看详情");
        GoodChiZuiDetialActivity detail = next(list, GoodChiZuiDetialActivity.class);
        waitText(detail, "老街牛肉面");
        TextView care = detail.findViewById(R.id.tv_care);
        assertEquals("关注", care.getText().toString());
        // The follow label is polled rather than asserted at once, because the test does not rely
        // on it changing within the click itself.
        click(detail, R.id.rl_gz);
        waitFor("已关注", () -> "已关注".equals(care.getText().toString()));
        click(detail, R.id.tv_dz_num);
        // The like and collect counts live in the tapped views' own text, so each tap is checked
        // by reading that view back until it shows 1.
        waitFor("one like", () -> "1".equals(((TextView) detail.findViewById(R.id.tv_dz_num)).getText().toString()));
        click(detail, R.id.tv_shoucang);
        waitFor("one collect", () -> "1".equals(((TextView) detail.findViewById(R.id.tv_shoucang)).getText().toString()));
        click(detail, R.id.tv_phone);
        // The dial intent is read from the activity's shadow instead of being launched, and its
        // tel: number comes from the loaded pick.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals("tel:13800000004", dial.getDataString());
        click(detail, R.id.tv_hf_num);
        next(detail, DynamicCommentOneListActivity.class);
    }

    @Test
    public void aPickThatDoesNotLoadHasNoPhoneToCall() {
        loginAs(PHONE);
        // Id 999999 is expected to match no pick, so the call button has no phone number to use.
        GoodChiZuiDetialActivity detail = open(GoodChiZuiDetialActivity.class, new Intent().putExtra("id", "999999"));
        click(detail, R.id.tv_phone);
        waitForToast("无数据");
    }
}
