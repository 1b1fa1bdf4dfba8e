/*
 * Searches posts from the feed's search icon. A keyword with no matches must empty the results and
 * show the no-data message. A matching keyword must list only matching posts, and tapping a
 * question result opens the question detail screen.
 */
package com.fenrevo.visualcelebration.ui.dynamic.searchDynamic;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.dynamic.nwwdDetails.NwwdDetailsActivity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.main.dynamic.DynamicFragment;
import com.fenrevo.visualcelebration.ui.main.dynamic.FeedTestCase;

import org.junit.Test;

import static org.junit.Assert.assertNull;

/** Search posts by a keyword from the feed's search icon, and open a result. */
public class SearchDynamicTest extends FeedTestCase {

    @Test
    public void findsPostsByTheirWords() {
        loginAs(PHONE);
        MainActivity main = open(MainActivity.class);
        DynamicFragment feed = feed(main);
        feed.getView().findViewById(R.id.iv_search).performClick();
        SearchDynamicActivity search = next(main, SearchDynamicActivity.class);
        // The hint text confirms the search screen is shown before typing.
        waitForText(search, "请输入您要搜索的内容");

        type(search, R.id.edit_key, "没有这种帖子");
        click(search, R.id.tv_query);
        // Polls the list's first data set until it is empty, then checks the empty-state text.
        waitFor("the search", () -> ((com.renvaren.base.view.yRecyclerView.YRecyclerView) search.findViewById(R.id.yRecyclerView))
                .getAdapter().getData(0).isEmpty());
        waitForText(search, "对不起，没有您想要的数据");

        type(search, R.id.edit_key, "火锅");
        click(search, R.id.tv_query);
        waitForText(search, "附近哪家火锅最好吃");
        // A post without the keyword must not appear among the results.
        assertNull(withText(root(search), "周末徒步活动"));
        tapRow(root(search), "附近哪家火锅最好吃");
        NwwdDetailsActivity details = next(search, NwwdDetailsActivity.class);
        waitForText(details, "附近哪家火锅最好吃");
    }
}
