/*
 * Drives the live tab's search screen end to end. The search box opens QueryLiveActivity, which
 * must already list every room for the empty key. Typed keys are then submitted through the
 * keyboard's search action, and the room titles on screen are checked.
 */
package com.fenrevo.visualcelebration.ui.live.queryLive;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.live.LiveTestCase;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Search live rooms from the live tab's search box. */
public class QueryLiveActivityTest extends LiveTestCase {

    @Test
    public void findsRoomsByNameOrAnchorAndListsAllForABlankKey() {
        loginAs("13800000004");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_live);
        click(main, R.id.edit_key);
        QueryLiveActivity query = next(main, QueryLiveActivity.class);
        text(root(query), "小明的直播间");
        text(root(query), "官方频道");

        EditText key = query.findViewById(R.id.edit_key);
        // The key has spaces around and between its characters, yet "小红唱歌" must be found, so the
        // search must ignore all of those spaces, not just trim the ends.
        key.setText(" 唱 歌 ");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("only the matching room", () -> texts(root(query), "小明的直播间").isEmpty());
        text(root(query), "小红唱歌");
        assertEquals(0, texts(root(query), "官方频道").size());

        // This key is not part of the title "官方频道", so the room can only be matched through
        // another of its fields.
        key.setText("官方发布");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        text(root(query), "官方频道");
    }
}
