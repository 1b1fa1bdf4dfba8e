/*
 * Publishes two kinds of post from the feed's camera menu: a question through ll_3 and a news item
 * through ll_4. Each form is first submitted with its required text missing to see the validation
 * toast, then filled and published. After each publish the feed pager is expected on the matching
 * channel, and the stored post's type is checked.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishNwwd;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.dynamic.publishJrkd.PublishJrkdActivity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.main.dynamic.DynamicFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.FeedTestCase;
import com.fenrevo.visualcelebration.ui.main.dynamic.nwwd.DynamicNwwdFragment;
import com.renvaren.base.view.MyViewPager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Ask a question (你问我答) and post to 今日看点 from the feed's camera menu. */
public class PublishNwwdTest extends FeedTestCase {

    @Test
    public void asksAQuestionAndPostsNews() {
        loginAs("13800000002");
        MainActivity main = open(MainActivity.class);
        DynamicFragment feed = feed(main);
        // Taken once up front, since the same pager is polled after both publishes.
        MyViewPager pages = feed.getView().findViewById(R.id.vp_dynamic);
        feed.getView().findViewById(R.id.iv_camera).performClick();
        popup().findViewById(R.id.ll_3).performClick();
        PublishNwwdActivity ask = next(main, PublishNwwdActivity.class);
        click(ask, R.id.tv_ok);
        waitForToast("请输入您要问的问题");
        type(ask, R.id.edit_msg, "J20 哪里可以学游泳？");
        click(ask, R.id.tv_ok);
        waitForToast("发布成功");
        // Questions land on page 4 and are stored with type "ask".
        waitFor("the 你问我答 channel", () -> pages.getCurrentItem() == 4);
        assertEquals("ask", find("J20 哪里可以学游泳").getType());

        feed.getView().findViewById(R.id.iv_camera).performClick();
        popup().findViewById(R.id.ll_4).performClick();
        PublishJrkdActivity news = next(main, PublishJrkdActivity.class);
        type(news, R.id.edit_title, "J20 图书馆周末开放");
        // A title alone is refused, because the body is required too.
        click(news, R.id.tv_ok);
        waitForToast("请输入内容");
        type(news, R.id.edit_msg, "市图书馆本周末延长开放时间。");
        click(news, R.id.tv_ok);
        waitForToast("发布成功");
        // News lands on page 1 and is stored with type "view".
        waitFor("the 今日看点 channel", () -> pages.getCurrentItem() == 1);
        assertEquals("view", find("J20 图书馆周末开放").getType());
    }
}
