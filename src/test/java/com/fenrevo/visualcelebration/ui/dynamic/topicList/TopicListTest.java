/*
 * Opens the video publish screen directly with extra from="2", then taps its #话题 button to reach
 * the topic list. From there a new topic is created on its own screen, which refuses an empty name
 * and closes on success. The API must then find exactly one topic of that name. Tapping an
 * existing topic closes the list and puts its name on the publish screen.
 */
package com.fenrevo.visualcelebration.ui.dynamic.topicList;

import android.content.Intent;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.dynamic.publishVideo.PublishVideoActivity;
import com.fenrevo.visualcelebration.ui.dynamic.topicCreate.TopicCreateActivity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.main.dynamic.FeedTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** From a publish screen's topic button, create a topic, then pick one for the post. */
public class TopicListTest extends FeedTestCase {

    @Test
    public void createsAndPicksATopic() {
        loginAs("13800000005");
        MainActivity main = open(MainActivity.class);
        main.startActivity(new Intent(main, PublishVideoActivity.class).putExtra("from", "2"));
        PublishVideoActivity publish = next(main, PublishVideoActivity.class);
        tapText(root(publish), "#话题");
        TopicListActivity topics = next(publish, TopicListActivity.class);
        waitForText(topics, "周末去哪儿");

        click(topics, R.id.tv_ok);
        TopicCreateActivity create = next(topics, TopicCreateActivity.class);
        click(create, R.id.tv_ok);
        waitForToast("请输入话题");
        type(create, R.id.edit_name, "J23 城市漫步");
        click(create, R.id.tv_ok);
        waitForToast("创建成功");
        assertTrue(create.isFinishing());
        // Exactly one match means the topic was stored once.
        assertEquals(1, api().topicSearch("J23 城市漫步").blockingFirst().getData().size());

        // The list screen is still open beneath the finished create screen, so its rows can be
        // tapped.
        tapRow(root(topics), "周末去哪儿");
        assertTrue(topics.isFinishing());
        waitForText(publish, "周末去哪儿");
        assertFalse(withText(root(publish), "周末去哪儿") == null);
    }
}
