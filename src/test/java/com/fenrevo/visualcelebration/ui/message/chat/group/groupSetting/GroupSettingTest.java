/*
 * Runs the owner's group-management screens and checks each change against both the chat SDK's
 * group object and the server record. The first test reaches the settings from my groups and the
 * chat's right button. It renames the group, posts a notice, makes one member an administrator
 * through the member grid, removes another member, transfers ownership to the administrator and
 * leaves. The second test opens the settings straight from a group id, rejects an empty name and
 * clears the chat history. Because this owner has not transferred the group, leaving dissolves it
 * in both places. Steps poll with waitFor where the result is not immediate.
 */
package com.fenrevo.visualcelebration.ui.message.chat.group.groupSetting;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.message.MessageTestCase;
import com.fenrevo.visualcelebration.ui.message.chat.HxNewChatGroupActivity;
import com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingInfo.GroupSettingInfoActivity;
import com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingNotice.GroupSettingNoticeActivity;
import com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingUserList.GroupSettingUserListActivity;
import com.fenrevo.visualcelebration.ui.message.chat.group.groupSettingUserListDel.GroupSettingUserListDelActivity;
import com.fenrevo.visualcelebration.ui.message.chat.group.myGroup.MyGroupActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The owner manages a group: info, notice, an administrator, a removed member, the transfer, leaving. */
public class GroupSettingTest extends MessageTestCase {

    @Test
    public void managesAGroup() {
        UserInfoEntity admin = newUser();
        UserInfoEntity removed = newUser();
        UserInfoEntity owner = newUser();
        // The owner's uid makes the name unique, so tapping it in my groups finds this group only.
        String name = "车友会" + owner.getUid();
        String groupId = group(owner, name, admin, removed);
        // One EMGroup instance is fetched here, and the asserts below read this same object after
        // each change.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);

        MainActivity main = open(MainActivity.class);
        tap(openMessageTab(main), "我的群聊");
        MyGroupActivity groups = next(main, MyGroupActivity.class);
        tap(groups, name);
        HxNewChatGroupActivity chat = next(groups, HxNewChatGroupActivity.class);
        click(chat, R.id.tv_right_1);
        GroupSettingActivity settings = next(chat, GroupSettingActivity.class);
        text(settings, name);

        click(settings, R.id.tv_group_name);
        GroupSettingInfoActivity info = next(settings, GroupSettingInfoActivity.class);
        type(info, R.id.edit_name, "老车友会");
        click(info, R.id.tv_right_1);
        waitForToast("修改成功");
        assertEquals("老车友会", group.getGroupName());
        // The rename must reach the server record too, not only the SDK group.
        assertEquals("老车友会", BaseApi.createApi_1(Api.class).hxGroupInfo(groupId).blockingFirst().getData().get(0).get("hxGroupName"));

        click(settings, R.id.tv_notice);
        GroupSettingNoticeActivity notice = next(settings, GroupSettingNoticeActivity.class);
        type(notice, R.id.edit_notice, "周六洗车");
        click(notice, R.id.tv_right_1);
        waitFor("the notice", () -> "周六洗车".equals(group.getAnnouncement()));
        // The settings screen is still open underneath. onResume makes it reload, so the new
        // notice and name show.
        settings.onResume();
        text(settings, "周六洗车");
        text(settings, "老车友会");

        GridView grid = settings.findViewById(R.id.gridView);
        // Three members give four cells. The test uses cell 0 to open the member list and cell 3
        // to open removal.
        waitFor("the members", () -> grid.getChildCount() == 4);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        GroupSettingUserListActivity members = next(settings, GroupSettingUserListActivity.class);
        row(root(members), admin.getNickname()).findViewById(R.id.tv_set).performClick();
        waitForToast("已设为管理员");
        assertTrue(group.getAdminList().contains(admin.getHxUsername()));
        // After the promotion, the member list shows the 群管理 heading.
        text(members, "群管理");

        grid.performItemClick(grid.getChildAt(3), 3, 3);
        GroupSettingUserListDelActivity remove = next(settings, GroupSettingUserListDelActivity.class);
        row(root(remove), removed.getNickname()).findViewById(R.id.iv_state).performClick();
        click(remove, R.id.tv_right_1);
        // Removal is confirmed by polling the SDK group until the member is gone.
        waitFor("the member removed", () -> !group.getMembers().contains(removed.getHxUsername()));

        click(settings, R.id.tv_change);
        GroupSettingUserListActivity transfer = next(settings, GroupSettingUserListActivity.class);
        tap(transfer, admin.getNickname());
        // The transfer goes through a confirm dialog that names the chosen member.
        confirm("确定要将群主转让给" + admin.getNickname());
        waitForToast("群主已转让");
        assertEquals(admin.getHxUsername(), group.getOwner());
        // The server record must name the new owner as well.
        assertEquals(admin.getHxUsername(), BaseApi.createApi_1(Api.class).hxGroupInfo(groupId).blockingFirst().getData().get(0).get("owner"));

        settings.onResume();
        // Once someone else owns the group, the transfer entry is hidden after a reload.
        waitFor("the transfer entry hidden", () -> settings.findViewById(R.id.tv_change).getVisibility() == View.GONE);
        click(settings, R.id.tv_out);
        confirm("退出群聊？");
        // Leaving finishes both the settings screen and the chat beneath it.
        waitFor("left", () -> settings.isFinishing() && chat.isFinishing());
        assertFalse(group.getMembers().contains(owner.getHxUsername()));
    }

    @Test
    public void refusesAnEmptyNameClearsHistoryAndDissolves() {
        UserInfoEntity member = newUser();
        UserInfoEntity owner = newUser();
        String groupId = group(owner, "临时群" + owner.getUid(), member);
        // A message is seeded so that clearing the history has something to remove.
        chatFrom(member, groupId, "大家好", true);

        // Opens the settings directly, with the group id passed in the uid extra, skipping the
        // tabs.
        GroupSettingActivity settings = open(GroupSettingActivity.class, new Intent().putExtra("uid", groupId));
        text(settings, "临时群");
        click(settings, R.id.tv_group_name);
        GroupSettingInfoActivity info = next(settings, GroupSettingInfoActivity.class);
        type(info, R.id.edit_name, "");
        click(info, R.id.tv_right_1);
        // An empty name is refused with a prompt.
        waitForToast("请输入群名称");

        click(settings, R.id.tv_clear);
        confirm("确定清空聊天记录？");
        // After the confirm, the conversation holds no messages at all.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(groupId).getAllMsgCount());
        click(settings, R.id.tv_out);
        confirm("退出群聊？");
        // Here the owner still owns the group, so the same leave button dissolves it: the SDK no
        // longer knows the group, and the server returns no record.
        waitForToast("群已解散");
        assertEquals(null, EMClient.getInstance().groupManager().getGroup(groupId));
        assertTrue(BaseApi.createApi_1(Api.class).hxGroupInfo(groupId).blockingFirst().getData().isEmpty());
    }
}
