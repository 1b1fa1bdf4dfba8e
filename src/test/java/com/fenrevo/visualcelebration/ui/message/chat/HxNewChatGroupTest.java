/*
 * Drives a group chat end to end. Three users are created, a group owned by the first holds the
 * other two, and the owner's message is seeded before any screen opens. Logged in as one member,
 * the test checks the unread badge on the group's row, opens the chat through the my-groups list,
 * reads the seeded message and replies. It then logs in as the remaining member to see both
 * messages counted unread, with the reply as the row's latest text.
 */
package com.fenrevo.visualcelebration.ui.message.chat;

import android.view.View;
import android.widget.TextView;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.message.MessageTestCase;
import com.fenrevo.visualcelebration.ui.message.chat.group.myGroup.MyGroupActivity;
import com.fenrevo.visualcelebration.utils.message.MessageSettingUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Group chat: the group from my groups, its messages, an answer every member gets unread. */
public class HxNewChatGroupTest extends MessageTestCase {

    @Test
    public void chatsInAGroup() {
        UserInfoEntity owner = newUser();
        UserInfoEntity other = newUser();
        UserInfoEntity me = newUser();
        String groupId = group(owner, "登山队", me, other);
        chatFrom(owner, groupId, "明早七点集合", true);

        loginAs(me.getPhone());
        MainActivity main = open(MainActivity.class);
        View tab = openMessageTab(main);
        View row = row(tab, "登山队");
        // One seeded message and nothing read yet, so the badge shows 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_msgNum)).getText().toString());
        tap(tab, "我的群聊");
        MyGroupActivity groups = next(main, MyGroupActivity.class);
        tap(groups, "登山队");
        HxNewChatGroupActivity chat = next(groups, HxNewChatGroupActivity.class);
        assertEquals("登山队", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        // Waits until the stored chat setting for the owner holds the owner's nickname, so the
        // name checks below do not race its loading.
        waitFor("the members' names", () -> owner.getNickname().equals(MessageSettingUtils.getMessageTypeSettingEntity(owner.getHxUsername()).getName()));
        send(chat, "收到");
        text(chat, owner.getNickname() + ": 明早七点集合");
        text(chat, me.getNickname() + ": 收到");

        loginAs(other.getPhone());
        MainActivity othersMain = open(MainActivity.class);
        View othersRow = row(openMessageTab(othersMain), "登山队");
        // The other member has read nothing: the owner's message plus my reply make 2, and the row
        // shows the newer one.
        assertEquals("2", ((TextView) othersRow.findViewById(R.id.tv_msgNum)).getText().toString());
        assertEquals("收到", ((TextView) othersRow.findViewById(R.id.tv_msg)).getText().toString());
    }
}
