/*
 * Checks that both feedback fields are non-empty and posts them to the feedback endpoint. On
 * success it shows the server message and finishes the activity directly through mContext.
 */
package com.fenrevo.visualcelebration.ui.mine.advice;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.fenrevo.visualcelebration.Api;

public class AdvicePresenter extends BasePresenter<AdviceView> {

    //意见反馈
    public void addFeedback(String mobile, String describes) {
        // Without a view nothing happens, not even the empty-field toasts; an empty contact is
        // reported before an empty description.
        if (getView() != null) {
            if (TextUtils.isEmpty(mobile)) {
                XToastUtil.showToast("联系方式不能为空");
                return;
            } else if (TextUtils.isEmpty(describes)) {
                XToastUtil.showToast("描述内容不能为空");
                return;
            }
            BaseApi.request(BaseApi.createApi_1(Api.class).addFeedback(mobile, describes), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity bean) {
                    if (getView() != null) {
                        XToastUtil.showToast(bean.getMessage());
                        mContext.finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            });
        }
    }
}
