/*
 * Drives anchor verification from the centre through the agreement screen to the result screen. It
 * then changes the anchor state on the server with review to reach the refused, resubmitted and
 * approved stages. The real name is approved first, since the centre gates this entry on it.
 * stored() reads the server's state back to show that accepting the agreement alone records anchor
 * state "1".
 */
package com.fenrevo.visualcelebration.ui.my.authentication.live;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.my.authentication.AuthTestCase;
import com.fenrevo.visualcelebration.ui.my.authentication.AuthenticationMainActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.live.step1.LiveAuthAgreementActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.live.step2.LiveAuthResultActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Anchor verification. */
public class LiveAuthTest extends AuthTestCase {

    @Test
    public void appliesAsAnchorAndFollowsTheReview() {
        String phone = newUser().getPhone();
        review(phone, "real", "2");
        AuthenticationMainActivity centre = openCentre();
        assertState("去认证", centre, R.id.tv_isverfy_zb);
        click(centre, R.id.relat_zb);
        LiveAuthAgreementActivity agreement = next(centre, LiveAuthAgreementActivity.class);
        assertState("主播认证协议", agreement, R.id.tv_title);
        // Without the tick on tv_xieyi, tv_ok only raises a toast. After the tick, the same button
        // opens the result screen.
        click(agreement, R.id.tv_ok);
        waitForToast("请先勾选协议");
        click(agreement, R.id.tv_xieyi);
        click(agreement, R.id.tv_ok);
        LiveAuthResultActivity result = next(agreement, LiveAuthResultActivity.class);
        assertState("审核中", result, R.id.tv_dec);
        assertEquals("1", stored().getAnchor());

        // Each openCentre call reuses the main screen opened earlier in the test and starts a new
        // centre, so the centre reloads the state that review just set.
        review(phone, "anchor", "3");
        centre = openCentre();
        assertState("已拒绝", centre, R.id.tv_isverfy_zb);
        click(centre, R.id.relat_zb);
        result = next(centre, LiveAuthResultActivity.class);
        assertState("审核拒绝", result, R.id.tv_dec);
        assertEquals("重新提交", text(result, R.id.tv_ok));
        // On refusal the result screen's button reads 重新提交 and leads back to the agreement.
        // Accepting it again returns the state to 审核中.
        click(result, R.id.tv_ok);
        agreement = next(result, LiveAuthAgreementActivity.class);
        click(agreement, R.id.tv_xieyi);
        click(agreement, R.id.tv_ok);
        assertState("审核中", next(agreement, LiveAuthResultActivity.class), R.id.tv_dec);

        review(phone, "anchor", "2");
        assertState("已通过", openCentre(), R.id.tv_isverfy_zb);
    }
}
