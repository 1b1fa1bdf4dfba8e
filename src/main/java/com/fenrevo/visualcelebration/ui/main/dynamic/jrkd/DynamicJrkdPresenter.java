/*
 * Checks whether any video article exists and reports the yes/no answer to the view.
 * getVideoTypeNum calls articleViewVideoList with "1", "1" and sets isExist when either the
 * official or the non-official record list is not empty. It then calls showVideoType from
 * onComplete. Each step is skipped when no view is attached, so a detached screen gets no
 * callback.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.jrkd;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.renvaren.base.utils.EmptyUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.model.dynamic.JrkdTabEntity;

import java.util.List;

public class DynamicJrkdPresenter extends BasePresenter<DynamicJrkdView> {

    public DynamicJrkdPresenter() {
    }

    /**
     * 获取视频类型
     */
    public void getVideoTypeNum() {
        // Nothing is requested when no view is attached.
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).articleViewVideoList("1", "1"), new ObserverPack<CommonJEntity<JrkdTabEntity>>() {

                boolean isExist = false;

                @Override
                public void onNext(CommonJEntity<JrkdTabEntity> entity) {
                    if (getView() == null)
                        return;
                    JrkdTabEntity getData = entity.getData();
                    if (getData != null) {
                        // 分开
                        JrkdTabEntity.PagePackEntity gfData = getData.getOfficial();
                        JrkdTabEntity.PagePackEntity wgfData = getData.getView();
                        if (gfData != null) {
                            List<ArticleEntity> lst = gfData.getRecords();
                            if (!EmptyUtils.isEmpty(lst)) {
                                // A non-empty official list is enough; return skips the
                                // non-official check.
                                isExist = true;
                                return;
                            }
                        }
                        if (wgfData != null) {
                            List<ArticleEntity> lst = wgfData.getRecords();
                            if (!EmptyUtils.isEmpty(lst)) {
                                isExist = true;
                            }
                        }
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // showVideoType is called only from onComplete, so after a failed request it
                    // is not called and group 1 keeps its previous state.
                    if (getView() != null)
                        getView().showVideoType(isExist);
                }
            });
        }
    }

}
