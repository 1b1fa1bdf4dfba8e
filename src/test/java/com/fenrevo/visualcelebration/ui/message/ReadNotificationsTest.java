/*
 * Seeds a post by me, a fan's comment on it and a system notice. Then, as me, it opens each
 * notification from the message tab, checks where it leads and checks that the server marks it
 * read. The main screen is built through an ActivityController so that it can be paused and
 * resumed at the end, after which the tab shows no unread counts. read() is the shared server
 * check: it answers the newest message of a given type.
 */
package com.fenrevo.visualcelebration.ui.message;

import android.content.Intent;
import android.view.View;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.model.message.SysMsgEntity;
import com.fenrevo.visualcelebration.ui.dynamic.ldtDetails.LdtDetailsActivity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.message.commentMessage.CommentMessageActivity;
import com.fenrevo.visualcelebration.ui.message.systemMessage.SystemMessageActivity;
import com.renvaren.base.ui.loadWebTitle.LoadWebTitleActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Read notifications: a system notice and a comment on my post, each opened from its row and marked read. */
public class ReadNotificationsTest extends MessageTestCase {

    @Test
    public void opensANoticeAndACommentAndMarksThemRead() {
        UserInfoEntity fan = newUser();
        UserInfoEntity me = newUser();
        Api api = BaseApi.createApi_1(Api.class);
        api.articleAdd("我的小店", null, "开张了", "fun", null, null, null, null, "开张了", null, null, null, null,
                null, null, null, null, null, null, null).blockingFirst();
        // The post just added is the only one in my list, so it is the first entry of page 1 (size
        // 10).
        String articleId = api.articleMyList("1", "10").blockingFirst().getData().getData().get(0).getId();
        loginAs(fan.getPhone());
        // The fan's reply gives me the one comment counted as 评论(1).
        api.articleReply(articleId, null, null, "恭喜开张", null, null, null, null).blockingFirst();
        Map<String, String> notice = new HashMap<>();
        notice.put("phone", me.getPhone());
        notice.put("title", "系统维护");
        notice.put("describe", "今晚十点维护");
        hook("stub/message", notice);

        loginAs(me.getPhone());
        // A controller, not open(), keeps the lifecycle in the test's hands for the pause and
        // resume at the end.
        ActivityController<MainActivity> controller = controller(MainActivity.class, new Intent(app(), MainActivity.class));
        MainActivity main = controller.get();
        View tab = openMessageTab(main);
        tap(tab, "系统消息(1)");
        SystemMessageActivity system = next(main, SystemMessageActivity.class);
        View row = row(root(system), "系统维护");
        // A visible tv_msgPoint marks the notice as unread before the tap.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_msgPoint).getVisibility());
        row.performClick();
        // The row starts LoadWebTitleActivity with the notice's describe text as "content", not
        // its title.
        Intent detail = shadowOf(system).getNextStartedActivity();
        assertEquals(LoadWebTitleActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("今晚十点维护", detail.getStringExtra("content"));
        // The notice is looked up under type "1" and the comment under type "5"; each test seeds
        // one message of each type.
        waitFor("the notice read", () -> read(api, "1").isRead());

        // tab is still the main screen's message tab, reached again after the system screen
        // opened.
        tap(tab, "评论(1)");
        CommentMessageActivity comments = next(main, CommentMessageActivity.class);
        tap(comments, fan.getNickname() + "评论了你");
        next(comments, LdtDetailsActivity.class);
        waitFor("the comment read", () -> read(api, "5").isRead());

        // Pausing and resuming lets the tab refresh, after which neither label carries a count in
        // parentheses.
        controller.pause().resume();
        waitFor("no unread counts", () -> texts(tab, "评论(").isEmpty() && texts(tab, "系统消息(").isEmpty());
    }

    /**
     * Answers the first entry of page 1 (size 10) of the type; with one message seeded per type,
     * that entry is the one just opened.
     */
    private static SysMsgEntity read(Api api, String type) {
        List<SysMsgEntity> list = api.listMsg("1", "10", null, type).blockingFirst().getData().getData();
        return list.get(0);
    }
}
