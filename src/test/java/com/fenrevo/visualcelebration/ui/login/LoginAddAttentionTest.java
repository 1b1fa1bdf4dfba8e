/*
 * Checks the follow screen shown after a first login against the server. The follow count, read
 * straight from the API, must rise once the screen has followed its first batch. It must then
 * change by exactly one when the first row's button is tapped, before "ok" moves on to
 * MainActivity.
 */
package com.fenrevo.visualcelebration.ui.login;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;

import org.junit.Test;

/** After a first login the recommended accounts are followed; a tap toggles one; "ok" opens the main screen. */
public class LoginAddAttentionTest extends AppTestCase {

    @Test
    public void followsTheRecommendedAccounts() {
        registerAndLogin("13900000401");
        LoginAddAttentionActivity screen = open(LoginAddAttentionActivity.class);
        RecyclerView rows = ((YRecyclerView) screen.findViewById(R.id.yRecyclerView)).getRecyclerView();
        waitFor("the first batch followed", () -> follows() >= 6); // the seed holds 6 other accounts
        waitFor("the rows", () -> rows.getChildCount() > 0);
        long before = follows();
        TextView first = rows.getChildAt(0).findViewById(R.id.tv_attention);
        // The label decides the direction: a row reading "已关注" should be unfollowed. So with
        // before = 6 the wait below expects 5, and otherwise 7.
        boolean followed = "已关注".contentEquals(first.getText());
        first.performClick();
        waitFor("the first row toggled on the server", () -> follows() == before + (followed ? -1 : 1));
        click(screen, R.id.tv_ok);
        next(screen, MainActivity.class);
    }

    private static long follows() {
        // Reads the list's total rather than the size of the page, so the count holds even past
        // the 20 rows asked for.
        return BaseApi.createApi_1(Api.class).pageMyNumList("1", "20").blockingFirst().getData().getTotal();
    }
}
