/*
 * Follows a new user's coin page, opened from the sign-in button on the mine tab. It checks the
 * zero balance and the seven-day strip, then claims the daily sign-in. After the claim it expects
 * the balance, the day counter, the task row and the main screen's button to change. It then opens
 * the profile task, the rules page and the history tab with its earn and spend filter. The two
 * helpers read a task row's button label and find a hosted fragment's view by class.
 */
package com.fenrevo.visualcelebration.ui.mine.calculus;

import android.view.View;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.mine.MineTestCase;
import com.fenrevo.visualcelebration.ui.mine.calculus.tab1.JFFragment;
import com.fenrevo.visualcelebration.ui.mine.calculus.tab2.ConsumeFragment;
import com.fenrevo.visualcelebration.ui.mine.myPersonMsg.MyPersonMsgActivity;
import com.google.android.material.tabs.TabLayout;
import com.renvaren.base.ui.loadWeb.LoadWebActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Daily sign-in from the main screen's button, coin tasks and the points history. */
public class CalculusTest extends MineTestCase {

    @Test
    public void signsInClaimsTheCoinsAndListsThem() {
        newUser();
        openMine();
        // The test waits for the button to become visible before clicking it, and waits for it to
        // turn GONE later, after the claim.
        waitFor("the sign-in button", () -> main.findViewById(R.id.iv_qd).getVisibility() == View.VISIBLE);
        click(main, R.id.iv_qd);
        CalculusActivity coins = next(main, CalculusActivity.class);
        assertEquals("0", text(coins, R.id.tv_jb_num));
        waitFor("the week", () -> ((androidx.recyclerview.widget.RecyclerView) coins.findViewById(R.id.rv)).getAdapter().getItemCount() == 7);
        View tasks = page(coins, JFFragment.class);
        assertEquals("未完成", rowButton(tasks, "每日签到"));
        // Claiming adds 5 coins, taking the balance from 0 to 5, and the claim button is expected
        // to disappear at once.
        click(coins, R.id.tv_get);
        waitFor("the claimed coins", () -> "5".equals(text(coins, R.id.tv_jb_num)));
        assertEquals(View.GONE, coins.findViewById(R.id.tv_get).getVisibility());
        waitFor("the sign-in count", () -> "累计签到1天".equals(text(coins, R.id.tv_jf)));
        waitFor("the task done", () -> "已完成".equals(rowButton(tasks, "每日签到")));
        // The main screen's button reacts to the claim too, so the sign-in state is seen outside
        // the coin page.
        waitFor("the main button hidden", () -> main.findViewById(R.id.iv_qd).getVisibility() == View.GONE);

        // The profile task's button opens the profile editor. Submitting that editor empty is
        // refused, and finishing it returns the test to the coin page.
        row(tasks, "完善个人信息").findViewById(R.id.tv_iscare).performClick();
        MyPersonMsgActivity profile = next(coins, MyPersonMsgActivity.class);
        click(profile, R.id.tv_ok);
        waitForToast("请将资料填写完整再提交");
        profile.finish();

        click(coins, R.id.iv_help);
        assertEquals("金币规则", next(coins, LoadWebActivity.class).getIntent().getStringExtra("title"));
        ((TabLayout) coins.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View history = page(coins, ConsumeFragment.class);
        click(coins, R.id.down_type);
        pick("赚取");
        View row = row(history, "每日签到");
        // The earned row for the sign-in carries the same 5 coins, written with a sign as +5.
        assertEquals("+5", text(row, R.id.tv_money));
        click(coins, R.id.down_type);
        pick("消耗");
        // The sign-in row disappears under the spend filter because it is an earning.
        waitFor("the spend filter", () -> textView(history, "每日签到") == null);
    }

    /**
     * Returns the label on the action button of the row whose text is the task name, for example
     * 未完成 before the claim.
     */
    private static String rowButton(View list, String task) {
        return text(row(list, task), R.id.tv_iscare);
    }

    /**
     * Returns the view of the first attached fragment that is an instance of cls, and fails the
     * test when none is attached.
     */
    private static View page(CalculusActivity coins, Class<?> cls) {
        for (androidx.fragment.app.Fragment f : coins.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
