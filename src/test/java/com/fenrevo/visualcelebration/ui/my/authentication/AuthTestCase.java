package com.fenrevo.visualcelebration.ui.my.authentication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.context.MyContext;
import com.fenrevo.visualcelebration.model.me.AuthenticationStateEntity;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the certification tests: a fresh account, the centre reached from main tab 4, operator reviews, photo picks. */
public abstract class AuthTestCase extends AppTestCase {
    private static final AtomicInteger SEQ = new AtomicInteger();

    /** Signs a new account in by SMS code (the server creates it) and returns its phone. */
    protected static String newUser() {
        String phone = String.format("1390%03d%04d", (System.nanoTime() / 1000) % 1000, SEQ.incrementAndGet());
        Api api = BaseApi.createApi_1(Api.class);
        api.code(phone, "1", null).blockingFirst();
        X.user().setUserInfo(api.login(null, phone, sms(phone, "1")).blockingFirst().getData());
        return phone;
    }

    /** The operator's review of one kind of certification (real, anchor, store, official). */
    protected static void review(String phone, String kind, String state) {
        Map<String, String> p = new HashMap<>();
        p.put("phone", phone);
        p.put("kind", kind);
        p.put("state", state);
        hook("stub/review", p);
    }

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

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a photo slot, picks a fresh image in the system picker and waits until the slot's hint gives way and no dialog is left. */
    protected static void pickPhoto(Activity activity, int slot, int hint) {
        try {
            Thread.sleep(850); // the picker ignores a second open within 800 ms
            File file = new File(activity.getCacheDir(), "pick" + SEQ.incrementAndGet() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            click(activity, slot);
            Intent picker = shadowOf(activity).getNextStartedActivity();
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
            waitFor("the photo", () -> activity.findViewById(hint).getVisibility() == View.GONE
                    && !ShadowDialog.getLatestDialog().isShowing());
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void assertState(String expected, Activity activity, int id) {
        waitFor("\"" + expected + "\" on " + activity.getClass().getSimpleName(), () -> expected.equals(text(activity, id)));
    }
}
