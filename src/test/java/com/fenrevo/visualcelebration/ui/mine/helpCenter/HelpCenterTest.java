/*
 * Opens the help centre from the mine tab and checks that a group heading and a question are
 * listed. It then searches by keyword through the keyboard's search action. Finally it opens a
 * matching answer, whose page carries that question as its title.
 */
package com.fenrevo.visualcelebration.ui.mine.helpCenter;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.mine.MineTestCase;
import com.fenrevo.visualcelebration.ui.mine.helpCenter.helpCenter.HelpCenterActivity2;
import com.fenrevo.visualcelebration.ui.mine.helpCenter.helpDetial.HelpDetialActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The help centre, grouped by kind, searchable, each answer on its own page. */
public class HelpCenterTest extends MineTestCase {

    @Test
    public void searchesAndReadsAnAnswer() {
        newUser();
        openMine();
        HelpCenterActivity2 help = tap(R.id.relat_help, HelpCenterActivity2.class);
        View list = help.findViewById(R.id.rv);
        row(list, "账号问题");
        row(list, "如何修改密码？");
        type(help, R.id.edit_phone, "退款");
        ((TextView) help.findViewById(R.id.edit_phone)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search", () -> textView(list, "如何修改密码？") == null);
        row(list, "如何申请退款？").performClick();
        HelpDetialActivity detail = next(help, HelpDetialActivity.class);
        assertEquals("如何申请退款？", text(detail, R.id.tv_title));
        // After the search the 直播问题 group is no longer in the list either.
        assertNull(textView(list, "直播问题"));
    }
}
