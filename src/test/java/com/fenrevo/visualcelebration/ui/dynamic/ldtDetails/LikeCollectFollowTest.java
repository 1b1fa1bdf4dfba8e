/*
 * Toggles three actions on a post's detail screen, tapping each twice: like, collect and follow
 * the author. After each tap the test waits for the matching counter or label to change. After
 * each round it reads the post back with find to check the stored flags. It ends by calling the
 * follow helper directly with an empty user id to check its error toast.
 */
package com.fenrevo.visualcelebration.ui.dynamic.ldtDetails;

import android.widget.TextView;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.main.dynamic.FeedTestCase;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Like and collect a post and follow its author from the post's screen; a second tap undoes each. */
public class LikeCollectFollowTest extends FeedTestCase {

    @Test
    public void likesCollectsAndFollowsThenUndoes() {
        ArticleEntity post = post("13800000004", "fun", "J15 雨后的彩虹", "/files/p.png,/files/v.mp4");
        loginAs("13800000003");
        MainActivity main = open(MainActivity.class);
        LdtDetailsActivity.startActivity(main, post);
        LdtDetailsActivity details = next(main, LdtDetailsActivity.class);
        TextView like = details.findViewById(R.id.tv_dianzhan);
        TextView collect = details.findViewById(R.id.tv_shoucang);
        TextView follow = details.findViewById(R.id.tv_gz);
        // The follow label reading 关注 marks the post as loaded and its author as not yet followed.
        waitFor("the post", () -> "关注".equals(follow.getText().toString()));

        click(details, R.id.tv_dianzhan);
        waitFor("the like", () -> "1".equals(like.getText().toString()));
        click(details, R.id.tv_shoucang);
        waitFor("the collect", () -> "1".equals(collect.getText().toString()));
        // The tap goes to the surrounding layout rl_gz, while the label inside it, tv_gz, is the
        // view that changes.
        click(details, R.id.rl_gz);
        waitFor("the follow", () -> "已关注".equals(follow.getText().toString()));
        // All three status flags read "1" once the server has stored the actions.
        ArticleEntity stored = find("J15 雨后的彩虹");
        assertEquals("1", stored.getPraiseStatus());
        assertEquals("1", stored.getCollectStatus());
        assertEquals("1", stored.getInFocus());

        click(details, R.id.tv_dianzhan);
        waitFor("the like undone", () -> "0".equals(like.getText().toString()));
        click(details, R.id.tv_shoucang);
        waitFor("the collect undone", () -> "0".equals(collect.getText().toString()));
        click(details, R.id.rl_gz);
        waitFor("the follow undone", () -> "关注".equals(follow.getText().toString()));
        stored = find("J15 雨后的彩虹");
        // After undoing, praise and inFocus are back to "0"; the undone collect is checked only on
        // screen.
        assertEquals("0", stored.getPraise());
        assertEquals("0", stored.getInFocus());

        // Called with an empty user id, the helper is expected to surface 用户不存在 as a toast.
        DynamicStateUtils.guanZhuUser(details, "", false, null);
        waitForToast("用户不存在");
    }
}
