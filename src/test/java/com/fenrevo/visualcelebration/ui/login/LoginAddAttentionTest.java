package com.fenrevo.visualcelebration.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;

import org.junit.Test;

/** J8: after a first login every recommended account is followed; a tap unfollows one; "ok" opens the main screen. */
public class LoginAddAttentionTest extends AppTestCase {

    @Test
    public void followsTheRecommendedAccounts() {
        registerAndLogin("13900000401");
        LoginAddAttentionActivity screen = open(LoginAddAttentionActivity.class);
        RecyclerView rows = ((YRecyclerView) screen.findViewById(R.id.yRecyclerView)).getRecyclerView();
        waitFor("all rows followed", () -> rows.getChildCount() > 0 && allFollowed(rows));
        TextView first = rows.getChildAt(0).findViewById(R.id.tv_attention);
        first.performClick();
        waitFor("the first row unfollowed", () -> "关注".contentEquals(first.getText()));
        click(screen, R.id.tv_ok);
        next(screen, MainActivity.class);
    }

    private static boolean allFollowed(RecyclerView rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View button = rows.getChildAt(i).findViewById(R.id.tv_attention);
            if (button == null || !"已关注".contentEquals(((TextView) button).getText())) return false;
        }
        return true;
    }
}
