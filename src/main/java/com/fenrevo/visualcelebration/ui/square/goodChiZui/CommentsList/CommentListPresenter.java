/*
 * Sends the praise, un-praise and reply requests for the reply list screen and reports each
 * success through CommentListView. Every method sends only while a view is attached, and checks
 * again when the response arrives, because the screen may have gone away by then. dz and OutDz hit
 * the same praise endpoint and differ only in which callback they fire; the status value comes
 * from the caller.
 */
package com.fenrevo.visualcelebration.ui.square.goodChiZui.CommentsList;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.fenrevo.visualcelebration.Api;

public class CommentListPresenter extends BasePresenter<CommentListView> {
    //动态全点赞
    public void dz(String id,String praiseStatus ) {
        if (getView() != null) {
            // praiseStatus is sent as given; the activity passes "1" here.
            BaseApi.request(BaseApi.createApi_1(Api.class).praise(id,praiseStatus),
                    new ObserverPack<CommonJEntity>() {
                        @Override
                        public void onNext(CommonJEntity jEntity) {
                            // The view can detach while the request is in flight, so the callback
                            // is skipped when it is gone.
                            if (getView() != null) {
                                getView().dzsuccess();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Shows the error message as a toast without checking for a view.
                            XToastUtil.showToast(throwable.getMessage());
                        }
                    });
        }
    }

    //动态全取消点赞
    public void OutDz(String id,String praiseStatus) {
        if (getView() != null) {
            // Same endpoint as dz; the activity passes "0", and success fires Outdzsuccess
            // instead.
            BaseApi.request(BaseApi.createApi_1(Api.class).praise(id,praiseStatus),
                    new ObserverPack<CommonJEntity>() {
                        @Override
                        public void onNext(CommonJEntity jEntity) {
                            if (getView() != null) {
                                getView().Outdzsuccess();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            XToastUtil.showToast(throwable.getMessage());
                        }
                    });
        }
    }

    //动态评论

    public void articleReply(String originId, String title,String content,String parentId,String repliedId, String images) {
        if (getView() != null) {
            // Arguments go out in the API's order: parentId, content, originId, title, repliedId,
            // images. The activity passes null for parentId and repliedId, and null images when
            // nothing was uploaded.
            BaseApi.request(BaseApi.createApi_1(Api.class).articleReply(parentId,content,originId,title,repliedId,images),
                    new ObserverPack<CommonJEntity>() {
                        @Override
                        public void onNext(CommonJEntity jEntity) {
                            if (getView() != null) {
                                // The list is refreshed before the success toast is shown.
                                getView().PinLunSuccess();
                                XToastUtil.showToast("评论成功");
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (getView() != null) {
                                XToastUtil.showToast(throwable.getMessage());
                            }
                        }
                    });
        }
    }
}
