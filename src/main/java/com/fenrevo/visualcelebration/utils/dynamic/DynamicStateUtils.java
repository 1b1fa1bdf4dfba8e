/*
 * Wraps the article network calls: praise, collect, follow, comment praise, reply, fetch, topic
 * search, delete, visibility, forward and share. Each method builds the Api through
 * BaseApi.createApi_1 and sends one request with an ObserverPackMyCheck. On success it runs the
 * optional RunnablePack, passing the response data where the call returns any, and on failure it
 * toasts the error message and skips the callback. The toggle methods take a boolean state and
 * send the opposite choice: true maps to "0" or the out endpoint, false to "1" or the in endpoint.
 */
package com.fenrevo.visualcelebration.utils.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPackMyCheck;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.model.dynamic.TopicListEntity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.List;

public class DynamicStateUtils {
    /**
     * true sends "0" and false sends "1" to praise. A wait dialog from DialogUtils accompanies the
     * request, and the callback runs with no data.
     */
    public static void dianZhanDynamic(final Context mContext, String rid, boolean state, RunnablePack runnable) {
        // Returns before any request when UserInfoUtils.isVisitorStateAndShowDialog reports true.
        // The same gate is in shouCangDynamic, dianZhanComment, guanZhuUser, articleReply and
        // articleRorward, but not in the details, topic search, delete, visibility or share calls.
        if (UserInfoUtils.isVisitorStateAndShowDialog())
            return;
        Api api=BaseApi.createApi_1(Api.class);
        BaseApi.request(api.praise(rid,state?"0":"1"),new ObserverPackMyCheck<CommonJEntity>(mContext) {
            @Override
            public void onMyNext(CommonJEntity data) {
                if (runnable!=null){
                    runnable.run();
                }
            }

            @Override
            public void onMyError(Throwable e) {
                // On error only the toast appears; the runnable is not run.
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(mContext));
    }

    public static void shouCangDynamic(final Context mContext, String rid, boolean state, RunnablePack runnable) {
        if (UserInfoUtils.isVisitorStateAndShowDialog())
            return;
        Api api=BaseApi.createApi_1(Api.class);
        // Same "0"/"1" mapping and flow as dianZhanDynamic, sent to the collect endpoint.
        BaseApi.request(api.articleCollect(rid,state?"0":"1"),new ObserverPackMyCheck<CommonJEntity>(mContext) {
            @Override
            public void onMyNext(CommonJEntity data) {
                if (runnable!=null){
                    runnable.run();
                }
            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(mContext));
    }

    public static void dianZhanComment(final Context mContext, String rid, boolean state, RunnablePack runnable) {
        if (UserInfoUtils.isVisitorStateAndShowDialog())
            return;
        //已点赞则取消点赞，否则点赞
        Api api=BaseApi.createApi_1(Api.class);
        BaseApi.request(state?api.replyOutPraise(rid):api.replyPraise(rid),new ObserverPackMyCheck<CommonJEntity>(mContext) {
            @Override
            public void onMyNext(CommonJEntity data) {
                // Unlike the article praise, this shows the server's message on success before
                // running the callback.
                XToastUtil.showToast(data.getMessage());
                if (runnable!=null){
                    runnable.run();
                }
            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(mContext));
    }

    public static void guanZhuUser(final Context mContext, String rid, boolean state, RunnablePack runnable) {
        if (UserInfoUtils.isVisitorStateAndShowDialog())
            return;
        // A null or empty user id is rejected with a toast before any request is made.
        if (TextUtils.isEmpty(rid)){
            XToastUtil.showToast("用户不存在");
            return;
        }
        Api api=BaseApi.createApi_1(Api.class);
        // true calls outCare and false calls inCare.
        BaseApi.request(state?api.outCare(rid):api.inCare(rid),new ObserverPackMyCheck<CommonJEntity>(mContext) {
            @Override
            public void onMyNext(CommonJEntity data) {
                if (runnable!=null){
                    runnable.run();
                }
            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(mContext));
    }

    public static void articleReply(final Context mContext, String articleId, String type, String replyId, String content, String picture_url, String at_user, RunnablePack runnable) {
        if (UserInfoUtils.isVisitorStateAndShowDialog())
            return;
        Api api=BaseApi.createApi_1(Api.class);
        // The last two Api parameters are always sent as null from here; on success the server
        // message is toasted before the callback runs.
        BaseApi.request(api.articleReply(articleId,type,replyId,content,picture_url,at_user,null,null),new ObserverPackMyCheck<CommonJEntity>(mContext) {
            @Override
            public void onMyNext(CommonJEntity data) {
                XToastUtil.showToast(data.getMessage());
                if (runnable!=null){
                    runnable.run();
                }
            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(mContext));
    }

    public static void getArticleDetails(final Context mContext, String rid, RunnablePack runnable) {
        // Passes a null dialog, so this overload requests without a wait dialog.
        getArticleDetails(mContext,rid,runnable,null);
    }

    public static void getArticleDetails(final Context mContext, String rid, RunnablePack runnable, Dialog dialog) {
        Api api=BaseApi.createApi_1(Api.class);
        BaseApi.request(api.getArticleDetails(rid),new ObserverPackMyCheck<CommonJEntity<ArticleEntity>>(mContext) {
            @Override
            public void onMyNext(CommonJEntity<ArticleEntity> data) {
                // Every fetched article is written into DynamicCacheStateUtils before the
                // callback, so later readState calls see its states and counts. A null payload is
                // skipped by updateState but still handed to the runnable.
                DynamicCacheStateUtils.updateState(data.getData());
                if (runnable!=null){
                    runnable.run(data.getData());
                }
            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        }, dialog);
    }

    public static void topicSearch(final Context mContext, String topicName, RunnablePack runnable) {
        Api api=BaseApi.createApi_1(Api.class);
        // This call passes no dialog argument at all, and the callback receives the topic list.
        BaseApi.request(api.topicSearch(topicName),new ObserverPackMyCheck<CommonJEntity<List<TopicListEntity>>>(mContext) {
            @Override
            public void onMyNext(CommonJEntity<List<TopicListEntity>> data) {
                if (runnable!=null){
                    runnable.run(data.getData());
                }
            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        });
    }

    public static void delDynamic(Context mContext,String rid, RunnablePack runnable){
        Api api=BaseApi.createApi_1(Api.class);
        // On success the server message is toasted and the callback runs with no data.
        BaseApi.request(api.articleMyDelete(rid),new ObserverPackMyCheck<CommonJEntity>(mContext) {
            @Override
            public void onMyNext(CommonJEntity data) {
                XToastUtil.showToast(data.getMessage());
                if (runnable!=null){
                    runnable.run();
                }
            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(mContext));
    }

    public static void delDynamicZf(Context mContext,String rid, RunnablePack runnable){
        Api api=BaseApi.createApi_1(Api.class);
        // Uses the separate forward-delete endpoint, with the same toast-then-callback flow as
        // delDynamic.
        BaseApi.request(api.rorwardDelete(rid),new ObserverPackMyCheck<CommonJEntity>(mContext) {
            @Override
            public void onMyNext(CommonJEntity data) {
                XToastUtil.showToast(data.getMessage());
                if (runnable!=null){
                    runnable.run();
                }
            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(mContext));
    }

    public static void articleOnlyOwnAuth(Context mContext,String rid,boolean state, RunnablePack runnable){
        Api api=BaseApi.createApi_1(Api.class);
        // true sends "0" and false sends "1"; this call has no visitor check.
        BaseApi.request(api.articleOnlyOwnAuth(rid,state?"0":"1"),new ObserverPackMyCheck<CommonJEntity>(mContext) {
            @Override
            public void onMyNext(CommonJEntity data) {
                XToastUtil.showToast(data.getMessage());
                if (runnable!=null){
                    runnable.run();
                }
            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(mContext));
    }

    /**
     * The caller supplies the dialog, which is passed through unchanged and may be null.
     */
    public static void articleRorward(final Context mContext, String rid, String content, RunnablePack runnable, Dialog dialog) {
        if (UserInfoUtils.isVisitorStateAndShowDialog())
            return;
        Api api=BaseApi.createApi_1(Api.class);
        BaseApi.request(api.articleRorward(rid,content),new ObserverPackMyCheck<CommonJEntity>(mContext) {
            @Override
            public void onMyNext(CommonJEntity data) {
                XToastUtil.showToast(data.getMessage());
                if (runnable!=null){
                    runnable.run();
                }
            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        }, dialog);
    }

    public static void articleShare(Context mContext,String rid,String type, RunnablePack runnable){
        Api api=BaseApi.createApi_1(Api.class);
        // The callback receives the response's HashMap as returned, and nothing is toasted on
        // success.
        BaseApi.request(api.articleShare(rid,type),new ObserverPackMyCheck<CommonJEntity<HashMap<String,Object>>>(mContext) {
            @Override
            public void onMyNext(CommonJEntity<HashMap<String,Object>> data) {
                if (runnable!=null){
                    runnable.run(data.getData());
                }
            }

            @Override
            public void onMyError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        }, DialogUtils.getWait(mContext));
    }

}
