/*
 * Covers joining a public group through search. One user owns the group and a second is a member.
 * A third user, not in it, goes from my groups to the public group list, searches the unique name
 * and opens the join screen, which shows the owner's nickname and the group intro, then applies.
 * Logged in as the owner, the test reads the pending request from the server. Then, as the member,
 * opening the same join screen and applying is answered with an already-in-group toast.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.publicGroupJoin;

import android.widget.TextView;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.model.message.GroupMsgEntity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.message.MessageTestCase;
import com.fenrevo.visualcelebration.ui.message.chat.group.myGroup.MyGroupActivity;
import com.fenrevo.visualcelebration.ui.message.chat.group.publicGroupList.PublicGroupListActivity;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Find a public group from my groups and apply to join it; a member is told they are in already. */
public class PublicGroupJoinTest extends MessageTestCase {

    @Test
    public void findsAPublicGroupAndApplies() {
        UserInfoEntity owner = newUser();
        UserInfoEntity member = newUser();
        UserInfoEntity me = newUser();
        // The uid suffix keeps the search result to this one group.
        String name = "徒步" + me.getUid();
        String groupId = group(owner, name, member);

        loginAs(me.getPhone());
        MainActivity main = open(MainActivity.class);
        tap(openMessageTab(main), "我的群聊");
        MyGroupActivity mine = next(main, MyGroupActivity.class);
        click(mine, R.id.tv_right_1);
        PublicGroupListActivity list = next(mine, PublicGroupListActivity.class);
        type(list, R.id.edit_key, name);
        tap(list, name);
        PublicGroupJoinActivity join = next(list, PublicGroupJoinActivity.class);
        // The owner's nickname fills in after the screen opens, so the test waits for it.
        waitFor("the owner's name", () -> owner.getNickname().equals(((TextView) join.findViewById(R.id.tv_user_name)).getText().toString()));
        // The group is expected to carry the intro 一起玩 without this test setting one.
        assertEquals("一起玩", ((TextView) join.findViewById(R.id.tv_group_info)).getText().toString());
        click(join, R.id.tv_ok);
        waitForToast("申请已发送，请等待群主审核");
        // A sent application closes the join screen.
        assertTrue(join.isFinishing());

        loginAs(owner.getPhone());
        // Requests come back as a list of lists, and the first entry of the first list is this
        // application.
        List<List<GroupMsgEntity>> requests = BaseApi.createApi_1(Api.class).hxGroupInList(owner.getHxUsername()).blockingFirst().getData();
        GroupMsgEntity request = requests.get(0).get(0);
        assertEquals(groupId, request.getHxGroupId());
        assertEquals(me.getHxUsername(), request.getHxUserId());
        // A null status means the owner has not answered yet.
        assertNull(request.getIsStatus());

        // a member who finds the group is told so
        loginAs(member.getPhone());
        MainActivity membersMain = open(MainActivity.class);
        tap(openMessageTab(membersMain), "我的群聊");
        MyGroupActivity membersGroups = next(membersMain, MyGroupActivity.class);
        click(membersGroups, R.id.tv_right_1);
        PublicGroupListActivity membersList = next(membersGroups, PublicGroupListActivity.class);
        tap(membersList, name);
        PublicGroupJoinActivity again = next(membersList, PublicGroupJoinActivity.class);
        text(again, owner.getNickname());
        click(again, R.id.tv_ok);
        // For a member, the same button answers with a toast instead of sending an application.
        waitForToast("已经在群里了");
    }
}
