/*
 * Connects the detail screen to the network. goodsDetial fetches an article through
 * DynamicStateUtils behind a wait dialog, fires a view-count request and hands the entity to the
 * view. The other four methods each send one follow or praise request; on success they call the
 * matching view callback, and on failure they toast the error message. Every entry point and
 * callback checks getView() for null first, so a result that arrives after the view has detached
 * is dropped.
 */
package com.fenrevo.visualcelebration.ui.square.goodChiZui.detial;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.utils.dynamic.DynamicStateUtils;

public class GoodChiZuiDetialPresenter extends BasePresenter<GoodChiZuiDetialView> {

    public void goodsDetial(String id) {
        if (getView() != null) {
            // The RunnablePack carries the loaded result, which getData() returns inside work()
            // and which is cast to ArticleEntity.
            DynamicStateUtils.getArticleDetails(mContext, id, new RunnablePack() {
                @Override
                public void work() {
                    if (getView() != null) {
                        Api api = BaseApi.createApi(Api.class);
                        // The view-count request has no observer, so its result and errors are
                        // ignored. It runs on each successful load, so every resume and every
                        // praise reload sends it again.
                        BaseApi.request(api.addViewCount(id), null);
                        ArticleEntity data = (ArticleEntity) getData();
                        getView().DetialSuccess(data);
                    }
                }
            }, DialogUtils.getWait(mContext));
        }
    }

    public void inCare(String userID) {
        if (getView() != null) {
            // Only onNext reports success; the response body is not inspected.
            BaseApi.request(BaseApi.createApi_1(Api.class).inCare(userID), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity commonJEntity) {
                    if (getView() != null) {
                        getView().CareSuccess();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    if (getView() != null) {
                        XToastUtil.showToast(t.getMessage());
                    }

                }
            });
        }
    }
    public void canelCare(String userID) {
        if (getView() != null) {
            // Mirrors inCare against the outCare endpoint and reports through OutCareSuccess.
            BaseApi.request(BaseApi.createApi_1(Api.class).outCare(userID), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity commonJEntity) {
                    if (getView() != null) {
                        getView().OutCareSuccess();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    if (getView() != null) {
                        XToastUtil.showToast(t.getMessage());
                    }

                }
            });
        }
    }

    public void dz(String id, String type) {
        if (getView() != null) {
            // The server's direction depends only on the caller's type string: the activity passes
            // "1" here.
            BaseApi.request(BaseApi.createApi_1(Api.class).praise(id, type), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity commonJEntity) {
                    if (getView() != null) {
                        getView().dzsuccess();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    if (getView() != null) {
                        XToastUtil.showToast(t.getMessage());
                    }

                }
            });
        }
    }
    public void OutDz(String id, String type) {
        if (getView() != null) {
            // Same praise endpoint as dz; the activity passes "0", and success goes to
            // Outdzsuccess.
            BaseApi.request(BaseApi.createApi_1(Api.class).praise(id, type), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity commonJEntity) {
                    if (getView() != null) {
                        getView().Outdzsuccess();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    if (getView() != null) {
                        XToastUtil.showToast(t.getMessage());
                    }

                }
            });
        }
    }

}
