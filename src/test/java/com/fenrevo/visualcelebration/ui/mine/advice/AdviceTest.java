/*
 * Drives the feedback form reached from the help centre through its checks in order: the contact,
 * then the description, then a successful send that closes the screen.
 */
package com.fenrevo.visualcelebration.ui.mine.advice;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.mine.MineTestCase;
import com.fenrevo.visualcelebration.ui.mine.helpCenter.helpCenter.HelpCenterActivity2;

import org.junit.Test;

/** Send feedback from the help centre. */
public class AdviceTest extends MineTestCase {

    @Test
    public void sendsFeedback() {
        newUser();
        openMine();
        HelpCenterActivity2 help = tap(R.id.relat_help, HelpCenterActivity2.class);
        click(help, R.id.tv_ok);
        AdviceActivity advice = next(help, AdviceActivity.class);
        type(advice, R.id.edit_dec, "希望增加夜间模式");
        // The description is filled but the contact field is still empty, so the send is refused
        // on the contact.
        click(advice, R.id.tv_ok);
        waitForToast("联系方式不能为空");
        type(advice, R.id.edit_phone, "13912345678");
        // A description of only spaces gets the same refusal as an empty one, as the expected
        // toast shows.
        type(advice, R.id.edit_dec, "  ");
        click(advice, R.id.tv_ok);
        waitForToast("描述内容不能为空");
        type(advice, R.id.edit_dec, "希望增加夜间模式");
        click(advice, R.id.tv_ok);
        waitForToast("感谢您的反馈");
        waitFor("the screen to close", advice::isFinishing);
    }
}
