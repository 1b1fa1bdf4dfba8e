/*
 * Covers real-name verification: an SMS code, three ID photos, then a typed name and number,
 * ending on a result screen whose text follows the review state. The first test walks the full
 * path from the centre. The second opens each step directly and checks each refusal toast in turn,
 * ending with the stored real state still at "0".
 */
package com.fenrevo.visualcelebration.ui.my.authentication.realName;

import android.view.View;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.my.authentication.AuthTestCase;
import com.fenrevo.visualcelebration.ui.my.authentication.AuthenticationMainActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.realName.step1.RealNameAuthActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.realName.step2.RealNameInputCardActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.realName.step3.RealNameAuthResultActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The authentication centre and real-name verification. */
public class RealNameAuthTest extends AuthTestCase {

    @Test
    public void verifiesTheRealNameAndShowsTheReview() {
        String phone = newUser().getPhone();
        AuthenticationMainActivity centre = openCentre();
        assertState("去认证", centre, R.id.tv_isverfy);
        click(centre, R.id.relat_user);
        RealNameAuthActivity sms = next(centre, RealNameAuthActivity.class);
        // The SMS screen comes prefilled with the signed-in user's phone.
        assertEquals(phone, text(sms, R.id.edit_phone));
        click(sms, R.id.tv_getcode);
        waitForToast("验证码已发送");
        // The code sent for this phone is read back through sms and typed in, so that tv_ok moves
        // on to the card screen.
        type(sms, R.id.edit_code, sms(phone, "4"));
        click(sms, R.id.tv_ok);
        RealNameInputCardActivity card = next(sms, RealNameInputCardActivity.class);
        pickPhoto(card, R.id.relat_card1, R.id.tv_idcare); // then read by the ID-card service, out of reach here
        pickPhoto(card, R.id.relat_card2, R.id.tv_add2);
        pickPhoto(card, R.id.relat_card3, R.id.tv_add3);
        // the ID-card reading service is out of reach: the user types the name and number
        type(card, R.id.edit_phone, "张三");
        type(card, R.id.edit_code, "11010519491231002X");
        click(card, R.id.tv_ok);
        RealNameAuthResultActivity result = next(card, RealNameAuthResultActivity.class);
        assertState("审核中", result, R.id.tv_sture);
        // Submitting the card step alone sets the stored real state to "1". Elsewhere in these
        // tests the centre shows that value as 审核中.
        assertEquals("1", stored().getReal());

        review(phone, "real", "3");
        centre = openCentre();
        assertState("已拒绝", centre, R.id.tv_isverfy);
        click(centre, R.id.relat_user);
        result = next(centre, RealNameAuthResultActivity.class);
        assertState("审核拒绝", result, R.id.tv_sture);
        // Only the refused result shows tv_again. Tapping it restarts at the SMS step, not at the
        // card step.
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_again).getVisibility());
        click(result, R.id.tv_again);
        next(result, RealNameAuthActivity.class);

        review(phone, "real", "2");
        assertState("已通过", openCentre(), R.id.tv_isverfy);
    }

    @Test
    public void refusesABadCodeMissingPhotosAndABadIdNumber() {
        String phone = newUser().getPhone();
        RealNameAuthActivity sms = open(RealNameAuthActivity.class);
        // Codes of two and five digits both get the format toast. Four digits pass the format
        // check and are refused only as wrong or expired.
        type(sms, R.id.edit_code, "12");
        click(sms, R.id.tv_ok);
        waitForToast("请输入正确格式验证码");
        type(sms, R.id.edit_code, "12345");
        click(sms, R.id.tv_ok);
        waitForToast("请输入正确格式验证码");
        type(sms, R.id.edit_code, "1234");
        click(sms, R.id.tv_ok);
        waitForToast("验证码错误或已过期");

        // The card screen is opened directly with a phone extra, skipping the SMS step.
        RealNameInputCardActivity card = open(RealNameInputCardActivity.class,
                new android.content.Intent(app(), RealNameInputCardActivity.class).putExtra("phone", phone));
        type(card, R.id.edit_phone, "张三");
        type(card, R.id.edit_code, "11010519491231002X");
        click(card, R.id.tv_ok);
        // Photos are checked before the number: first the missing front photo, then the back. The
        // 16-character number that follows is refused, while the 18-character one is accepted.
        waitForToast("请上传身份证正面照");
        pickPhoto(card, R.id.relat_card1, R.id.tv_idcare); // then read by the ID-card service, out of reach here
        click(card, R.id.tv_ok);
        waitForToast("请上传身份证反面照");
        pickPhoto(card, R.id.relat_card2, R.id.tv_add2);
        pickPhoto(card, R.id.relat_card3, R.id.tv_add3);
        type(card, R.id.edit_code, "1101051949123100");
        click(card, R.id.tv_ok);
        waitForToast("请输入正确的身份证号");
        // A punctuation mark in the name is refused even with the 18-character number restored.
        type(card, R.id.edit_phone, "张三!");
        type(card, R.id.edit_code, "11010519491231002X");
        click(card, R.id.tv_ok);
        waitForToast("姓名中不能有特殊符号");
        // No refused submit reached the server's stored state.
        assertEquals("0", stored().getReal());
    }
}
