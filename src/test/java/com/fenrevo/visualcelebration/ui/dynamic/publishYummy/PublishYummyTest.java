/*
 * Publishes a food-spot post from the camera menu's ll_6 entry. Validation is checked in order
 * (title, address, pictures) by submitting after each step. The address is found by keyword on the
 * map screen, whose results are expected to stay within 重庆市. The stored post is then matched
 * against the form: type "eat", the phone typed into edit_num, the exact address shown, an http
 * picture URL and the body text.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishYummy;

import android.widget.TextView;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.main.dynamic.DynamicFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.FeedTestCase;
import com.fenrevo.visualcelebration.ui.map.baidu.selectPoint.SelectPointActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Publish a food spot; its place is searched by keyword in the phone's city and picked. */
public class PublishYummyTest extends FeedTestCase {

    @Test
    public void publishesAFoodSpot() {
        loginAs("13800000004");
        MainActivity main = open(MainActivity.class);
        DynamicFragment feed = feed(main);
        feed.getView().findViewById(R.id.iv_camera).performClick();
        popup().findViewById(R.id.ll_6).performClick();
        PublishYummyActivity form = next(main, PublishYummyActivity.class);
        click(form, R.id.tv_ok);
        waitForToast("请输入标题");
        type(form, R.id.edit_title, "J22 江边火锅");
        // On this form edit_num takes a phone number, which comes back as thephone.
        type(form, R.id.edit_num, "13800000004");
        click(form, R.id.tv_ok);
        waitForToast("请输入地址");

        click(form, R.id.tv_address);
        SelectPointActivity map = next(form, SelectPointActivity.class);
        type(map, R.id.edit_key, "火锅");
        waitForText(map, "江畔火锅");
        // the search keeps to the city the phone is in (重庆市)
        assertNull(withText(root(map), "京味火锅"));
        tapRow(root(map), "江畔火锅");
        TextView address = form.findViewById(R.id.tv_address);
        // The address row shows a 请… prompt until a place is picked, so the wait needs both
        // non-empty text and no prompt prefix.
        waitFor("the place", () -> address.getText().length() > 0 && !address.getText().toString().startsWith("请"));

        type(form, R.id.richEditText, "毛肚新鲜，锅底香。");
        // Title, phone, address and body are filled, so only the picture is still missing.
        click(form, R.id.tv_ok);
        waitForToast("请添加图片");
        clickText(form.findViewById(R.id.selectImageView), "+");
        answerPicker(form, "hotpot.png");
        click(form, R.id.tv_ok);
        waitForToast("发布成功");
        assertTrue(form.isFinishing());

        ArticleEntity spot = find("J22 江边火锅");
        assertEquals("eat", spot.getType());
        assertEquals("13800000004", spot.getThephone());
        // The stored address must equal exactly what the form displayed.
        assertEquals(address.getText().toString(), spot.getAddress());
        assertTrue(spot.getDescribe(), spot.getDescribe().startsWith("http"));
        assertTrue(spot.getContent(), spot.getContent().contains("毛肚新鲜"));
    }
}
