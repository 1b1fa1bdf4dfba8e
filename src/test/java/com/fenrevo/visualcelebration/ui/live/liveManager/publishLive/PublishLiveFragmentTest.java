/*
 * Two tests of going live from the Mine tab. A certified anchor fills the publish form, which is
 * refused field by field until name, description and cover are set. The push screen is then built
 * from the intent the manager screen started. It is checked against the server: the saved room, a
 * viewer's arrival, the anchor's chat line, muting the viewer, making and unmaking them a manager
 * from the online popup, and the room status after closing. The second test checks that an
 * uncertified user is stopped at the entry with a toast.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.publishLive;

import android.view.View;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.live.LiveTestCase;
import com.fenrevo.visualcelebration.ui.live.live.livePush.LivePushActivity;
import com.fenrevo.visualcelebration.ui.live.liveManager.LiveManagerActivity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Go live from Mine › 直播管理 (publish a room, push, chat, moderate from the push screen, close); the anchor's online list. */
public class PublishLiveFragmentTest extends LiveTestCase {

    @Test
    public void anAnchorPublishesARoomGoesLiveMutesAViewerAndCloses() throws Exception {
        UserInfoEntity me = newUser(true);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_mine);
        text(root(main), "已主播认证");
        click(main, R.id.relat_zb);
        LiveManagerActivity manager = nextScreen(main, LiveManagerActivity.class);
        View form = fragment(manager, PublishLiveFragment.class).getView();

        tap(form, "开始直播");
        // Validation runs in a fixed order: name first, then description, then cover, each with
        // its own toast.
        waitForToast("请输入直播间名称");
        type(manager, R.id.edit_name, "新人首播");
        tap(form, "开始直播");
        waitForToast("请输入直播间描述");
        type(manager, R.id.edit_info, "第一次 直播");
        tap(form, "开始直播");
        waitForToast("请添加直播封面");
        click(manager, R.id.iv_add);
        answerPicker(manager, "cover.png");
        tap(form, "开始直播");
        waitForToast("开播成功");

        waitFor("the push screen", () -> shadowOf(manager).peekNextStartedActivity() != null);
        // The push screen is built with a controller instead of open, so the test can later pause,
        // stop and destroy it.
        ActivityController<LivePushActivity> push = Robolectric.buildActivity(LivePushActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup();
        LivePushActivity screen = push.get();
        text(root(screen), "当前在线：0");
        Map<?, ?> room = BaseApi.createApi_1(Api.class).getLive(me.getUid()).blockingFirst().getData();
        // The description typed as "第一次 直播" is stored as "第一次直播", with the space removed; status
        // "1" marks the room as live.
        assertEquals("第一次直播", room.get("remark"));
        assertEquals("1", room.get("status"));

        String viewer = newPhone(false);
        String viewerName = account(viewer).getUserName();
        pass(1000);
        // The viewer joins through the API; the screen's online count has to go from 0 to 1 and
        // the join appears in the chat.
        as(viewer, "app/live2/joinOrLeave", "liveId", String.valueOf(room.get("liveId")), "type", "30");
        until("the viewer's arrival", () -> !texts(root(screen), "当前在线：1").isEmpty());
        text(root(screen), "系统消息：" + viewerName + " 加入房间");
        type(screen, R.id.edit_msg, "欢迎大家");
        click(screen, R.id.tv_send);
        until("my chat line", () -> !texts(root(screen), me.getUserName() + "：欢迎大家").isEmpty());

        click(screen, R.id.iv_zx);
        // The online list opens as a popup; each menu opened from it is a newer popup, which
        // menuOf waits for.
        View online = popup();
        tap(menuOf(online, viewerName), "禁言");
        waitForToast("已禁言");
        Api api = BaseApi.createApi_1(Api.class);
        String viewerId = account(viewer).getUid(), liveId = String.valueOf(room.get("liveId"));
        assertEquals(1, api.checkMyStatus(viewerId, liveId).blockingFirst().getData().getBlock());

        tap(menuOf(online, viewerName), "设置管理员");
        waitForToast("已设为管理员");
        assertEquals(1, api.checkMyStatus(viewerId, liveId).blockingFirst().getData().getIfManager());
        // While a manager, the viewer's name shows in the section under the manager label, and
        // after removal it shows under the online label.
        text(rowOf(text(online, "管理员")), viewerName);
        tap(menuOf(online, viewerName), "取消管理员");
        waitForToast("已取消管理员");
        assertEquals(0, api.checkMyStatus(viewerId, liveId).blockingFirst().getData().getIfManager());
        text(rowOf(text(online, "在线")), viewerName);

        click(screen, R.id.iv_close);
        // Closing and then destroying the screen must bring the room's status on the server back
        // to "0".
        push.pause().stop().destroy();
        waitFor("the room to close", () -> "0".equals(BaseApi.createApi_1(Api.class).getLive(me.getUid()).blockingFirst().getData().get("status")));
    }

    /** Opens the anchor's menu on the online list's row of this user. */
    private static View menuOf(View online, String name) {
        // Keeps the content of the current popup, so that popupOver waits for the newer popup the
        // more button opens.
        View before = latestPopup().getContentView();
        rowOf(text(online, name)).findViewById(R.id.iv_more).performClick();
        return popupOver(before);
    }

    @Test
    public void onlyACertifiedAnchorReachesLiveManagement() {
        newUser(false);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_mine);
        text(root(main), "我的关注");
        // A non-anchor user tapping the live management entry only gets the uncertified toast.
        pass(500);
        click(main, R.id.relat_zb);
        waitForToast("未认证主播");
    }
}
