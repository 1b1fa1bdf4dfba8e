package com.fenrevo.visualcelebration.ui.mine.adress;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.mine.MineTestCase;
import com.fenrevo.visualcelebration.ui.mine.adress.adressSelect.AddressActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;

/** The address form's checks, in the order the form makes them. */
public class AddressRulesTest extends MineTestCase {

    @Test
    public void refusesAnIncompleteAddress() {
        newUser();
        AddressActivity add = open(AddressActivity.class);
        click(add, R.id.tv_ok);
        waitForToast("请输入收货人姓名");
        type(add, R.id.edit_name, "张三");
        click(add, R.id.tv_ok);
        waitForToast("请输入收货人电话");
        type(add, R.id.edit_phone, "12345678901");
        click(add, R.id.tv_ok);
        waitForToast("请输入正确电话");
        type(add, R.id.edit_phone, "13912345678");
        click(add, R.id.tv_ok);
        waitForToast("请选择地址");
        click(add, R.id.edit_addr);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        click(add, R.id.tv_ok);
        waitForToast("请输入详细地址");
    }
}
