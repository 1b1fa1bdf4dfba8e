/*
 * Seeds a user with two friends and one stranger, two system notices through the stub/message hook
 * and four one-to-one chat messages. It then opens the message tab and checks the counts. Friends'
 * conversations show as rows, each with its own unread count and latest text. The stranger's
 * message only adds to 打招呼. Finally the test pins the older conversation and checks both the row
 * order and the server's pin list.
 */
package com.fenrevo.visualcelebration.ui.main.message;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.message.MessageTestCase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message centre: notice kinds with unread counts, friends' conversations with theirs, pinning. */
public class MessageFragmentTest extends MessageTestCase {

    @Test
    public void showsUnreadCountsAndPinsAConversation() {
        UserInfoEntity me = newUser();
        UserInfoEntity first = newUser();
        UserInfoEntity second = newUser();
        UserInfoEntity stranger = newUser();
        // Friendship needs both users to follow each other; friends() ends logged in as me.
        friends(first, me);
        friends(second, me);
        Map<String, String> notice = new HashMap<>();
        notice.put("phone", me.getPhone());
        notice.put("title", "欢迎");
        // The same notice is posted twice, so the tab shows 系统消息(2).
        hook("stub/message", notice);
        hook("stub/message", notice);
        // Each message is addressed to me's chat name; false keeps it a one-to-one chat.
        chatFrom(first, me.getHxUsername(), "早上好", false);
        chatFrom(second, me.getHxUsername(), "在吗", false);
        chatFrom(second, me.getHxUsername(), "回个话", false);
        chatFrom(stranger, me.getHxUsername(), "你好呀", false);

        loginAs(me.getPhone());
        MainActivity main = open(MainActivity.class);
        View tab = openMessageTab(main);
        text(tab, "系统消息(2)");
        text(tab, "打招呼(1)");
        // texts() does not wait, so both friends' rows are waited for here before they are read.
        waitFor("names", () -> !texts(tab, second.getNickname()).isEmpty() && !texts(tab, first.getNickname()).isEmpty());
        View secondRow = row(tab, second.getNickname());
        assertEquals("2", ((TextView) secondRow.findViewById(R.id.tv_msgNum)).getText().toString());
        assertEquals("回个话", ((TextView) secondRow.findViewById(R.id.tv_msg)).getText().toString());
        // The stranger is not a friend, so his greeting gets no row of its own.
        assertTrue(texts(tab, stranger.getNickname()).isEmpty());
        TextView badge = main.findViewById(R.id.ll_message).findViewById(R.id.tv_msgNum);
        // The badge is the sum of the shown counts: 2 notices + 1 greeting + 1 from first + 2 from
        // second = 6.
        waitFor("the badge", () -> "6".equals(badge.getText().toString()));

        // the older conversation (first's) goes to the top once pinned, and the pin is stored
        row(tab, first.getNickname()).findViewById(R.id.tv_set_top).performClick();
        waitFor("the pin", () -> "取消置顶".equals(((TextView) row(tab, first.getNickname()).findViewById(R.id.tv_set_top)).getText().toString()));
        waitFor("the pinned row first", () -> {
            View pinned = row(tab, first.getNickname());
            // Index 0 in the row's parent means the pinned row now comes before second's newer
            // conversation.
            return ((android.view.ViewGroup) pinned.getParent()).indexOfChild(pinned) == 0;
        });
        // The pin list read from the server has first's chat name as the fgName of its first
        // entry.
        List<HashMap<String, Object>> pins = BaseApi.createApi_1(Api.class).hxUpwardList().blockingFirst().getData();
        assertEquals(first.getHxUsername(), pins.get(0).get("fgName"));
    }
}
