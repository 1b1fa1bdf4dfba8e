package com.fenrevo.visualcelebration.ui.dynamic.publishJrkd;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the Jrkd publish screen: posts a "view" (今日看点) article.
 */
public class PublishJrkdPresenter extends BasePresenter<PublishJrkdView> {

    public void send(String title, String content) {
        if (getView() != null) {
            if (TextUtils.isEmpty(title)) {
                XToastUtil.showToast("请输入标题");
                return;
            } else if (TextUtils.isEmpty(content)) {
                XToastUtil.showToast("请输入内容");
                return;
            }
            BaseApi.request(BaseApi.createApi_1(Api.class).articleAdd(title, null, content, "view", "text", "0",
                    null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity d) {
                    if (getView() != null) {
                        XToastUtil.showToast(d.getMessage());
                        mContext.finish();
                        // Page 1 of the feed is 今日看点.
                        MyEventEntity eventEntity = new MyEventEntity(300114);
                        eventEntity.setRequestCode(1);
                        EventBus.getDefault().post(eventEntity);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            }, DialogUtils.getWait(mContext));
        }
    }
}
