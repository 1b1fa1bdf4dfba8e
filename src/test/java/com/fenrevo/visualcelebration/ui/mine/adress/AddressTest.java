/*
 * Works the shipping-address screens from the mine tab. The first address is saved only after the
 * form's prompts come in order: name, missing phone, short phone, invalid phone, area, detail. It
 * then shows as the default. A second address, added from the list's header action, does not. The
 * second address is renamed on the edit screen and made default with its checkbox, and the first
 * is deleted. After that the server holds a single default address with the second address's area
 * ids. The two private methods wait for the form's area data and drive the region picker's three
 * wheels.
 */
package com.fenrevo.visualcelebration.ui.mine.adress;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.AddressListEntry;
import com.fenrevo.visualcelebration.ui.main.mine.MineTestCase;
import com.fenrevo.visualcelebration.ui.mine.adress.addressEdit.AddressEditActivity;
import com.fenrevo.visualcelebration.ui.mine.adress.adreeList.AdressListActivity;
import com.fenrevo.visualcelebration.ui.mine.adress.adressSelect.AddressActivity;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Manage shipping addresses (add, edit, default, delete). */
public class AddressTest extends MineTestCase {

    @Test
    public void addsEditsMakesDefaultAndDeletesAddresses() {
        newUser();
        openMine();
        AdressListActivity list = tap(R.id.relat_addr, AdressListActivity.class);
        View rows = list.findViewById(R.id.yRecyclerView);
        row(rows, "+ 新增收货地址");
        list.findViewById(R.id.relat_foot).performClick();
        AddressActivity add = next(list, AddressActivity.class);
        // The form cannot be checked until the areas have loaded.
        areasArrived(add);
        type(add, R.id.edit_name, "张三");
        click(add, R.id.tv_ok);
        // The name is filled, so the phone is the next missing field.
        waitForToast("请输入收货人电话");
        type(add, R.id.edit_phone, "1391234");
        click(add, R.id.tv_ok);
        waitForToast("请输入正确格式电话");
        // Eleven digits that are not a valid mobile number get a different prompt from the short
        // number.
        type(add, R.id.edit_phone, "12345678901");
        click(add, R.id.tv_ok);
        waitForToast("请输入正确电话");
        type(add, R.id.edit_phone, "13912345678");
        click(add, R.id.tv_ok);
        waitForToast("请选择地址");
        click(add, R.id.edit_addr);
        // Wheel positions 0, 0, 2 give 北京市 北京市 朝阳区, as the assertion shows.
        pickArea(0, 0, 2);
        assertEquals("北京市 北京市 朝阳区", text(add, R.id.edit_addr));
        click(add, R.id.tv_ok);
        waitForToast("请输入详细地址");
        type(add, R.id.edit_addr_detial, "长安街1号");
        click(add, R.id.tv_ok);
        waitFor("the new address", add::isFinishing);
        View first = row(rows, "北京市 北京市 朝阳区 长安街1号");
        // Changchun has a 朝阳区 too; only Beijing's ids are saved.
        assertEquals("110000,110100,110105", BaseApi.createApi_1(Api.class).addressPage("1", "10").blockingFirst()
                .getData().getData().get(0).getAreaIds());
        // The first address is shown as the default without being asked.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_moren).getVisibility());

        View action = textView(root(list), "添加新地址");
        while (!action.hasOnClickListeners()) action = (View) action.getParent();
        action.performClick();
        AddressActivity add2 = next(list, AddressActivity.class);
        areasArrived(add2);
        type(add2, R.id.edit_name, "李四");
        type(add2, R.id.edit_phone, "13912345679");
        click(add2, R.id.edit_addr);
        // Positions 2, 0, 2 give 四川省 成都市 武侯区.
        pickArea(2, 0, 2);
        type(add2, R.id.edit_addr_detial, "人民南路2号");
        click(add2, R.id.tv_ok);
        // row waits for the saved address to appear, so no finish check is needed here.
        View second = row(rows, "四川省 成都市 武侯区 人民南路2号");
        assertEquals(View.GONE, second.findViewById(R.id.tv_moren).getVisibility());

        second.findViewById(R.id.tv_edit).performClick();
        AddressEditActivity edit = next(list, AddressEditActivity.class);
        assertEquals("李四", text(edit, R.id.edit_name));
        // The edit form mirrors the default flag, unchecked for this address.
        assertFalse("not the default address", ((CheckBox) edit.findViewById(R.id.cb_check)).isChecked());
        type(edit, R.id.edit_name, "李五");
        click(edit, R.id.tv_ok);
        waitFor("the edit", edit::isFinishing);
        ((YRecyclerView) rows).getSmartRefreshLayout().autoRefresh();
        View edited = row(rows, "李五 13912345679");
        edited.findViewById(R.id.cb_check).performClick();
        waitFor("the new default", () -> row(rows, "李五 13912345679").findViewById(R.id.tv_moren).getVisibility() == View.VISIBLE);
        row(rows, "张三 13912345678").findViewById(R.id.tv_delet).performClick();
        dialogText("确定").performClick();
        waitFor("the deleted row to go", () -> textView(rows, "张三 13912345678") == null);
        List<AddressListEntry> saved = BaseApi.createApi_1(Api.class).addressPage("1", "10").blockingFirst().getData().getData();
        // Only the second address is left, and it is now the default (isDefault "1").
        assertEquals(1, saved.size());
        assertEquals("510000,510100,510107", saved.get(0).getAreaIds());
        assertEquals("1", saved.get(0).getIsDefault());
    }

    /** Taps save on the empty form until it asks for the name: a tap before the server's areas arrive answers "数据有误". */
    private static void areasArrived(AddressActivity add) {
        // Resetting first keeps an earlier toast with the same text from ending the wait at once.
        ShadowToast.reset();
        waitFor("toast \"请输入收货人姓名\"", () -> {
            // Each poll taps save again, since a tap made before the areas arrive only gets 数据有误.
            click(add, R.id.tv_ok);
            return "请输入收货人姓名".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** Turns the region picker's wheels to the positions (as a user's swipes would) and confirms. */
    private static void pickArea(int... at) {
        // The region picker is the most recent dialog shown.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The pickers are gathered from the dialog's decor view, and the first three are the
        // wheels in the order the address text lists them.
        List<NumberPicker> pickers = all(d.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        for (int i = 0; i < 3; i++) {
            NumberPicker p = pickers.get(i);
            int old = p.getValue();
            // NumberPicker.setValue does not notify the listener, so a swipe is imitated by
            // calling it by hand.
            p.setValue(at[i]);
            NumberPicker.OnValueChangeListener l = shadowOf(p).getOnValueChangeListener();
            // The call is skipped when the value did not move, as a swipe that ends on the same
            // value reports no change.
            if (l != null && old != at[i]) l.onValueChange(p, old, at[i]);
        }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted main-thread work, so the choice reaches the form before the caller reads
        // edit_addr.
        ShadowLooper.idleMainLooper();
    }
}
