/*
 * Moderation through the online tab of the live screen. onlineRowOf switches to the tab, refreshes
 * the list and climbs from a name's text view up to the whole row, which holds that row's more
 * button; menu opens that button's popup and taps an action. The first test makes the viewer a
 * manager and then mutes, unmutes, reports and kicks another viewer who joined through the API.
 * The second kicks the viewer from the anchor's side.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePlay.tab4;

import android.view.View;
import android.view.ViewGroup;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.live.LiveTestCase;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.LivePlayActivity;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Moderate viewers from the online tab (as the room's manager), and be kicked out as a viewer. */
public class MenuOnlinePopupTest extends LiveTestCase {

    private static View onlineRowOf(LivePlayActivity play, String name) {
        tap(root(play), "在线人数");
        View online = fragment(play, Tab4Fragment.class).getView();
        ((YRecyclerView) online.findViewById(R.id.yRecyclerView)).autoRefresh();
        View v = text(online, name);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static void menu(LivePlayActivity play, String target, String action) {
        onlineRowOf(play, target).findViewById(R.id.iv_more).performClick();
        tap(popup(), action);
    }

    @Test
    public void aManagerMutesReportsAndKicksAViewer() {
        String[] room = liveRoom("管理测试间");
        String viewer = newPhone(false);
        // Type "30" makes this second phone join the room through the API, so it appears in the
        // online list without its own screen.
        as(viewer, "app/live2/joinOrLeave", "liveId", room[1], "type", "30");
        UserInfoEntity me = newUser(false);
        // The anchor makes this viewer a manager before they enter, so their own row should carry
        // the manager label.
        as(room[0], "app/live2/setManager", "liveId", room[1], "type", "1", "userId", me.getUid());
        String viewerId = account(viewer).getUid();
        String viewerName = account(viewer).getUserName();
        LivePlayActivity play = enterBySearch("管理测试间", me);
        // The row's root view is the whole window, so the label may show anywhere on screen.
        text(onlineRowOf(play, me.getUserName()).getRootView(), "管理员");

        menu(play, viewerName, "禁言");
        waitForToast("已禁言");
        // After muting, the server reports the viewer's block flag as 1.
        assertEquals(1, BaseApi.createApi_1(Api.class).checkMyStatus(viewerId, room[1]).blockingFirst().getData().getBlock());
        menu(play, viewerName, "解除禁言");
        waitForToast("已解除禁言");

        menu(play, viewerName, "举报");
        // Submitting a report with no category chosen is refused; choosing one lets the dialog
        // close on submit.
        tap(dialog(), "提交");
        waitForToast("请选择分类");
        tap(dialog(), "广告骚扰");
        tap(dialog(), "提交");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        menu(play, viewerName, "踢出直播间");
        waitForToast("已踢出直播间");
        // The manager's own row stays in the list, so its parent is the list to watch for the
        // kicked viewer's name.
        ViewGroup list = (ViewGroup) onlineRowOf(play, me.getUserName()).getParent();
        waitFor("the kicked viewer to leave the list", () -> texts(list, viewerName).isEmpty());
    }

    @Test
    public void aKickedViewerIsToldAndLeavesTheRoom() {
        String[] room = liveRoom("踢人测试间");
        UserInfoEntity me = newUser(false);
        LivePlayActivity play = enterBySearch("踢人测试间", me);
        as(room[0], "app/live2/getOutOff", "liveId", room[1], "userId", me.getUid());
        // The kick comes from the anchor's side; the screen finishes and the dialog text ends with
        // a newline.
        until("the kick", play::isFinishing);
        text(dialog(), "你被踢出房间\n");
    }
}
