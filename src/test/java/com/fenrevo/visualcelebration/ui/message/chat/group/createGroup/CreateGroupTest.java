/*
 * Checks group creation from the message tab. The first test follows two users through the server
 * API and fills the create form with an avatar picked from a file, a name and an intro. After the
 * success toast it lands on the invite screen, whose groupId extra ties the server record to the
 * chat SDK's group. Only the user whose row is ticked is invited. The second test taps save with
 * one field missing at a time and expects the matching prompt, in avatar, name, intro order.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.createGroup;

import android.view.View;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.message.MessageTestCase;
import com.fenrevo.visualcelebration.ui.message.chat.group.addGroupUser.AddGroupUserActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.HashMap;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Create a group from the message tab and invite followed users. */
public class CreateGroupTest extends MessageTestCase {

    @Test
    public void createsAGroupAndInvitesAFollowedUser() throws Exception {
        UserInfoEntity invited = newUser();
        UserInfoEntity left = newUser();
        UserInfoEntity me = newUser();
        Api api = BaseApi.createApi_1(Api.class);
        // Following both users puts them in the invite list. Only one is then ticked, so the other
        // shows whether the selection is respected.
        api.inCare(invited.getUid()).blockingFirst();
        api.inCare(left.getUid()).blockingFirst();

        MainActivity main = open(MainActivity.class);
        tap(openMessageTab(main), "创建群聊");
        CreateGroupActivity create = next(main, CreateGroupActivity.class);
        click(create, R.id.iv_head);
        answerPicker(create, "group.png");
        type(create, R.id.edit_name, "读书会");
        type(create, R.id.edit_info, "每周一本书");
        click(create, R.id.tv_ok);
        waitForToast("创建成功");
        AddGroupUserActivity add = next(create, AddGroupUserActivity.class);
        // The invite screen receives the new group's id, the only handle the test has for looking
        // the group up in both stores.
        String groupId = add.getIntent().getStringExtra("groupId");
        // The server's record, the first entry of the data list, must hold the name and me as
        // owner.
        HashMap<String, Object> stored = api.hxGroupInfo(groupId).blockingFirst().getData().get(0);
        assertEquals("读书会", stored.get("hxGroupName"));
        assertEquals(me.getHxUsername(), stored.get("owner"));

        View root = root(add);
        // The other followed user's row must be listed even though it is never ticked.
        row(root, left.getNickname());
        row(root, invited.getNickname()).findViewById(R.id.iv_state).performClick();
        click(add, R.id.tv_right_1);
        waitForToast("邀请成功");
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        assertEquals("读书会", group.getGroupName());
        assertEquals(me.getHxUsername(), group.getOwner());
        assertTrue(group.getMembers().contains(invited.getHxUsername()));
        // Listed but not ticked, so not a member.
        assertFalse(group.getMembers().contains(left.getHxUsername()));
    }

    @Test
    public void refusesAGroupWithoutAvatarNameOrIntro() throws Exception {
        newUser();
        CreateGroupActivity create = open(CreateGroupActivity.class);
        type(create, R.id.edit_name, "读书会");
        type(create, R.id.edit_info, "每周一本书");
        click(create, R.id.tv_ok);
        // The avatar is checked first: the name and intro are filled, but the picker has not been
        // used yet.
        waitForToast("请选择群头像");
        click(create, R.id.iv_head);
        answerPicker(create, "group.png");
        // With the avatar now set, emptying the name makes the name the next missing field.
        type(create, R.id.edit_name, "");
        click(create, R.id.tv_ok);
        waitForToast("请输入群名称");
        type(create, R.id.edit_name, "读书会");
        type(create, R.id.edit_info, "");
        click(create, R.id.tv_ok);
        waitForToast("请输入群介绍");
    }
}
