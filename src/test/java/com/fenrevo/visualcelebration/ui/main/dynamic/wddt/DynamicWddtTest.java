package com.fenrevo.visualcelebration.ui.main.dynamic.wddt;

import android.view.View;
import android.widget.TextView;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.main.dynamic.DynamicFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.FeedTestCase;

import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** On 我的动态, hide and unhide a post, delete a post and delete a forward. */
public class DynamicWddtTest extends FeedTestCase {

    @Test
    public void hidesAndDeletesOwnPostsAndForwards() {
        post("13800000005", "fun", "J27 第一条", "/files/a.png,/files/a.mp4");
        post("13800000005", "fun", "J27 第二条", "/files/b.png,/files/b.mp4");
        api().articleRorward("2", "J27 转发夜市").blockingFirst();
        MainActivity main = open(MainActivity.class);
        DynamicFragment feed = feed(main);
        tapChannel(feed, "我的动态");
        DynamicWddtFragment mine = channel(feed, DynamicWddtFragment.class);
        waitForText(mine, "J27 第一条");
        waitForText(mine, "J27 转发夜市");

        edit(mine, "J27 第一条").findViewById(R.id.ll_2).performClick();
        waitFor("the list refreshed with the post hidden", () -> "1".equals(ownAuthInList(mine, "J27 第一条")));
        loginAs("13800000003");
        assertNull(find("J27 第一条"));
        loginAs("13800000005");
        View menu = edit(mine, "J27 第一条");
        assertEquals("取消隐藏", ((TextView) menu.findViewById(R.id.tv_2)).getText().toString());
        menu.findViewById(R.id.ll_2).performClick();
        waitFor("the post shown again", () -> "0".equals(find("J27 第一条").getOnlyOwnAuth()));
        waitFor("the list refreshed with the post shown", () -> "0".equals(ownAuthInList(mine, "J27 第一条")));

        edit(mine, "J27 第二条").findViewById(R.id.ll_1).performClick();
        waitFor("the post deleted", () -> find("J27 第二条") == null && withText(mine.getView(), "J27 第二条") == null);

        edit(mine, "J27 转发夜市").findViewById(R.id.ll_1).performClick();
        waitFor("the forward deleted", () -> withText(mine.getView(), "J27 转发夜市") == null);
        assertEquals("夜市新开张", find("夜市新开张").getTitle());
    }

    /** Taps 编辑 on the post's row once the list has settled and shows it, as a user would; answers the menu. */
    private static View edit(DynamicWddtFragment mine, String title) {
        settled(mine.getView());
        waitForText(mine, title);
        // the row holds a layout for each kind of post, the others hidden: tap the 编辑 that shows
        shownTexts(row(mine.getView(), title), t -> t.getId() == R.id.tv_edit).get(0).performClick();
        return popup();
    }

    /** The post's onlyOwnAuth in the list's data, or null when the list doesn't hold it. */
    private static String ownAuthInList(DynamicWddtFragment mine, String title) {
        for (Object item : ((YRecyclerView) mine.getView().findViewById(R.id.yRecyclerView)).getAdapter().getData(0)) {
            ArticleEntity post = (ArticleEntity) item;
            if (String.valueOf(post.getTitle()).contains(title) || String.valueOf(post.getContent()).contains(title)
                    || String.valueOf(post.getDescribe()).contains(title)) return post.getOnlyOwnAuth();
        }
        return null;
    }
}
