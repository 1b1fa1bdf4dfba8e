/*
 * A self-loading horizontal video row. initView turns the inner list horizontal and wires a page
 * controller whose requests call articleViewList, merging official and then view records into a
 * copy of the shown list without repeating ids. It then starts a refresh at once, and every bind
 * clears all of the inner adapter's type lists and refreshes again. Page totals are reported in
 * onComplete the same way as in DynamicJrkdVideoTypeHolder.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.jrkd.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YViewHolder;
import com.renvaren.base.view.yRecyclerView.YViewHolderPack;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.model.dynamic.JrkdTabEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 日日看点 - 视频
 */
public class DynamicJrkdVideoTypeHolderOld extends YViewHolderPack {

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.dynamic_jrkd_video_type;
    }

    private class ViewHolder extends YViewHolder<BaseItemData> implements View.OnClickListener {

        protected YRecyclerView yRecyclerView;

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            yRecyclerView = (YRecyclerView) view.findViewById(R.id.yRecyclerView);
            yRecyclerView.getAdapter().bindHolder(new DynamicJrkdVideoHolder());
            ((LinearLayoutManager)yRecyclerView.getRecyclerView().getLayoutManager()).setOrientation(LinearLayoutManager.HORIZONTAL);
            // The controller is held only in a local, so later loads are started through
            // yRecyclerView.autoRefresh rather than through the controller.
            YPageController pageController = new YPageController(yRecyclerView);
            pageController.setRefreshMoveToUp(false);
            pageController.setRequest(new YPageController.OnRequest() {
                @Override
                public void onRequest(final int page, final int pageSize, final Observer observer) {
                    //视频
                    List<ArticleEntity> data = yRecyclerView.getAdapter().getData(0);
                    // Copying keeps the adapter's list intact until the response completes. Page 1
                    // or lower starts from empty, so a refresh replaces the items, while later
                    // pages append to them.
                    List<ArticleEntity> listTemp = new ArrayList<>(data);
                    if (page <= 1) {
                        listTemp.clear();
                    }
                    Api api = BaseApi.createApi_1(Api.class);
                    // Requests articleViewList rather than the video list that
                    // DynamicJrkdVideoTypeHolder uses.
                    Observable<CommonJEntity<JrkdTabEntity>> observable = api.articleViewList(String.valueOf(page), String.valueOf(pageSize));
                    BaseApi.request(observable, new ObserverPack<CommonJEntity<JrkdTabEntity>>() {
                        @Override
                        public void onNext(CommonJEntity<JrkdTabEntity>  jrkdTabEntity) {
                            JrkdTabEntity data = jrkdTabEntity.getData();
                            if (data != null) {
                                JrkdTabEntity.PagePackEntity officialData = data.getOfficial();
                                JrkdTabEntity.PagePackEntity viewData = data.getView();
                                if (officialData != null) {
                                    List<ArticleEntity> list = officialData.getRecords();
                                    if (!EmptyUtils.isEmpty(list)) {
                                        for (ArticleEntity item : list) {
                                            boolean isNow = false;
                                            // TextUtils.equals treats two null ids as equal.
                                            // Because listTemp grows inside the loop, repeats
                                            // within one response are skipped as well.
                                            for (ArticleEntity itemTemp : listTemp) {
                                                if (TextUtils.equals(itemTemp.getId(), item.getId())) {
                                                    isNow = true;
                                                    break;
                                                }
                                            }
                                            if (!isNow) {
                                                isNew = true;
                                                listTemp.add(item);
                                            }
                                        }
                                    }
                                }

                                if (viewData != null) {
                                    List<ArticleEntity> list = viewData.getRecords();
                                    if (!EmptyUtils.isEmpty(list)) {
                                        for (ArticleEntity item : list) {
                                            boolean isNow = false;
                                            for (ArticleEntity itemTemp : listTemp) {
                                                if (TextUtils.equals(itemTemp.getId(), item.getId())) {
                                                    isNow = true;
                                                    break;
                                                }
                                            }
                                            if (!isNow) {
                                                isNew = true;
                                                listTemp.add(item);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // A field of this per-request observer, so it starts false for each
                        // request and is true once onNext adds any unseen id.
                        boolean isNew = false;

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // RxJava sends onError or onComplete, never both, so on failure no
                            // page data reaches the controller and the adapter's list is not
                            // cleared.
                            observer.onComplete();
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // The list is cleared even for later pages, since listTemp already
                            // holds the earlier items.
                            yRecyclerView.getAdapter().getData(0).clear();
                            CommonEntity<ArticleEntity> commonEntity = new CommonEntity<ArticleEntity>();
                            PageEntity<ArticleEntity> pageEntity = new PageEntity<>();
                            pageEntity.setPage(page);
                            pageEntity.setPageSize(pageSize);
                            // With page 1 and pageSize 10, isNew true gives total 11 and totalPage
                            // 2, while false gives 10 and 1, so paging stops once a response adds
                            // nothing.
                            pageEntity.setTotal(page * pageSize + (isNew ? 1 :0));
                            pageEntity.setTotalPage(page + (isNew ? 1 :0));
                            pageEntity.setData(listTemp);
                            commonEntity.setData(pageEntity);
                            observer.onNext(commonEntity);
                            // Unlike DynamicJrkdVideoTypeHolder, no notification of the containing
                            // list's adapter follows.
                            observer.onComplete();
                        }
                    });
                }
            });
            // Loading starts as soon as the view is created, before any bind.
            yRecyclerView.autoRefresh();
        }


        @Override
        protected void onBindData(BaseItemData itemData) {
            // Every type list of the inner adapter is emptied and the view notified before
            // autoRefresh, so a rebind shows no items from the previous load while the new one
            // runs.
            for(int i=0; i<yRecyclerView.getAdapter().getTypeCount(); i++) {
                yRecyclerView.getAdapter().getData(i).clear();
            }
            yRecyclerView.getAdapter().notifyDataSetChanged();
            yRecyclerView.autoRefresh();
        }

        @Override
        public void onClick(View v) {

        }
    }

}
