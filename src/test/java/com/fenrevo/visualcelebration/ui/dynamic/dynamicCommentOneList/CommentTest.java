/*
 * Drives the comment flow on another user's post from start to finish. The logged-in account opens
 * the post's detail screen, goes to its comment list and posts a comment with a picture. It then
 * replies to that comment on the reply screen, likes it and sorts the list. After each UI step the
 * test reads the server's reply list through api() to check what was stored, so the UI actions and
 * backend assertions must keep this order.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentOneList;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.model.dynamic.ReplyEntity;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicCommentTwoList.DynamicCommentTwoListActivity;
import com.fenrevo.visualcelebration.ui.dynamic.ldtDetails.LdtDetailsActivity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.main.dynamic.FeedTestCase;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Comment on a post with a picture, reply to the comment, like it and sort the comments. */
public class CommentTest extends FeedTestCase {

    @Test
    public void commentsWithAPictureAndReplies() throws Exception {
        // The post is created by a different account from the one logged in next, so the comment
        // comes from a viewer rather than the author.
        ArticleEntity post = post("13800000004", "fun", "J17 今天的晚霞", "/files/p.png,/files/v.mp4");
        loginAs("13800000003");
        MainActivity main = open(MainActivity.class);
        LdtDetailsActivity.startActivity(main, post);
        LdtDetailsActivity details = next(main, LdtDetailsActivity.class);
        waitForText(details, "J17 今天的晚霞");
        click(details, R.id.tv_pinlun);
        DynamicCommentOneListActivity comments = next(details, DynamicCommentOneListActivity.class);
        settled(root(comments));

        // Confirming with an empty box first checks that the popup refuses blank content with a
        // toast before any text is typed.
        click(comments, R.id.tv_send);
        popup().findViewById(R.id.tv_ok).performClick();
        waitForToast("请输入内容");
        type(popup(), R.id.edit_msg, "J17 真好看");
        popup().findViewById(R.id.iv_zhaopian).performClick();
        answerPicker(comments, "sunset.png");
        popup().findViewById(R.id.tv_ok).performClick();
        waitForText(comments, "J17 真好看");

        // Reads page 1 at 10 per page, and takes index 0 as the comment just posted.
        List<ReplyEntity> stored = api().articleReplyList(post.getId(), null, null, "1", "10").blockingFirst().getData().getData();
        assertEquals("J17 真好看", stored.get(0).getDescribe());
        String url = stored.get(0).getReserve();
        assertTrue(url, url.startsWith("http"));
        // The picture URL kept in the reserve field must answer HTTP 200, so an actual upload is
        // checked and not only a stored string.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());

        tapRow(root(comments), "J17 真好看");
        DynamicCommentTwoListActivity replies = next(comments, DynamicCommentTwoListActivity.class);
        click(replies, R.id.tv_edit);
        type(popup(), R.id.edit_msg, "J17 同意");
        popup().findViewById(R.id.bt_ok).performClick();
        waitForText(replies, "J17 同意");
        click(replies, R.id.tv_dz_num);
        // The like reaches the server asynchronously, so the test polls the reply list until the
        // first comment's praise reads "1".
        waitFor("the comment's like", () -> "1".equals(api().articleReplyList(post.getId(), null, null, "1", "10")
                .blockingFirst().getData().getData().get(0).getPraise()));

        // Back on the comment list, which must settle again before its sort button is tapped.
        settled(root(comments));
        click(comments, R.id.tv_px);
        popup().findViewById(R.id.ll_2).performClick();
        waitForText(comments, "J17 真好看");
        // After choosing the second sort option, the comment is still shown and its num field is
        // expected to read "1" after the one reply.
        assertEquals("1", api().articleReplyList(post.getId(), null, null, "1", "10").blockingFirst().getData().getData()
                .get(0).getNum());
    }
}
