package com.fenrevo.visualcelebration.ui.message;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.fenrevo.visualcelebration.ui.main.message.MessageFragment;
import com.renvaren.utils.HXNewUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** Helpers of the messages and chat tests: the chat cloud's other devices, the message tab, rows by text. */
public abstract class MessageTestCase extends AppTestCase {
    /** Each of the two follows the other (so they are friends); ends logged in as b. */
    protected static void friends(UserInfoEntity a, UserInfoEntity b) {
        loginAs(a.getPhone());
        BaseApi.createApi_1(Api.class).inCare(b.getUid()).blockingFirst();
        loginAs(b.getPhone());
        BaseApi.createApi_1(Api.class).inCare(a.getUid()).blockingFirst();
    }

    /** Another user's device sends a text through the chat cloud (to a user, or to a group). */
    protected static void chatFrom(UserInfoEntity from, String to, String text, boolean group) {
        EMMessage message = EMMessage.createTextSendMessage(text, to);
        if (group) message.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().receiveFrom(from.getHxUsername(), message);
    }

    /** The owner creates a public group needing approval (through the server) and adds the members (on the chat cloud). */
    protected static String group(UserInfoEntity owner, String name, UserInfoEntity... members) {
        loginAs(owner.getPhone());
        String id = String.valueOf(BaseApi.createApi_1(Api.class).hxAddGroup(name, "一起玩", System.getProperty("app.server") + "files/seed-1.png",
                owner.getHxUsername(), null, "1", "1")
                .blockingFirst().getData().get("groupid"));
        chatAs(owner);
        for (UserInfoEntity member : members) {
            try {
                EMClient.getInstance().groupManager().addUsersToGroup(id, new String[]{member.getHxUsername()});
            } catch (HyphenateException e) {
                throw new IllegalStateException(e);
            }
        }
        return id;
    }

    /** Signs the chat stand-in in as the user, as their device would. */
    protected static void chatAs(UserInfoEntity user) {
        waitFor("the chat login", () -> {
            if (user.getHxUsername().equals(EMClient.getInstance().getCurrentUser())) return true;
            EMClient.getInstance().logout(true); // a login a previous screen started may still land
            HXNewUtils.login(null, null, user.getHxUsername(), user.getHxPassword());
            return false;
        });
    }

    /** Answers the confirmation dialog that asks the question with its right button (确定). */
    protected static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.fw_b_tv_content)).getText().toString().contains(question));
        dialog.findViewById(R.id.fw_b_tv_right).performClick();
    }

    /** Types into the chat screen's input and sends. */
    protected static void send(Activity chat, String text) {
        type(chat, R.id.et_sendmessage, text);
        click(chat, R.id.btn_send);
    }

    /** Opens the main screen on the message tab and returns the tab's view. */
    protected static View openMessageTab(MainActivity main) {
        click(main, R.id.ll_message);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) return f.getView();
        }
        throw new AssertionError("no message tab");
    }

    /** The shown texts (not inputs) that start with the given text. */
    protected static List<TextView> texts(View root, String start) {
        return shownTexts(root, t -> !(t instanceof EditText) && t.getText().toString().startsWith(start));
    }

    protected static TextView text(View root, String start) {
        waitFor("\"" + start + "\" on screen", () -> !texts(root, start).isEmpty());
        return texts(root, start).get(0);
    }

    protected static TextView text(Activity activity, String start) {
        return text(root(activity), start);
    }

    /** The list row (a direct child of a RecyclerView) that shows the text. */
    protected static View row(View root, String start) {
        return rowOf(text(root, start));
    }

    /** Taps the shown text, or the nearest parent that takes taps. */
    protected static void tap(View root, String start) {
        View v = text(root, start);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    protected static void tap(Activity activity, String start) {
        tap(root(activity), start);
    }
}
