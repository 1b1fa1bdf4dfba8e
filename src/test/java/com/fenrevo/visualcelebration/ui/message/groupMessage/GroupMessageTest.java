/*
 * Tests the owner's answers to join requests. Two users apply to the owner's new group through the
 * server API, each under their own login. The owner then opens the group notices from the message
 * tab. Agreeing puts the first applicant into the SDK group and refusing leaves the second out.
 * The agreed row then shows its state and hides its buttons.
 */
package com.fenrevo.visualcelebration.ui.message.groupMessage;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.message.MessageTestCase;
import com.hyphenate.chat.EMClient;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The owner agrees to one join request and refuses another; the agreed applicant is in the group. */
public class GroupMessageTest extends MessageTestCase {

    @Test
    public void agreesAndRefusesJoinRequests() {
        UserInfoEntity welcome = newUser();
        UserInfoEntity refused = newUser();
        UserInfoEntity owner = newUser();
        String groupId = group(owner, "合唱团" + owner.getUid());
        for (UserInfoEntity applicant : new UserInfoEntity[]{welcome, refused}) {
            // Each application is made under that applicant's login, with their own chat name.
            loginAs(applicant.getPhone());
            BaseApi.createApi_1(Api.class).hxGroupIn(groupId, applicant.getHxUsername()).blockingFirst();
        }

        loginAs(owner.getPhone());
        MainActivity main = open(MainActivity.class);
        tap(openMessageTab(main), "群通知");
        GroupMessageActivity requests = next(main, GroupMessageActivity.class);
        View root = root(requests);
        // Requests for this group appear under the group name followed by 进群审核.
        text(root, "合唱团" + owner.getUid() + "进群审核");
        row(root, welcome.getNickname() + "申请进入群组").findViewById(R.id.tv_agree).performClick();
        waitForToast("已同意");
        // Membership is polled, because the agree toast can come before the SDK group lists the
        // new member.
        waitFor("the member", () -> EMClient.getInstance().groupManager().getGroup(groupId).getMembers().contains(welcome.getHxUsername()));
        row(root, refused.getNickname() + "申请进入群组").findViewById(R.id.tv_refuse).performClick();
        waitForToast("已拒绝");
        // Exactly one of each answer shows, so neither click changed the other row.
        waitFor("both answered", () -> texts(root, "已同意").size() == 1 && texts(root, "已拒绝").size() == 1);
        View agreedRow = row(root, welcome.getNickname() + "申请进入群组");
        assertEquals("已同意", ((TextView) agreedRow.findViewById(R.id.tv_state)).getText().toString());
        // INVISIBLE, not GONE, so the answered row keeps its layout.
        assertEquals(View.INVISIBLE, agreedRow.findViewById(R.id.ll_bts).getVisibility());
        List<String> members = EMClient.getInstance().groupManager().getGroup(groupId).getMembers();
        assertTrue(members.contains(welcome.getHxUsername()));
        assertFalse(members.contains(refused.getHxUsername()));
    }
}
