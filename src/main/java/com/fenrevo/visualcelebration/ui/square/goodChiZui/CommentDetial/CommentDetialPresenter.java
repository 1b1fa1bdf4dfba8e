/*
 * Sends a reply to the server for CommentDetialActivity and reports the outcome through the view.
 * articleReply reorders its arguments for the Api call into userid, text, originId, title, id,
 * parentId. It does nothing when no view is attached.
 */
package com.fenrevo.visualcelebration.ui.square.goodChiZui.CommentDetial;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.fenrevo.visualcelebration.Api;

public class CommentDetialPresenter extends BasePresenter<CommentDetialView> {

    public void articleReply(String originId, String title, String describe, String userid, String id,String parentId) {
        if (getView() != null) {
            Api api = BaseApi.createApi_1(Api.class);
            BaseApi.request(api.articleReply(userid, describe, originId,title,id,parentId), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity result) {
                    // The view is checked again in each callback because it can detach while the
                    // request is pending.
                    if (getView() != null) {
                        getView().PinLunSuccess();
                        XToastUtil.showToast( "评论成功");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        XToastUtil.showToast( e.getMessage());
                    }
                }
            });
        }
    }
}
