/*
 * Checks sharing and forwarding of another user's post from its detail screen. The share popup's
 * WeChat option fails under test but still raises the share counter from 0 to 1. The forward
 * option opens a forward screen that refuses an empty submission and finishes after a filled one.
 * The stored data is then read back, and finally the post's author logs in to confirm that
 * forwarding one's own post is refused.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicForward;

import android.widget.TextView;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.dynamic.ldtDetails.LdtDetailsActivity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.main.dynamic.FeedTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Share a post to WeChat (no WeChat app here: the SDK's refusal shows) and forward it with a comment. */
public class ShareForwardTest extends FeedTestCase {

    @Test
    public void sharesAndForwardsWithAComment() {
        ArticleEntity post = post("13800000004", "fun", "J16 街角的咖啡店", "/files/p.png,/files/v.mp4");
        loginAs("13800000003");
        MainActivity main = open(MainActivity.class);
        LdtDetailsActivity.startActivity(main, post);
        LdtDetailsActivity details = next(main, LdtDetailsActivity.class);
        TextView shares = details.findViewById(R.id.tv_zf_num);
        // The counter reading "0" marks the post as loaded.
        waitFor("the post", () -> "0".equals(shares.getText().toString()));
        click(details, R.id.tv_zf_num);
        popup().findViewById(R.id.tv_wx).performClick();
        waitForToast("发起微信分享失败");
        // The counter goes up even though the share itself failed.
        waitFor("the share count", () -> "1".equals(shares.getText().toString()));

        click(details, R.id.tv_zf_num);
        popup().findViewById(R.id.tv_zf).performClick();
        DynamicForwardActivity forward = next(details, DynamicForwardActivity.class);
        tapText(root(forward), "转发");
        waitForToast("请输入内容");
        type(forward, R.id.edit_msg, "J16 值得一去");
        // With the checkbox ticked, the forward text is expected both in the forwarder's own list
        // and as the post's newest comment, as the assertions below check.
        click(forward, R.id.cb_check);
        tapText(root(forward), "转发");
        waitFor("the forward", forward::isFinishing);

        // The forward is first in the forwarder's own list, carrying the typed text and the
        // original post's id.
        ArticleEntity mine = api().articleMyList("1", "10").blockingFirst().getData().getData().get(0);
        assertEquals("J16 值得一去", mine.getDataText());
        assertEquals(post.getId(), mine.getId());
        assertEquals("J16 值得一去", api().articleReplyList(post.getId(), null, null, "1", "10")
                .blockingFirst().getData().getData().get(0).getDescribe());
        // The forward count reads "2": one from the failed WeChat share and one from this forward.
        assertEquals("2", find("J16 街角的咖啡店").getRorward());

        // The login switches to the post's author while the same detail screen stays open, so the
        // forward option must now be refused.
        loginAs("13800000004");
        click(details, R.id.tv_zf_num);
        popup().findViewById(R.id.tv_zf).performClick();
        waitForToast("不能转发自己的");
    }
}
