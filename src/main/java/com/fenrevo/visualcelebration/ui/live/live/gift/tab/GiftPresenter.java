/*
 * Presenter for a gift tab. It loads the shop's gift list into the view and sends a chosen gift on
 * behalf of the current user. After a successful send, it builds a chat message, publishes it over
 * MQTT on the live room topic and posts an event that makes GiftPopup reload the balance. Each
 * entry point and callback returns early once the view has detached.
 */
package com.fenrevo.visualcelebration.ui.live.live.gift.tab;

import android.text.TextUtils;

import com.baidu.msdy.live.LiveRoomManage;
import com.elvatra.mqtt.MqttManager;
import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.live.LiveGiftEntity;
import com.fenrevo.visualcelebration.ui.live.live.LiveMessageEntity;
import com.fenrevo.visualcelebration.ui.live.live.utils.LiveMessageFactory;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

public class GiftPresenter extends BasePresenter<GiftView> {
    public void giftList() {
        if (getView() == null) {
            return;
        }
        // A wait dialog built from mContext is passed with the request. The list goes to setGift,
        // which ignores a null or empty list.
        BaseApi.request(BaseApi.createApi_1(Api.class).giftList(), new ObserverPack<CommonJEntity<List<LiveGiftEntity>>>() {
            @Override
            public void onNext(CommonJEntity<List<LiveGiftEntity>> o) {
                if (getView() == null) {
                    return;
                }
                getView().setGift(o.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(mContext));
    }

    public void mybag() {
        getView();
    }

    public void send(LiveGiftEntity entity, int index, String topic, int num) {
        if (getView() == null) {
            return;
        }
        // Index 0 identifies the gift by its id and any other index by its giftId. The topic
        // argument is the live id passed in by GiftTab, and the count is sent as a string.
        BaseApi.request(BaseApi.createApi_1(Api.class).sendGifts(UserInfoUtils.getUserInfo().getUid(), topic, index == 0 ? entity.getId() : entity.getGiftId(), String.valueOf(num)), new ObserverPack<CommonJEntity>() {
            @Override
            public void onNext(CommonJEntity o) {
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(o.getMessage());
                LiveMessageEntity liveMessageEntity = new LiveMessageEntity();
                liveMessageEntity.setName(UserInfoUtils.getUserInfo().getUserName());
                liveMessageEntity.setSenderId(UserInfoUtils.getUserInfo().getUid());
                liveMessageEntity.setType(32);
                liveMessageEntity.setMsg("送了礼物");
                // The label is the title for index 0 or the gift name otherwise, with the count
                // appended. A gift titled "Star" sent three times becomes "Starx3".
                liveMessageEntity.setGift(index == 0 ? entity.getTitle() : entity.getGiftName());
                liveMessageEntity.setGift(liveMessageEntity.getGift() + "x" + num);
                String result = LiveMessageFactory.getJson(liveMessageEntity);
                // If serialization yields nothing, the method stops here, so neither the MQTT
                // message nor the balance-refresh event goes out.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // The message goes to the topic held by LiveRoomManage, not to the live id sent to
                // the server above.
                MqttManager.getInstance().publish(LiveRoomManage.getInstance().getTopic(), result);
                if (index == 1) {
                    mybag();
                }
                // GiftPopup receives this only while it is showing, because it unregisters on
                // dismiss.
                MyEventEntity myEventEntity = new MyEventEntity(AppMyEventType.CALL_Refresh_GiftPopup_Money);
                EventBus.getDefault().post(myEventEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(mContext));
    }
}
