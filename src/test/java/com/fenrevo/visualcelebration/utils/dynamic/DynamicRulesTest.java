/*
 * Checks two feed rules. Each post type is passed through DynamicJumpUtils and the next started
 * activity is compared with the details screen expected for it. In the second test, two comments
 * are written by one account and the earlier one is liked by another; the comment list then shows
 * the newest first, switches to likes order from the sort pop-up and back to time order, comparing
 * row positions on screen.
 */
package com.fenrevo.visualcelebration.utils.dynamic;

import android.app.Activity;
import android.content.Intent;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentOneList.DynamicCommentOneListActivity;
import com.fenrevo.visualcelebration.ui.dynamic.jchdDetails.JchdDetailsActivity;
import com.fenrevo.visualcelebration.ui.dynamic.ldtDetails.LdtDetailsActivity;
import com.fenrevo.visualcelebration.ui.dynamic.movieDetails.MovieDetailsActivity;
import com.fenrevo.visualcelebration.ui.dynamic.nwwdDetails.NwwdDetailsActivity;
import com.fenrevo.visualcelebration.ui.dynamic.viewAdminDetails.ViewAdminDetailsActivity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.main.dynamic.FeedTestCase;
import com.fenrevo.visualcelebration.ui.square.goodChiZui.detial.GoodChiZuiDetialActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules the feed relies on: each kind of post has its own details screen; comments sort by time or by likes. */
public class DynamicRulesTest extends FeedTestCase {

    @Test
    public void eachKindOfPostOpensItsOwnDetails() {
        loginAs(PHONE);
        MainActivity main = open(MainActivity.class);
        // Each pair maps a post type to its details class; "fun" and "other" both open
        // LdtDetailsActivity.
        String[][] kinds = {{"video", MovieDetailsActivity.class.getName()}, {"fun", LdtDetailsActivity.class.getName()},
                {"other", LdtDetailsActivity.class.getName()}, {"ask", NwwdDetailsActivity.class.getName()},
                {"activity", JchdDetailsActivity.class.getName()}, {"eat", GoodChiZuiDetialActivity.class.getName()},
                {"view", ViewAdminDetailsActivity.class.getName()}};
        for (String[] kind : kinds) {
            ArticleEntity post = new ArticleEntity();
            post.setId("1");
            post.setType(kind[0]);
            DynamicJumpUtils.jumpDetails(main, post);
            Intent opened = shadowOf(main).getNextStartedActivity();
            // The post type is the assertion's message, so a failure names the type that went to
            // the wrong screen.
            assertEquals(kind[0], kind[1], opened.getComponent().getClassName());
        }
    }

    @Test
    public void commentsSortByTimeOrByLikes() {
        ArticleEntity post = post("13800000004", "fun", "J17 规则 排序", "/files/p.png,/files/v.mp4");
        loginAs("13800000003");
        api().articleReply(post.getId(), null, "4", "先写的评论", null, null, null, null).blockingFirst();
        api().articleReply(post.getId(), null, "4", "后写的评论", null, null, null, null).blockingFirst();
        // The list sorted by "time" is newest first, so index 1 of the first page is the earlier
        // comment.
        String first = api().articleReplyList(post.getId(), null, "time", "1", "10").blockingFirst().getData().getData().get(1).getId();
        loginAs("13800000005");
        // A second account likes the earlier comment, so it leads when the list is sorted by
        // likes.
        api().replyPraise(first).blockingFirst();
        MainActivity main = open(MainActivity.class);
        DynamicCommentOneListActivity.startActivity(main, post);
        Activity comments = next(main, DynamicCommentOneListActivity.class);
        waitForText(comments, "先写的评论");
        // With no sort chosen, the newer comment is shown above the older one.
        assertTrue(above(comments, "后写的评论", "先写的评论"));
        // The list is allowed to settle before the sort pop-up opens.
        settled(root(comments));
        click(comments, R.id.tv_px);
        // ll_2 chooses likes order and ll_1, below, chooses time order.
        popup().findViewById(R.id.ll_2).performClick();
        waitFor("the liked comment first", () -> above(comments, "先写的评论", "后写的评论"));
        settled(root(comments));
        click(comments, R.id.tv_px);
        popup().findViewById(R.id.ll_1).performClick();
        waitFor("the newest comment first", () -> above(comments, "后写的评论", "先写的评论"));
    }

    /**
     * Both texts must be shown before their rows' tops are compared; a smaller top means higher on
     * screen.
     */
    private static boolean above(Activity a, String upper, String lower) {
        return withText(root(a), upper) != null && withText(root(a), lower) != null
                && row(root(a), upper).getTop() < row(root(a), lower).getTop();
    }
}
