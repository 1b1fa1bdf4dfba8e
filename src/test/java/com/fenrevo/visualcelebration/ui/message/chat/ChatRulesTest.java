/*
 * Checks the rules around opening chats and joining groups. In the first test, UserInfoUtils
 * refuses a chat with oneself, with an empty user and with an empty group. A stranger's greeting
 * then opens a chat that shows a follow bar; following hides it and stores the follow, and
 * clearing from the friend settings empties the conversation. The second test makes an open group
 * and one needing approval; a new user joins the first at once and applies to the second twice,
 * expecting the toast that asks him to wait for the owner.
 */
package com.fenrevo.visualcelebration.ui.message.chat;

import android.view.View;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.model.message.FollowUserEntity;
import com.fenrevo.visualcelebration.ui.message.MessageTestCase;
import com.fenrevo.visualcelebration.ui.message.chat.friendSetting.FriendSettingActivity;
import com.fenrevo.visualcelebration.ui.message.chat.group.myGroup.MyGroupActivity;
import com.fenrevo.visualcelebration.ui.message.chat.group.publicGroupJoin.PublicGroupJoinActivity;
import com.fenrevo.visualcelebration.ui.message.chat.group.publicGroupList.PublicGroupListActivity;
import com.fenrevo.visualcelebration.ui.message.greetMessage.GreetMessageActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;

import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the chat and group screens rest on: whom a chat can be opened with, following from a chat, clearing it, joining groups. */
public class ChatRulesTest extends MessageTestCase {

    @Test
    public void opensChatsOnlyWithOthersFollowsFromTheChatAndClearsIt() {
        UserInfoEntity stranger = newUser();
        UserInfoEntity me = newUser();
        // The stranger is not followed, so his message lands in the greetings, where
        // GreetMessageActivity lists him.
        chatFrom(stranger, me.getHxUsername(), "你好", false);
        // The chat client must be signed in as me before the chat screens open.
        chatAs(me);
        GreetMessageActivity greet = open(GreetMessageActivity.class);
        // Each call is refused with its own toast, one for me's own chat name, one for an empty
        // user and one for an empty group.
        UserInfoUtils.startChatActivity(greet, me.getHxUsername(), null, null);
        waitForToast("不能跟自己聊天");
        UserInfoUtils.startChatActivity(greet, "", null, null);
        waitForToast("用户不存在");
        UserInfoUtils.startChatGroupActivity(greet, "", null, null);
        waitForToast("群不存在");

        tap(greet, stranger.getNickname());
        HxNewChatActivity chat = next(greet, HxNewChatActivity.class);
        // The title bar's follow bar shows because me does not yet follow the stranger.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_title_bt).getVisibility());
        // a tap before the server has answered the user's id is ignored: tap once it has
        waitFor("the user's id", () -> ReflectionHelpers.getField(chat, "userId") != null);
        click(chat, R.id.rl_gz);
        waitForToast("已关注");
        // Once followed, the bar hides on the same screen.
        assertEquals(View.GONE, chat.findViewById(R.id.ll_title_bt).getVisibility());
        // me followed nobody before this, so the stranger is the first entry of the follow list.
        List<FollowUserEntity> follows = BaseApi.createApi_1(Api.class).myFollowUserList("1", "100").blockingFirst().getData().getData();
        assertEquals(stranger.getHxUsername(), follows.get(0).getHxUsername());

        click(chat, R.id.tv_right_1);
        FriendSettingActivity settings = next(chat, FriendSettingActivity.class);
        click(settings, R.id.tv_clear);
        // confirm checks the dialog's question before tapping its 确定 button.
        confirm("确定清空聊天记录？");
        waitForToast("已清空");
        // The local conversation is left with no messages, not just hidden.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(stranger.getHxUsername()).getAllMsgCount());
    }

    @Test
    public void joinsAnOpenGroupAtOnceAndAppliesToAnotherOnlyOnce() {
        UserInfoEntity owner = newUser();
        Api api = BaseApi.createApi_1(Api.class);
        // Both group names carry the owner's uid, so typing that uid into the search lists both
        // groups and no earlier run's groups clash with them.
        String open = "开放群" + owner.getUid();
        // Unlike group(), this call passes "0" as its last argument and no image; the join below
        // completes with no approval.
        String openId = String.valueOf(api.hxAddGroup(open, "随便进", null, owner.getHxUsername(), null, "1", "0")
                .blockingFirst().getData().get("groupid"));
        String closed = "审核群" + owner.getUid();
        group(owner, closed);
        UserInfoEntity me = newUser();
        chatAs(me);

        PublicGroupListActivity list = open(PublicGroupListActivity.class);
        type(list, R.id.edit_key, owner.getUid());
        tap(list, open);
        PublicGroupJoinActivity join = next(list, PublicGroupJoinActivity.class);
        text(join, owner.getNickname());
        click(join, R.id.tv_ok);
        waitForToast("已加入群聊");
        // Membership is checked on the chat client's group, not only through the toast.
        assertTrue(EMClient.getInstance().groupManager().getGroup(openId).getMembers().contains(me.getHxUsername()));
        // The joined group is now listed among me's groups.
        text(open(MyGroupActivity.class), open);

        // Each pass opens the join screen again from the still-open list and taps tv_ok, so the
        // application is sent twice.
        for (int i = 0; i < 2; i++) {
            tap(list, closed);
            PublicGroupJoinActivity apply = next(list, PublicGroupJoinActivity.class);
            text(apply, owner.getNickname());
            click(apply, R.id.tv_ok);
        }
        // The pending-approval toast is expected once both taps are done.
        waitForToast("已申请，请等待群主审核");
    }
}
