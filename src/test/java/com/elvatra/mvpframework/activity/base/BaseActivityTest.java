/*
 * Tests BaseActivity through a Probe subclass and through a real screen. The Probe records each
 * hook as it runs, which shows the layout is set and the presenter attached before initView,
 * followed by initListener and then initData. The Probe also stores the event it receives to show
 * that EventBus posts reach onEventBus. The second test checks that the shared back button
 * finishes the screen.
 */
package com.elvatra.mvpframework.activity.base;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.IBaseView;
import com.fenrevo.visualcelebration.AppTestCase;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.mine.Care.CareActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The screens' base: layout, presenter, initView, initListener, initData in that order; events and clicks handed on. */
public class BaseActivityTest extends AppTestCase {

    @Test
    public void runsItsStepsInOrderAndHandsEventsOn() {
        Probe probe = open(Probe.class);
        assertEquals(Arrays.asList("initView: layout set, presenter attached", "initListener", "initData"), probe.steps);
        // The assertion comes right after post, so the test relies on delivery finishing within
        // the post call.
        EventBus.getDefault().post(new MyEventEntity(42));
        assertEquals(42, probe.event.getType());
    }

    @Test
    public void theBaseBackButtonClosesTheScreen() {
        // PHONE is a constant inherited from AppTestCase.
        loginAs(PHONE);
        CareActivity care = open(CareActivity.class);
        click(care, R.id.iv_baseleft);
        assertTrue(care.isFinishing());
    }

    /**
     * The annotation names the layout BaseActivity sets; initView looks for its yRecyclerView to
     * prove the layout is already in place.
     */
    @YContentView(R.layout.activity_yuyue)
    public static class Probe extends BaseActivity<BasePresenter<IBaseView>> {
        final List<String> steps = new ArrayList<>();
        MyEventEntity event;

        @Override
        protected BasePresenter<IBaseView> createPresenter() {
            return new BasePresenter<>();
        }

        @Override
        protected void initView() {
            // These checks run inside initView, so they prove that the layout and the presenter
            // both exist before the first hook is called.
            assertTrue(findViewById(R.id.yRecyclerView) != null);
            assertSame(this, mPresenter.getView());
            steps.add("initView: layout set, presenter attached");
        }

        @Override
        protected void initListener() {
            steps.add("initListener");
        }

        @Override
        protected void initData() {
            steps.add("initData");
        }

        @Override
        protected void onEventBus(MyEventEntity event) {
            this.event = event;
        }
    }
}
