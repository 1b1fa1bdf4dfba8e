package com.fenrevo.visualcelebration.ui.my.authentication;

import android.app.Activity;
import android.view.View;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.context.MyContext;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the certification tests: the centre reached from main tab 4, the stored states, photo picks. */
public abstract class AuthTestCase extends AppTestCase {
    private static final AtomicInteger SEQ = new AtomicInteger();

    /** The signed-in user's certification state as the server stores it. */
    protected static AuthenticationStateEntity stored() {
        return BaseApi.createApi_1(Api.class).getAuthenticationStatus().blockingFirst().getData();
    }

    private MainActivity main;

    /** Main screen › tab 4 (mine) › 认证中心 (the main screen is opened once per test), once its states have loaded. */
    protected AuthenticationMainActivity openCentre() {
        if (main == null) {
            shadowOf(app()).grantPermissions(MyContext.permissions); // granted before: no permission screen in between
            main = open(MainActivity.class);
            click(main, R.id.ll_mine);
        }
        click(main, R.id.relat_rz);
        AuthenticationMainActivity centre = next(main, AuthenticationMainActivity.class);
        waitFor("the states", () -> text(centre, R.id.tv_isverfy).length() > 0);
        return centre;
    }

    /** Taps a photo slot, picks a fresh image in the system picker and waits until the slot's hint gives way and no dialog is left. */
    protected static void pickPhoto(Activity activity, int slot, int hint) {
        try {
            Thread.sleep(850); // the picker ignores a second open within 800 ms
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        click(activity, slot);
        answerPicker(activity, "pick" + SEQ.incrementAndGet() + ".png");
        waitFor("the photo", () -> activity.findViewById(hint).getVisibility() == View.GONE
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    protected static void assertState(String expected, Activity activity, int id) {
        waitFor("\"" + expected + "\" on " + activity.getClass().getSimpleName(), () -> expected.equals(text(activity, id)));
    }
}
