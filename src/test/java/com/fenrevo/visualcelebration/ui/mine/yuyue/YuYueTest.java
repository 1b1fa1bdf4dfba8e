package com.fenrevo.visualcelebration.ui.mine.yuyue;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.main.mine.MineTestCase;
import com.fenrevo.visualcelebration.ui.mine.yuyue.yuyueCenter.YuYueActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The appointment centre opens; the app books no appointments (no API holds any), so it shows its empty state. */
public class YuYueTest extends MineTestCase {

    @Test
    public void opensTheAppointmentCentre() {
        newUser();
        openMine();
        YuYueActivity yuyue = tap(R.id.relat_yy, YuYueActivity.class);
        assertEquals("预约中心", yuyue.getTitle().toString());
        waitFor("the empty state", () -> textView(yuyue.findViewById(R.id.yRecyclerView), "暂无数据") != null);
    }
}
