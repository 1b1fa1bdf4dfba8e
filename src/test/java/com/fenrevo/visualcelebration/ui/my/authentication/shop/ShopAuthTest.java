/*
 * Shop verification needs an approved real name, the agreement and a deposit payment before it
 * reaches review. The pay screen checks the method and amount itself. A submit creates a pending
 * payment record, which payments reads back through hook. Only after paid() settles that record
 * does the centre show 审核中. The second test checks that once the deposit is paid, another submit
 * raises a toast instead of creating a second record.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.shop;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.my.authentication.AuthTestCase;
import com.fenrevo.visualcelebration.ui.my.authentication.AuthenticationMainActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.shop.step1.ShopAuthAgreementActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.shop.step2.ShopAuthPayActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.shop.step3.ShopAuthResulActivity;

import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Shop verification with its deposit. */
public class ShopAuthTest extends AuthTestCase {

    @Test
    public void paysTheDepositAndFollowsTheReview() {
        String phone = newUser().getPhone();
        review(phone, "real", "2");
        AuthenticationMainActivity centre = openCentre();
        assertState("去认证", centre, R.id.tv_isverfy_rz);
        click(centre, R.id.relat_rz);
        ShopAuthAgreementActivity agreement = next(centre, ShopAuthAgreementActivity.class);
        assertState("店铺认证协议", agreement, R.id.tv_title);
        click(agreement, R.id.tv_xieyi);
        click(agreement, R.id.tv_ok);
        ShopAuthPayActivity pay = next(agreement, ShopAuthPayActivity.class);
        assertState("500.00", pay, R.id.ed_money);
        // Validation runs in this order: payment method first, then an empty amount, then a zero
        // amount. Each case raises a toast and leaves the screen open.
        click(pay, R.id.tv_ok);
        waitForToast("请选择支付方式");
        click(pay, R.id.relat_zfb);
        type(pay, R.id.ed_money, "");
        click(pay, R.id.tv_ok);
        waitForToast("请输入保证金");
        type(pay, R.id.ed_money, "0");
        click(pay, R.id.tv_ok);
        waitForToast("金额必须大于0");
        type(pay, R.id.ed_money, "500");
        click(pay, R.id.tv_ok);
        // the Alipay stand-in answers unpaid: the pay screen closes and the deposit waits
        waitFor("the pay screen to close", pay::isFinishing);
        List<Map<String, Object>> payments = payments(phone);
        assertEquals(1, payments.size());
        assertEquals("pending", payments.get(0).get("status"));
        // While the payment is pending, the stored store state stays "0", so an unpaid deposit
        // does not start the review.
        assertEquals("0", stored().getStore());

        // the provider's notice that the payment went through
        paid((String) payments.get(0).get("outTradeNo"));
        centre = openCentre();
        assertState("审核中", centre, R.id.tv_isverfy_rz);
        click(centre, R.id.relat_rz);
        ShopAuthResulActivity result = next(centre, ShopAuthResulActivity.class);
        assertState("审核中", result, R.id.tv_sture);

        review(phone, "store", "2");
        assertState("已通过", openCentre(), R.id.tv_isverfy_rz);
    }

    @Test
    public void paysByWeChatOnlyOnceWhileUnderReview() {
        String phone = newUser().getPhone();
        review(phone, "real", "2");
        ShopAuthPayActivity pay = open(ShopAuthPayActivity.class);
        assertState("500.00", pay, R.id.ed_money);
        click(pay, R.id.relat_wx);
        click(pay, R.id.tv_ok);
        waitForToast("发起微信支付失败");
        List<Map<String, Object>> payments = payments(phone);
        // The relat_wx choice records channel "2" even though starting the payment raised a
        // failure toast, so a record exists for paid to settle.
        assertEquals("2", payments.get(0).get("channel"));
        paid((String) payments.get(0).get("outTradeNo"));
        // Once the deposit is settled, tv_ok is refused with the under-review toast and the
        // payment count stays at one.
        click(pay, R.id.tv_ok);
        waitForToast("认证审核中，请耐心等待");
        assertEquals(1, payments(phone).size());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> payments(String phone) {
        // hook returns the server's payment records for the phone as an untyped list. It is cast
        // here to maps keyed by field names such as status, channel and outTradeNo.
        return (List<Map<String, Object>>) hook("stub/payments", Collections.singletonMap("phone", phone));
    }
}
