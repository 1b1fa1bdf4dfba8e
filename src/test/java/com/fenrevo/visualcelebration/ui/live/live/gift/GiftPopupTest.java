/*
 * Two gift tests, each run by a freshly registered viewer of the same fixed room. The first tops
 * up on the recharge screen and sends hearts after the count is refused at both ends. It then
 * follows the spent balance into the room chat and the contribution ranking. The second tries to
 * send with an empty balance and checks that nothing reaches the chat.
 */
package com.fenrevo.visualcelebration.ui.live.live.gift;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.http.BaseApi;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.UserInfoEntity;
import com.fenrevo.visualcelebration.ui.live.LiveTestCase;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.LivePlayActivity;
import com.fenrevo.visualcelebration.ui.live.liveRechargeIntegral.LiveRechargeIntegralActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Top up the live balance (the payment completed by the provider) and send gifts from it. */
public class GiftPopupTest extends LiveTestCase {

    @Test
    public void topsUpThenSendsThreeHeartsToTheAnchor() {
        UserInfoEntity me = newUser(false);
        LivePlayActivity play = enterRoom("小红唱歌", me);
        click(play, R.id.iv_lw);
        text(popup(), "账户钻石：0");
        tap(popup(), "充值");
        LiveRechargeIntegralActivity recharge = nextScreen(play, LiveRechargeIntegralActivity.class);
        // An amount of 0 is refused on the recharge screen before any order is made.
        type(recharge, R.id.edit_money, "0");
        click(recharge, R.id.tv_next);
        waitForToast("请输入正确的数量");
        type(recharge, R.id.edit_money, "100");
        click(recharge, R.id.tv_next);
        // The in-app payment ends with the failure toast here, so the order is settled through
        // paidLatest and the server then reports the 100 diamonds.
        waitForToast("充值失败");
        paidLatest(me.getPhone());
        assertEquals("100", BaseApi.createApi_1(Api.class).getLiveIntegral(me.getUid()).blockingFirst().getData());
        recharge.finish();

        click(play, R.id.iv_lw);
        text(popup(), "账户钻石：100");
        tapItem(popup(), "爱心");
        TextView count = dialog().findViewById(R.id.edit_num);
        // The send dialog only accepts counts from 1 to 99: 0 and 100 are each refused with their
        // own toast.
        count.setText("0");
        tap(dialog(), "赠送");
        waitForToast("数量不能小于1");
        count.setText("100");
        tap(dialog(), "赠送");
        waitForToast("数量不能大于99");
        count.setText("3");
        tap(dialog(), "赠送");
        waitForToast("赠送成功");
        // Three hearts took 30 of the 100 diamonds, so one heart costs 10 and the balance shows
        // 70.
        text(popup(), "账户钻石：70");
        until("the gift in the chat", () -> !texts(root(play), me.getUserName() + "：送了礼物 爱心x3").isEmpty());

        tap(root(play), "贡献榜");
        // The ranking list is refreshed so that it reloads and must now list this viewer with the
        // 30 just spent.
        View ranking = fragment(play, com.fenrevo.visualcelebration.ui.live.live.livePlay.tab3.Tab3Fragment.class).getView();
        ((com.renvaren.base.view.yRecyclerView.YRecyclerView) ranking.findViewById(R.id.yRecyclerView)).autoRefresh();
        text(ranking, me.getUserName());
        text(ranking, "30");
    }

    @Test
    public void refusesAGiftBeyondTheBalance() {
        UserInfoEntity me = newUser(false);
        LivePlayActivity play = enterRoom("小红唱歌", me);
        click(play, R.id.iv_lw);
        text(popup(), "账户钻石：0");
        tapItem(popup(), "鲜花");
        tap(dialog(), "赠送");
        waitForToast("钻石余额不足，请充值");
        // A second of simulated and real time passes, giving a chat message the chance to arrive,
        // so the absence check below means something.
        pass(1000);
        assertEquals(0, texts(root(play), me.getUserName() + "：送了礼物 鲜花x1").size());
    }
}
