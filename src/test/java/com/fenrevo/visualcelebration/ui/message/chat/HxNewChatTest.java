/*
 * Exercises a one-to-one chat between two users who are made friends first, with one message from
 * the friend seeded. The test opens the chat from the message tab, reads the message and answers
 * it. Through the chat's right title button it reaches the friend's settings, black-lists the
 * friend and stores a remark name. It checks that the remark reaches the server and the title and
 * that a later message from the black-listed friend is not shown. Finally, logged in as the
 * friend, it checks that my answer waits unread on their message tab.
 */
package com.fenrevo.visualcelebration.ui.message.chat;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.message.MessageTestCase;
import com.fenrevo.visualcelebration.ui.message.chat.friendSetting.FriendSettingActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One-to-one chat: read and send, a remark name and the black list in the friend's settings. */
public class HxNewChatTest extends MessageTestCase {

    @Test
    public void chatsWithAFriendAndKeepsTheSettings() {
        UserInfoEntity friend = newUser();
        UserInfoEntity me = newUser();
        friends(friend, me);
        chatFrom(friend, me.getHxUsername(), "周末去爬山吗", false);

        MainActivity main = open(MainActivity.class);
        View tab = openMessageTab(main);
        tap(tab, friend.getNickname());
        HxNewChatActivity chat = next(main, HxNewChatActivity.class);
        text(chat, friend.getNickname() + ": 周末去爬山吗");
        // A one-to-one chat keeps the ll_title_bt block gone.
        assertEquals(View.GONE, chat.findViewById(R.id.ll_title_bt).getVisibility());
        send(chat, "好啊，几点");
        text(chat, me.getNickname() + ": 好啊，几点");
        // Opening the chat has marked the friend's conversation read in the chat SDK, so its
        // unread count is back to 0.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(friend.getHxUsername()).getUnreadMsgCount());

        click(chat, R.id.tv_right_1);
        FriendSettingActivity settings = next(chat, FriendSettingActivity.class);
        click(settings, R.id.iv_set_black);
        type(settings, R.id.edit_name, "老同学");
        assertTrue(EMClient.getInstance().contactManager().getBlackListUsernames().contains(friend.getHxUsername()));
        settings.finish();
        // The remark is saved through the server, so the test polls hxMoreUser until the first
        // record carries it before the chat is refreshed.
        waitFor("the remark stored", () -> "老同学".equals(BaseApi.createApi_1(Api.class).hxMoreUser(friend.getHxUsername())
                .blockingFirst().getData().get(0).get("remarkName")));
        // Calling onResume by hand makes the chat re-read its title, which now shows the remark
        // instead of the nickname.
        chat.onResume();
        assertEquals("老同学", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        chatFrom(friend, me.getHxUsername(), "在吗", false);
        // The friend is black-listed, so the new message must not appear under the remark name.
        assertTrue(texts(root(chat), "老同学: 在吗").isEmpty());

        // the friend sees my answer, unread, on the message tab
        loginAs(friend.getPhone());
        MainActivity friendsMain = open(MainActivity.class);
        View friendsTab = openMessageTab(friendsMain);
        View row = row(friendsTab, me.getNickname());
        // My one answer is the only message the friend has not read.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_msgNum)).getText().toString());
        row.findViewById(R.id.ll_root).performClick();
        HxNewChatActivity friendsChat = next(friendsMain, HxNewChatActivity.class);
        text(friendsChat, me.getNickname() + ": 好啊，几点");
    }
}
