/*
 * Official verification runs through the agreement, then the company name and licence number, then
 * the legal person's name and ID number, and ends on a result screen that follows the review
 * state. An approved real name is set first. The second test opens the two input steps directly
 * and checks their refusal toasts. The third drives the older MoneyPlan and GF_audit screens,
 * whose text follows the same official state.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.vip;

import android.content.Intent;
import android.view.View;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.my.authentication.AuthTestCase;
import com.fenrevo.visualcelebration.ui.my.authentication.AuthenticationMainActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.old.guanfang_audit.GF_auditActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.old.ruzhu.ruzhumoneyplan.MoneyPlanActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.vip.step1.VipAuthAgreementActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.vip.step2.VipAuthPhotoActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.vip.step3.VipAuthNameActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.vip.step4.VipAuthResultActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Official (company) verification. */
public class VipAuthTest extends AuthTestCase {

    @Test
    public void submitsTheCompanyAndFollowsTheReview() {
        String phone = newUser().getPhone();
        review(phone, "real", "2");
        AuthenticationMainActivity centre = openCentre();
        assertState("去认证", centre, R.id.tv_isverfy_gw);
        click(centre, R.id.relat_gf);
        VipAuthAgreementActivity agreement = next(centre, VipAuthAgreementActivity.class);
        assertState("官方认证协议", agreement, R.id.tv_title);
        click(agreement, R.id.tv_xieyi);
        click(agreement, R.id.tv_ok);
        VipAuthPhotoActivity company = next(agreement, VipAuthPhotoActivity.class);
        type(company, R.id.edit_phone, "星河文化传媒有限公司");
        // The second test supplies these two values by hand as the company and licenseNo extras
        // when it opens the legal-person step directly.
        type(company, R.id.edit_code, "91110105MA01ABCD2X");
        click(company, R.id.tv_ok);
        VipAuthNameActivity legal = next(company, VipAuthNameActivity.class);
        type(legal, R.id.edit_phone, "李四");
        type(legal, R.id.edit_code, "110105198001010011");
        click(legal, R.id.tv_ok);
        VipAuthResultActivity result = next(legal, VipAuthResultActivity.class);
        assertState("审核中", result, R.id.tv_sture);
        // Submitting the legal-person step sets the stored official state to "1".
        assertEquals("1", stored().getOfficial());

        review(phone, "official", "3");
        centre = openCentre();
        assertState("已拒绝", centre, R.id.tv_isverfy_gw);
        click(centre, R.id.relat_gf);
        result = next(centre, VipAuthResultActivity.class);
        assertState("审核拒绝", result, R.id.tv_sture);
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_again).getVisibility());
        click(result, R.id.tv_again);
        // After a refusal, tv_again goes back to the agreement, not to the company step.
        next(result, VipAuthAgreementActivity.class);

        review(phone, "official", "2");
        assertState("已通过", openCentre(), R.id.tv_isverfy_gw);
    }

    @Test
    public void refusesAnEmptyOrOddNameAndABadIdNumber() {
        String phone = newUser().getPhone();
        review(phone, "real", "2");
        VipAuthPhotoActivity company = open(VipAuthPhotoActivity.class);
        // With both fields blank, the name is checked first. A name containing @ is refused next.
        click(company, R.id.tv_ok);
        waitForToast("名称不能为空");
        type(company, R.id.edit_phone, "星河@传媒");
        type(company, R.id.edit_code, "91110105MA01ABCD2X");
        click(company, R.id.tv_ok);
        waitForToast("名称中不能有特殊符号");

        VipAuthNameActivity legal = open(VipAuthNameActivity.class, new Intent(app(), VipAuthNameActivity.class)
                .putExtra("company", "星河文化传媒有限公司").putExtra("licenseNo", "91110105MA01ABCD2X"));
        click(legal, R.id.tv_ok);
        waitForToast("法人名称不能为空");
        type(legal, R.id.edit_phone, "李四");
        // A 17-character ID number is refused, while the 18-character one in the first test goes
        // through.
        type(legal, R.id.edit_code, "11010519800101001");
        click(legal, R.id.tv_ok);
        waitForToast("请输入正确的身份证号");
        // The stored official state stays "0" because no submit got past the checks.
        assertEquals("0", stored().getOfficial());
    }

    /** The old official flow: its audit screen shows the state as the review changes it. */
    @Test
    public void oldAuditScreenFollowsTheReview() {
        String phone = newUser().getPhone();
        // Setting the official state to "1" before opening makes the audit screen reached from
        // MoneyPlan's tv_ok show 审核中. The screen opened after the state becomes "2" shows 审核成功.
        review(phone, "official", "1");
        MoneyPlanActivity plan = open(MoneyPlanActivity.class);
        click(plan, R.id.tv_ok);
        GF_auditActivity audit = next(plan, GF_auditActivity.class);
        assertState("审核中", audit, R.id.tv_sture);
        review(phone, "official", "2");
        audit = open(GF_auditActivity.class);
        assertState("审核成功", audit, R.id.tv_sture);
    }
}
