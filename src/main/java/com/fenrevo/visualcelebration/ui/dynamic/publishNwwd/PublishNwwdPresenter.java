/*
 * Posts a plain-text question. send returns early if the view has detached or the text is empty.
 * Otherwise it submits the text through articleAdd with type "ask" and no media fields. On success
 * it shows the server's message, closes the screen and posts a dynamic-tab event with request code
 * 4. On failure it only shows the error message.
 */
package com.fenrevo.visualcelebration.ui.dynamic.publishNwwd;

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
import com.fenrevo.visualcelebration.event.AppMyEventType;

public class PublishNwwdPresenter extends BasePresenter<PublishNwwdView> {

    public void send(String msg) {
        if(getView()!=null){
            // TextUtils.isEmpty treats null and "" alike, so either one shows the prompt and no
            // request is made. Whitespace-only text is not trimmed here and passes this check.
            if(TextUtils.isEmpty(msg)){
                XToastUtil.showToast("请输入您要问的问题");
                return;
            }
            // Apart from the message, "ask", "text" and "0", every positional parameter of
            // articleAdd is null. The wait dialog passed last is shown while the request runs.
            BaseApi.request(BaseApi.createApi_1(Api.class).articleAdd(null,null,msg,"ask","text","0",
                    null,null,null,null,null,null,null,null,null,null,null
                    ,null,null,null), new ObserverPack<CommonJEntity>(){
                @Override
                public void onNext(CommonJEntity d) {
                    super.onNext(d);
                    // Checked again because the view may have detached while the request was in
                    // flight.
                    if (getView() != null) {
                        XToastUtil.showToast(d.getMessage());
                        // The screen closes, then subscribers are told to switch to the dynamic
                        // tab. Code 4 marks this post type; the video presenters use 2 or 3.
                        mContext.finish();
                        MyEventEntity eventEntity = new MyEventEntity(AppMyEventType.CALL_Jump_Main_Dynamic_Tab);
                        eventEntity.setRequestCode(4);
                        EventBus.getDefault().post(eventEntity);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            },DialogUtils.getWait(mContext));
        }
    }

}
