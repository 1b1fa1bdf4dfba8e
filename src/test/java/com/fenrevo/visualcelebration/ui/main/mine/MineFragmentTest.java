/*
 * Drives the 我的 tab through MineTestCase. As the seeded PHONE user, who shows 已主播认证, each entry
 * opens its screen, and the settings screen shows the phone masked. A fresh user shows 未认证, and
 * tapping live management or service management gets a refusal toast for each instead.
 */
package com.fenrevo.visualcelebration.ui.main.mine;

import android.app.Activity;

import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.dynamic.myJchdList.MyJchdListActivity;
import com.fenrevo.visualcelebration.ui.live.liveManager.LiveManagerActivity;
import com.fenrevo.visualcelebration.ui.login.LoginChooseActivity;
import com.fenrevo.visualcelebration.ui.mine.myPingjia.MyPingJiasActivity;
import com.fenrevo.visualcelebration.ui.mine.set.SetActivity;
import com.fenrevo.visualcelebration.ui.my.authentication.AuthenticationMainActivity;
import com.fenrevo.visualcelebration.ui.my.myOrderList.MyOrderListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The 我的 tab: its entries into other areas open, and the gates of live and service management. */
public class MineFragmentTest extends MineTestCase {

    @Test
    public void entriesOpenTheirScreens() {
        loginAs(PHONE);
        openMine();
        // The seeded user's certification label is the gate the second test contrasts with.
        assertEquals("已主播认证", text(mine, R.id.tv_rz_state));
        opens(R.id.tv_order, MyOrderListActivity.class);
        opens(R.id.relat_rz, AuthenticationMainActivity.class);
        opens(R.id.relat_zb, LiveManagerActivity.class);
        opens(R.id.relat_myActivity, MyJchdListActivity.class);
        opens(R.id.relat_pingjia, MyPingJiasActivity.class);
        SetActivity set = tap(R.id.relat_loginout, SetActivity.class);
        // The settings screen shows the phone as the first three and last four digits with the
        // middle masked.
        assertEquals("138 **** 0001", text(set, R.id.tv_phone));
    }

    @Test
    public void liveAndServiceManagementNeedTheirCertification() {
        newUser();
        openMine();
        // openMine waits only for the name, so the certification label, which loads on its own, is
        // waited for separately.
        waitFor("the certification", () -> "未认证".equals(text(mine, R.id.tv_rz_state)));
        mine.findViewById(R.id.relat_zb).performClick();
        waitForToast("未认证主播");
        mine.findViewById(R.id.relat_server).performClick();
        waitForToast("未认证入驻");
    }

    /**
     * Finishes each opened screen so the tab is in front again for the next entry's tap.
     */
    private void opens(int entry, Class<? extends Activity> screen) {
        tap(entry, screen).finish();
    }
}
