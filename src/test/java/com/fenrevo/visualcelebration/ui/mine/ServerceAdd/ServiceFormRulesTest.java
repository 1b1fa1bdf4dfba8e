package com.fenrevo.visualcelebration.ui.mine.ServerceAdd;

import android.view.View;
import android.widget.TextView;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.mine.MineTestCase;

import org.junit.Test;

/** The service form's checks: complete price rows, then name, description and place. */
public class ServiceFormRulesTest extends MineTestCase {

    @Test
    public void refusesAnIncompleteService() throws Exception {
        String phone = newUser().getPhone();
        review(phone, "store", "2");
        ServerAddActivity add = open(ServerAddActivity.class);
        click(add, R.id.tv_add);
        View price = row(add.findViewById(R.id.yRecyclerView), "删除");
        ((TextView) price.findViewById(R.id.edit_name)).setText("上门保洁");
        click(add, R.id.tv_add);
        waitForToast("请删除空数据，或者填充完整");
        click(add, R.id.tv_ok);
        waitForToast("请删除空数据，或者填充完整");
        ((TextView) price.findViewById(R.id.edit_price)).setText("80");
        ((TextView) price.findViewById(R.id.edit_danwei)).setText("次");
        ((TextView) price.findViewById(R.id.edit_phone)).setText("13912345678");
        find(add.findViewById(R.id.selectImageView), "+").performClick();
        answerGallery(add);
        click(add, R.id.tv_ok);
        waitForToast("请输入名称");
        type(add, R.id.edit_phone, "我的保洁");
        click(add, R.id.tv_ok);
        waitForToast("请输入描述");
        type(add, R.id.edit_dec, "认真负责");
        click(add, R.id.tv_ok);
        waitForToast("请选择地址");
    }
}
