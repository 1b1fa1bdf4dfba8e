/*
 * Drives the splash screen's timer on virtual time. RxJava's computation scheduler is swapped for
 * a TestScheduler, so advancing that clock and then idling the main looper plays out the
 * countdown. The started-activity record shows whether the login choice opened.
 */
package com.fenrevo.visualcelebration.ui.login;

import android.content.Intent;

import com.fenrevo.visualcelebration.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The splash (no code opens it; the launcher is GuideActivity) opens the login choice after its countdown, or at once on "skip". */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * A virtual clock: time moves only when a test advances it.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        // Scheduler hooks are global, so they are reset after each test to keep them out of the
        // next one.
        RxJavaPlugins.reset();
    }

    @Test
    public void countdownThenLoginChoice() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline()); // the countdown starts before the clock moves
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idleMainLooper();
        // Two seconds in, nothing has started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // One more second, three in all, and the login choice must open.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idleMainLooper();
        assertOpensLoginChoice(splash);
    }

    @Test
    public void skipOpensLoginChoiceAtOnce() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity splash = controller.get();
        splash.findViewById(R.id.tv_jump).performClick();
        assertOpensLoginChoice(splash);
        // Destroying the screen must stop the countdown; the five seconds below would otherwise
        // end it and start a second activity.
        controller.pause().stop().destroy();
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        idleMainLooper();
        assertNull("the countdown no longer runs", shadowOf(splash).getNextStartedActivity());
    }

    /**
     * The next started intent must target LoginChooseActivity, and the splash must be finishing.
     */
    private static void assertOpensLoginChoice(WelcomeActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginChooseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
