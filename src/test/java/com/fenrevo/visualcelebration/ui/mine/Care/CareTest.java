/*
 * Covers follows and fans under the mine tab. The current user is switched through X.user(): the
 * two fixed ids are followed first, the fixed fan account follows the new user, and the new user
 * is current for the screens. From the follows list one of the two is unfollowed, and the server
 * count drops to 1. From the profile's fans list the fan is followed back, which shows as mutual
 * and makes the count 2.
 */
package com.fenrevo.visualcelebration.ui.mine.Care;

import android.view.View;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.main.mine.MineTestCase;
import com.fenrevo.visualcelebration.ui.mine.fensi.FenSiActivity;
import com.fenrevo.visualcelebration.ui.mine.myPersonMsg.MyPersonMsgActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** My follows and fans. */
public class CareTest extends MineTestCase {

    @Test
    public void unfollowsFromMyFollowsAndFollowsAFanBack() {
        UserInfoEntity fan = loginAs("13800000003");
        UserInfoEntity self = newUser();
        Api api = BaseApi.createApi_1(Api.class);
        // Follows of ids 2 and 4 are the ones listed below as 小红 and 美食家.
        api.inCare("2").blockingFirst();
        api.inCare("4").blockingFirst();
        // Switching the current user to the fan makes the next follow come from the fan.
        X.user().setUserInfo(fan);
        api.inCare(self.getUid()).blockingFirst();
        X.user().setUserInfo(self);

        openMine();
        CareActivity care = tap(R.id.relat_care, CareActivity.class);
        View list = care.findViewById(R.id.yRecyclerView);
        View row = row(list, "小红");
        row(list, "美食家");
        assertEquals("取消关注", text(row, R.id.tv_iscare));
        row.findViewById(R.id.tv_iscare).performClick();
        waitFor("the unfollowed row to go", () -> textView(list, "小红") == null);
        // Two follows minus the one removed leaves 1.
        assertEquals("1", api.CareList().blockingFirst().getData().getMyNum());

        MyPersonMsgActivity msg = tap(R.id.pic_head, MyPersonMsgActivity.class);
        // The profile's tv_collect count loads after opening and must show the single remaining
        // follow.
        waitFor("the counts", () -> "1".equals(text(msg, R.id.tv_collect)));
        click(msg, R.id.ll_fs);
        FenSiActivity fans = next(msg, FenSiActivity.class);
        View fansList = fans.findViewById(R.id.yRecyclerView);
        row(fansList, fan.getNickname()).findViewById(R.id.tv_iscare).performClick();
        // Following a fan back turns the row's button into a mutual follow.
        waitFor("the mutual follow", () -> textView(fansList, "互相关注") != null);
        // One remaining follow plus the fan followed back makes 2.
        assertEquals("2", api.CareList().blockingFirst().getData().getMyNum());
    }
}
