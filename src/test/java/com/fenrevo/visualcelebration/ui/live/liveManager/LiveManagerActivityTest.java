/*
 * Sets up an anchor whose live room is started through the API, and one viewer who tops up,
 * watches and sends two kinds of gift. The single test then walks the manager screen, reached from
 * the Mine tab, through its four tabs. Each tab's checks read shown views or chart data. Where the
 * screen writes to the server, the test reads the result back through the API. A helper picks
 * drop-down options through the latest alert dialog, and a nested class tells which of two texts
 * is drawn higher, to check list order.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager;

import android.view.View;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.live.LiveTestCase;
import com.fenrevo.visualcelebration.ui.live.liveManager.giftRanking.GiftRankingFragment;
import com.fenrevo.visualcelebration.ui.live.liveManager.giftRecord.GiftRecordFragment;
import com.fenrevo.visualcelebration.ui.live.liveManager.liveData.LiveDataFragment;
import com.fenrevo.visualcelebration.ui.live.liveManager.liveSet.LiveSetFragment;
import com.fenrevo.visualcelebration.ui.main.MainActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage my live room (gift records, settings and managers, weekly charts, gift ranking). */
public class LiveManagerActivityTest extends LiveTestCase {

    /** A viewer of my live room who tops up 50 diamonds, watches, and sends 2 hearts (20) and 5 flowers (5). */
    private static UserInfoEntity aGenerousViewer(String liveId) {
        String phone = newPhone(false);
        // The top-up order is made with the viewer's own token and then settled through
        // paidLatest, giving the 50 diamonds the gifts spend.
        as(phone, "app/livePay/recharge", "type", "1", "integral", "50");
        paidLatest(phone);
        as(phone, "app/live2/joinOrLeave", "liveId", liveId, "type", "30");
        // Status "1" records this viewer as watching, which is what the viewers chart later has to
        // count.
        as(phone, "app/person/viewLive", "liveId", liveId, "status", "1");
        // Gift 2 is the heart and gift 1 the flower: 2 × 10 + 5 × 1 = 25, the contribution the
        // ranking shows at the end.
        as(phone, "app/liveGiftReward/sendGifts", "liveId", liveId, "giftId", "2", "num", "2");
        as(phone, "app/liveGiftReward/sendGifts", "liveId", liveId, "giftId", "1", "num", "5");
        return account(phone);
    }

    private static void choose(View dropDown, int position) {
        // Clicking the drop-down opens an alert dialog list; the item at this position is then
        // chosen through its shadow.
        dropDown.performClick();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
    }

    @Test
    public void showsGiftsRanksViewersChartsTheWeekAndEditsTheRoom() throws Exception {
        UserInfoEntity me = newUser(true);
        Api api = BaseApi.createApi_1(Api.class);
        // The room is started through the API, and its id is what the viewer joins, watches and
        // sends gifts to.
        String liveId = api.startLive(me.getUid(), "", "0", "我的小屋", "", "聊天").blockingFirst().getData().getId();
        UserInfoEntity fan = aGenerousViewer(liveId);
        // Making the viewer a manager is what puts their name in the settings tab, and what the
        // removal step later undoes.
        api.setManager(me.getUid(), liveId, "1", fan.getUid()).blockingFirst();

        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_mine);
        text(root(main), "已主播认证");
        click(main, R.id.relat_zb);
        LiveManagerActivity manager = nextScreen(main, LiveManagerActivity.class);

        tap(root(manager), "礼物记录");
        View records = fragment(manager, GiftRecordFragment.class).getView();
        text(records, "爱心");
        text(records, "数量2");
        // Option 1 of the type drop-down sorts ascending, so the flower, the cheaper gift, must
        // come before the heart.
        choose(records.findViewById(R.id.down_type), 1);
        text(records, "升序 ▼");
        RecyclerViewRows rows = new RecyclerViewRows(records);
        waitFor("cheapest first", () -> rows.first("鲜花", "爱心"));
        // Option 1 of the time drop-down limits the records to a week, and the gifts just sent
        // still show.
        choose(records.findViewById(R.id.down_time), 1);
        text(records, "一周内 ▼");
        text(records, "鲜花");

        tap(root(manager), "直播设置");
        View set = fragment(manager, LiveSetFragment.class).getView();
        text(set, "我的小屋");
        text(set, fan.getUserName());
        tap(set, "保存");
        // Saving without a cover is refused; after an image is picked, the saved cover address
        // contains "/files/".
        waitForToast("请添加直播封面");
        set.findViewById(R.id.iv_add).performClick();
        answerPicker(manager, "room.png");
        tap(set, "保存");
        waitForToast("保存成功");
        assertTrue(String.valueOf(api.getLive(me.getUid()).blockingFirst().getData().get("cover")).contains("/files/"));
        tap(set, "撤职");
        // Removing the only manager leaves the room's manager list on the server empty.
        waitForToast("已取消管理员");
        assertTrue(api.getMyManagers(liveId).blockingFirst().getData().isEmpty());

        tap(root(manager), "直播数据");
        View data = fragment(manager, LiveDataFragment.class).getView();
        PieChart pie = data.findViewById(R.id.bar_chart_bz);
        waitFor("the gift shares", () -> pie.getLabels().contains("爱心") && pie.getLabels().contains("鲜花"));
        LineChart viewers = data.findViewById(R.id.bar_chart_zx);
        // The viewers chart has to sum to at least 1, the one viewer recorded as watching.
        waitFor("the viewers", () -> viewers.getValues().stream().mapToDouble(Float::doubleValue).sum() >= 1);
        BarChart hours = data.findViewById(R.id.bar_chart_zz);
        // The hours chart has one bar label per day, seven in all, and the last is "周日".
        waitFor("the hours per day", () -> hours.getLabels().size() == 7);
        assertEquals("周日", hours.getLabels().get(6));

        tap(root(manager), "礼物贡献");
        View ranking = fragment(manager, GiftRankingFragment.class).getView();
        ((YRecyclerView) ranking.findViewById(R.id.yRecyclerView)).autoRefresh();
        text(ranking, fan.getUserName());
        // The ranking shows the viewer's 25: 20 for the hearts plus 5 for the flowers.
        text(ranking, "贡献值：25");
    }

    /** Reads the order of rows in a fragment's list. */
    private static final class RecyclerViewRows {
        private final View root;

        RecyclerViewRows(View root) {
            this.root = root;
        }

        /**
         * Returns false while either text is missing, so waitFor keeps polling. Otherwise it
         * compares the screen y of the first match of each; the smaller y is drawn higher.
         */
        boolean first(String a, String b) {
            List<android.widget.TextView> x = texts(root, a);
            List<android.widget.TextView> y = texts(root, b);
            if (x.isEmpty() || y.isEmpty()) return false;
            int[] px = new int[2];
            int[] py = new int[2];
            x.get(0).getLocationOnScreen(px);
            y.get(0).getLocationOnScreen(py);
            return px[1] < py[1];
        }
    }
}
