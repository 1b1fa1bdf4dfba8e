/*
 * Three tests of the viewer's live screen, each starting from a freshly registered viewer. The
 * first enters a fixed room from the main tab and sends a chat line through the word filter. It
 * then follows the anchor, checks the online tab and the server's follow list, leaves full screen
 * and rotates the device. The second mutes the viewer as the room's anchor and opens the screen
 * without room data. The third opens a freshly started room by search, stops and restarts it from
 * the anchor's side, and finally opens the same room as its anchor.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePlay;

import android.view.View;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.live.LiveTestCase;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.tab4.Tab4Fragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Watch a live room and chat in it (chat, anchor, ranking and online tabs). */
public class LivePlayActivityTest extends LiveTestCase {

    @Test
    public void watchesRoom2ChatsFiltersWordsAndFollowsTheAnchor() {
        UserInfoEntity me = newUser(false);
        LivePlayActivity play = enterRoom("小红唱歌", me);
        text(root(play), "小红");
        // The fan count on screen comes from the room data held in the static
        // LivePlayActivity.itemData.
        text(root(play), "粉丝：" + LivePlayActivity.itemData.getFans() + "位");

        type(play, R.id.edit_msg, "你好骗子");
        click(play, R.id.tv_send);
        // "你好骗子" comes back as "你好**": the filtered word is masked with one asterisk per
        // character, and the line only shows once it has gone through the room, hence until.
        until("my message back from the room", () -> !texts(root(play), me.getUserName() + "：你好**").isEmpty());

        // The count is read before following so that the screen can be checked for exactly one
        // more fan.
        int fans = LivePlayActivity.itemData.getFans();
        tap(root(play), "关注+");
        waitForToast("关注成功");
        text(root(play), "粉丝：" + (fans + 1) + "位");
        tap(root(play), "在线人数");
        View online = fragment(play, Tab4Fragment.class).getView();
        ((YRecyclerView) online.findViewById(R.id.yRecyclerView)).autoRefresh();
        text(online, me.getUserName());
        text(online, "在线");
        tap(root(play), "贡献榜");
        // The server's follow list must contain a room whose anchor user id is "2", the anchor of
        // this fixed room.
        assertTrue(BaseApi.createApi_1(Api.class).myAttention(me.getUid(), "1", "10").blockingFirst()
                .getData().getLives().getData().stream().anyMatch(r -> "2".equals(r.getLuserId())));

        // After switching to full screen, the first back press must leave full screen and not
        // finish the activity.
        click(play, R.id.iv_qp_all);
        click(play, R.id.iv_back);
        assertFalse("back leaves full screen first", play.isFinishing());
        recreated(play); // the device turns: the room, handed over only to the first screen, closes
        waitForToast("数据异常");
    }

    @Test
    public void aMutedViewerCannotChatAndARoomWithoutDataCloses() {
        UserInfoEntity me = newUser(false);
        // The fixed room's anchor is logged in only to mute this viewer (setBlock), then the
        // viewer is put back as the app's user before entering.
        loginAs("13800000002");
        BaseApi.createApi_1(Api.class).setBlock("2", "1", me.getUid()).blockingFirst();
        X.user().setUserInfo(me);
        LivePlayActivity play = enterRoom("小红唱歌", me);
        type(play, R.id.edit_msg, "在吗");
        click(play, R.id.tv_send);
        waitForToast("你已被禁言");

        // With no room data in the static field, the opened screen shows the data error toast and
        // finishes.
        LivePlayActivity.itemData = null;
        LivePlayActivity empty = open(LivePlayActivity.class);
        waitForToast("数据异常");
        assertTrue(empty.isFinishing());
    }

    @Test
    public void theRoomFollowsItsAnchorStoppingAndStartingAndYourOwnRoomOpensItsManager() {
        String[] room = liveRoom("开关播测试间");
        UserInfoEntity me = newUser(false);
        LivePlayActivity play = enterBySearch("开关播测试间", me);
        View noPlay = play.findViewById(R.id.ll_no_play);
        assertEquals(View.INVISIBLE, noPlay.getVisibility());
        // The anchor stops the live with its own token; the screen must show the no-play layer and
        // hide the first child of the surface container.
        as(room[0], "app/live2/stopLive");
        until("the end of the live", () -> noPlay.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, ((android.view.ViewGroup) play.findViewById(R.id.ll_Surface)).getChildAt(0).getVisibility());
        as(room[0], "app/live2/startLive", "liveName", "开关播测试间", "remark", "再来", "cover", "", "push", "0", "password", "");
        until("the live again", () -> noPlay.getVisibility() == View.INVISIBLE);
        assertTrue(LivePlayActivity.itemData.isPlay());

        // As the room's own anchor, tapping the same room in search opens the manager screen, not
        // the play screen.
        loginAs(room[0]);
        com.fenrevo.visualcelebration.ui.live.queryLive.QueryLiveActivity query = open(com.fenrevo.visualcelebration.ui.live.queryLive.QueryLiveActivity.class);
        tap(query.findViewById(R.id.yRecyclerView), "开关播测试间");
        nextScreen(query, com.fenrevo.visualcelebration.ui.live.liveManager.LiveManagerActivity.class);
    }
}
