/*
 * Publishes a service as a user whose real-name and store reviews are both set to 2, which the
 * mine tab shows as 已入驻认证. The add form is saved after each missing piece, to check that the
 * prompts come in order: price row, image, name, description, address. The question and type are
 * picked on their own screens. After publishing, the managed list is refreshed and the service is
 * taken down, edited and deleted. Taking it down and deleting it each go through a confirm dialog,
 * and the edit leaves it down.
 */
package com.fenrevo.visualcelebration.ui.mine.ServiceManagement;

import android.view.View;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.mine.MineTestCase;
import com.fenrevo.visualcelebration.ui.map.baidu.selectPoint.SelectPointActivity;
import com.fenrevo.visualcelebration.ui.mine.ServerceAdd.ServerAddActivity;
import com.fenrevo.visualcelebration.ui.mine.ServerceAdd.ServerEditActivity;
import com.fenrevo.visualcelebration.ui.mine.ServiceSelect.ServerSelectActivity;
import com.fenrevo.visualcelebration.ui.square.mylife.selectList.SelectLifeActivity;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Publish and manage my services (store-certified users). */
public class ServerManagerTest extends MineTestCase {

    @Test
    public void publishesTakesDownEditsAndDeletesAService() throws Exception {
        String phone = newUser().getPhone();
        review(phone, "real", "2");
        review(phone, "store", "2");
        openMine();
        // The certified state shows only after the tab has loaded it, so the test waits.
        waitFor("the certification", () -> "已入驻认证".equals(text(mine, R.id.tv_rz_state)));
        ServerManangerActivity manager = tap(R.id.relat_server, ServerManangerActivity.class);
        click(manager, R.id.tv_ok);
        ServerAddActivity add = next(manager, ServerAddActivity.class);
        click(add, R.id.tv_ok);
        waitForToast("请添加价格");
        click(add, R.id.tv_add);
        // The first price row is found by its 删除 label.
        View price = row(add.findViewById(R.id.yRecyclerView), "删除");
        type(price, R.id.edit_name, "上门保洁");
        click(add, R.id.tv_add);
        // A second row cannot be added while the first is only partly filled.
        waitForToast("请删除空数据，或者填充完整");
        type(price, R.id.edit_price, "80");
        type(price, R.id.edit_danwei, "次");
        type(price, R.id.edit_phone, "13912345678");
        click(add, R.id.tv_ok);
        waitForToast("请设置图片");

        textView(add.findViewById(R.id.selectImageView), "+").performClick();
        answerPicker(add, "service.png");
        click(add, R.id.tv_ok);
        waitForToast("请输入名称");
        // On this form edit_phone is the field for the service name: filling it clears the name
        // prompt.
        type(add, R.id.edit_phone, "我的保洁");
        click(add, R.id.tv_ok);
        waitForToast("请输入描述");
        type(add, R.id.edit_dec, "认真负责");
        click(add, R.id.tv_ok);
        waitForToast("请选择地址");
        click(add, R.id.relat_addr);
        SelectPointActivity point = next(add, SelectPointActivity.class);
        type(point, R.id.edit_key, "新湖路");
        // Typing the key lists matching places. Clicking one fills the add form's address.
        row(point.findViewById(R.id.yRecyclerView), "星湖小区-新湖路12号").performClick();
        assertEquals("星湖小区-新湖路12号", text(add, R.id.tv_addr));
        click(add, R.id.relat_probrom);
        ServerSelectActivity questions = next(add, ServerSelectActivity.class);
        // The forward action adds a question row, labelled 问题1.
        questions.findViewById(R.id.action_forward).performClick();
        View q = row(questions.findViewById(R.id.recyclerView), "问题1");
        type(q, R.id.edit_question, "周末上门吗？");
        type(q, R.id.edit_ask, "周末也上门");
        click(questions, R.id.tv_ok);
        // After confirming, the add form shows only 已选择, not the question itself.
        assertEquals("已选择", text(add, R.id.tv_probram));
        click(add, R.id.relat_type);
        SelectLifeActivity type = next(add, SelectLifeActivity.class);
        row(type.findViewById(R.id.yRecyclerView), "保洁");
        // row waits for the type list to load, then the label itself is clicked.
        textView(type.findViewById(R.id.yRecyclerView), "保洁").performClick();
        assertEquals("保洁", text(add, R.id.tv_type));
        click(add, R.id.tv_ok);
        waitFor("the service to be published", add::isFinishing);

        YRecyclerView list = manager.findViewById(R.id.rv_attention);
        // autoRefresh reloads the list so that the new service is fetched.
        list.getSmartRefreshLayout().autoRefresh();
        View row = row(list, "我的保洁");
        // A published service offers 下架. Once the service is down, the same button reads 上架.
        assertEquals("下架", text(row, R.id.tv_xiajia));
        row.findViewById(R.id.tv_xiajia).performClick();
        dialogText("确定").performClick();
        waitFor("the service taken down", () -> "上架".equals(text(row(list, "我的保洁"), R.id.tv_xiajia)));

        row(list, "我的保洁").findViewById(R.id.tv_edit).performClick();
        ServerEditActivity edit = next(manager, ServerEditActivity.class);
        // The edit screen opens with the saved name already in edit_phone.
        assertEquals("我的保洁", text(edit, R.id.edit_phone));
        type(edit, R.id.edit_phone, "我的保洁2");
        click(edit, R.id.tv_ok);
        waitFor("the edit", edit::isFinishing);
        list.getSmartRefreshLayout().autoRefresh();
        assertEquals("an edit keeps the service taken down", "上架", text(row(list, "我的保洁2"), R.id.tv_xiajia));
        row(list, "我的保洁2").findViewById(R.id.tv_delet).performClick();
        dialogText("确定").performClick();
        waitFor("the row to go", () -> textView(list, "我的保洁2") == null);
    }
}
