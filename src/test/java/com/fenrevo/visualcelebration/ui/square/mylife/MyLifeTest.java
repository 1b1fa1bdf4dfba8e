/*
 * Follows the local-services path from the square tab: a type screen, a sub-type list with price,
 * a detail screen with description, items and questions, then the call button. The backend's
 * stored call counter for service 1 is read before the tap and must rise by exactly one
 * afterwards.
 */
package com.fenrevo.visualcelebration.ui.square.mylife;

import android.content.Intent;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.square.ShopTestCase;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial.MyLifeDetialActivity;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifeType.MyLifeActivity;
import com.fenrevo.visualcelebration.ui.square.mylife.mylifelist.MyLifeListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Find a local service by type and sub-type, read it and call it. */
public class MyLifeTest extends ShopTestCase {

    @Test
    public void findsAServiceByTypeAndCallsIt() {
        MainActivity main = square(PHONE);
        tap(main, "生活服务");
        MyLifeActivity types = next(main, MyLifeActivity.class);
        waitText(types, "家政服务");
        tap(types, "保洁");
        MyLifeListActivity list = next(types, MyLifeListActivity.class);
        waitText(list, "小明家政保洁");
        waitText(list, "￥50.00");
        tap(list, "小明家政保洁");
        MyLifeDetialActivity detail = next(list, MyLifeDetialActivity.class);
        waitText(detail, "专业家庭保洁，自带工具。");
        waitText(detail, "日常保洁");
        waitText(detail, "需要自备清洁剂吗？");
        // The counter is read just before the call so the check below works whatever earlier tests
        // left in it.
        int calls = ((Number) stored("services", "id", "1").get("num")).intValue();
        click(detail, R.id.tv_phone);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals("tel:13800000001", dial.getDataString());
        // The counter is polled because the count is recorded after the dial intent has already
        // been checked.
        waitFor("the call counted", () -> ((Number) stored("services", "id", "1").get("num")).intValue() == calls + 1);
    }
}
