package com.fenrevo.visualcelebration.ui.main.dynamic.wddt;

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

/** J27: on 我的动态, hide and unhide a post, delete a post and delete a forward. */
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

        row(mine.getView(), "J27 第一条").findViewById(R.id.tv_edit).performClick();
        popup().findViewById(R.id.ll_2).performClick();
        waitFor("the list refreshed with the post hidden", () -> hiddenInList(mine, "J27 第一条"));
        loginAs("13800000003");
        assertNull(find("J27 第一条"));
        loginAs("13800000005");
        row(mine.getView(), "J27 第一条").findViewById(R.id.tv_edit).performClick();
        assertEquals("取消隐藏", ((TextView) popup().findViewById(R.id.tv_2)).getText().toString());
        popup().findViewById(R.id.ll_2).performClick();
        waitFor("the post shown again", () -> "0".equals(find("J27 第一条").getOnlyOwnAuth()));

        row(mine.getView(), "J27 第二条").findViewById(R.id.tv_edit).performClick();
        popup().findViewById(R.id.ll_1).performClick();
        waitFor("the post deleted", () -> find("J27 第二条") == null && withText(mine.getView(), "J27 第二条") == null);

        YRecyclerView list = mine.getView().findViewById(R.id.yRecyclerView);
        waitFor("the list settled", () -> !list.getSmartRefreshLayout().isRefreshing());
        row(mine.getView(), "J27 转发夜市").findViewById(R.id.tv_edit).performClick();
        popup().findViewById(R.id.ll_1).performClick();
        waitFor("the forward deleted", () -> withText(mine.getView(), "J27 转发夜市") == null);
        assertEquals("夜市新开张", find("夜市新开张").getTitle());
    }

    private static boolean hiddenInList(DynamicWddtFragment mine, String title) {
        for (Object item : ((YRecyclerView) mine.getView().findViewById(R.id.yRecyclerView)).getAdapter().getData(0)) {
            ArticleEntity post = (ArticleEntity) item;
            if (String.valueOf(post.getTitle()).contains(title) || String.valueOf(post.getContent()).contains(title)
                    || String.valueOf(post.getDescribe()).contains(title)) return "1".equals(post.getOnlyOwnAuth());
        }
        return false;
    }
}
