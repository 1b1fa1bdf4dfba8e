/*
 * Seeds three greetings from two users to the last one: one from the first user and two from the
 * second. The test opens the greetings entry from the message tab and checks each sender's unread
 * count and latest text. It pins the first sender's row, deletes the second's, which also removes
 * the SDK conversation, and opens the remaining row into a normal chat.
 */
package com.fenrevo.visualcelebration.ui.message.greetMessage;

import android.view.View;
import android.widget.TextView;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.message.MessageTestCase;
import com.fenrevo.visualcelebration.ui.message.chat.HxNewChatActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Greetings from users I don't follow: listed with their unread counts, pinned, deleted, opened. */
public class GreetMessageTest extends MessageTestCase {

    @Test
    public void listsPinsDeletesAndOpensGreetings() {
        UserInfoEntity first = newUser();
        UserInfoEntity second = newUser();
        UserInfoEntity me = newUser();
        chatFrom(first, me.getHxUsername(), "交个朋友", false);
        chatFrom(second, me.getHxUsername(), "打扰了", false);
        chatFrom(second, me.getHxUsername(), "在吗", false);

        MainActivity main = open(MainActivity.class);
        View tab = openMessageTab(main);
        // The entry shows the total, 1 + 2 = 3 unread greetings.
        tap(tab, "打招呼(3)");
        GreetMessageActivity greet = next(main, GreetMessageActivity.class);
        View root = root(greet);
        View secondRow = row(root, second.getNickname());
        // The second sender sent two messages, and the row shows the later one.
        assertEquals("2", ((TextView) secondRow.findViewById(R.id.tv_msgNum)).getText().toString());
        assertEquals("在吗", ((TextView) secondRow.findViewById(R.id.tv_msg)).getText().toString());

        row(root, first.getNickname()).findViewById(R.id.tv_set_top).performClick();
        // Once the row is pinned, the same button reads 取消置顶.
        waitFor("the pin", () -> "取消置顶".equals(((TextView) row(root, first.getNickname()).findViewById(R.id.tv_set_top)).getText().toString()));

        row(root, second.getNickname()).findViewById(R.id.tv_del).performClick();
        waitFor("the row gone", () -> texts(root, second.getNickname()).isEmpty());
        // Deleting the row also deletes the conversation in the SDK, so the lookup returns null.
        assertNull(EMClient.getInstance().chatManager().getConversation(second.getHxUsername()));

        tap(root, first.getNickname());
        HxNewChatActivity chat = next(greet, HxNewChatActivity.class);
        text(chat, first.getNickname() + ": 交个朋友");
    }
}
