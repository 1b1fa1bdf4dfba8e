/*
 * Shows a merged feed from articleViewList across three adapter groups. Up to two leading articles
 * go to group 0, an optional video-type entry to group 1, and the rest is handed to the page
 * controller; group 2 is read back later as already shown. Each page request merges the official
 * and then the non-official records into the articles already listed, dropping ids already
 * present, and rewrites groups 0 and 2. It then sends the controller a built page whose totals
 * only signal whether new records arrived. On page 1 the presenter also checks for video articles
 * and calls back showVideoType, which adds or clears group 1.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.jrkd;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseV4Fragment;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.AppThreadUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.listener.RunnablePack;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;
import com.fenrevo.visualcelebration.model.dynamic.JrkdTabEntity;
import com.fenrevo.visualcelebration.ui.main.dynamic.jrkd.holder.DynamicJrkdVideoTypeHolder;
import com.fenrevo.visualcelebration.ui.main.dynamic.wddt.holder.DynamicWddtHolder;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.dynammic_jrkd_fragment)
public class DynamicJrkdFragment extends BaseV4Fragment<DynamicJrkdPresenter> implements DynamicJrkdView {

    protected YRecyclerView yRecyclerView;

    public static DynamicJrkdFragment newInstance() {
        DynamicJrkdFragment fragment = new DynamicJrkdFragment();
        return fragment;
    }

    @Override
    protected DynamicJrkdPresenter createPresenter() {
        return new DynamicJrkdPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        yRecyclerView = view.findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        // Three holders are bound. The video-type holder is kept in a field so showVideoType can
        // resume it, and group 1 is where showVideoType places its single item.
        yRecyclerView.getAdapter().bindHolder(new DynamicWddtHolder(false));
        yRecyclerView.getAdapter().bindHolder(dynamicJrkdVideoTypeHolder = new DynamicJrkdVideoTypeHolder());
        yRecyclerView.getAdapter().bindHolder(new DynamicWddtHolder(false));
        YPageController yPageController = new YPageController(yRecyclerView);
        yPageController.setType(2);
        yPageController.setRefreshMoveToUp(false);
        yPageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                // 刷新的时候获取 视频类型是否显示
                if (page == 1) { // 第一页刷新
                    // Only a page-1 request re-checks whether video articles exist; the answer
                    // arrives later through showVideoType.
                    mPresenter.getVideoTypeNum();
                }
                // Articles already in groups 0 and 2 are collected so that records already shown
                // can be skipped when the new page is merged.
                List datas1 = yRecyclerView.getAdapter().getData(0);
                List datas2 = yRecyclerView.getAdapter().getData(2);
                List<ArticleEntity> allDatas = new ArrayList<>();
                allDatas.addAll(datas1);
                allDatas.addAll(datas2);
                // For page 1 or lower the collected list is emptied, so a refresh rebuilds the
                // feed from the response alone.
                if (page <= 1)
                    allDatas.clear();
                // The response is merged here rather than passed through, and onComplete sends a
                // page built from the merged list to the controller's observer.
                BaseApi.request(BaseApi.createApi_1(Api.class).articleViewList(String.valueOf(page), String.valueOf(pageSize)), new ObserverPack<CommonJEntity<JrkdTabEntity>>() {
                    // 是否有新数据
                    boolean isNew = false;

                    @Override
                    public void onNext(CommonJEntity<JrkdTabEntity> entity) {
                        // isNew becomes true only when at least one record with an id not yet in
                        // allDatas is added.
                        JrkdTabEntity getData = entity.getData();
                        if (getData != null) {
                            // 分开
                            JrkdTabEntity.PagePackEntity gfData = getData.getOfficial();
                            JrkdTabEntity.PagePackEntity wgfData = getData.getView();
                            if (gfData != null) {
                                List<ArticleEntity> lst = gfData.getRecords();
                                if (!EmptyUtils.isEmpty(lst))
                                    for (ArticleEntity item : lst) {
                                        boolean exist = false;
                                        // Ids are compared with TextUtils.equals, so two null ids
                                        // count as equal. The first record seen with an id is
                                        // kept, and official records are merged first.
                                        for (ArticleEntity item2 : allDatas) {
                                            if (TextUtils.equals(item2.getId(), item.getId())) {
                                                exist = true;
                                                break;
                                            }
                                        }
                                        if (!exist) {
                                            allDatas.add(item);
                                            isNew = true;
                                        }
                                    }
                            }
                            if (wgfData != null) {
                                // Same merge for the non-official records, appended after the
                                // official ones.
                                List<ArticleEntity> lst = wgfData.getRecords();
                                if (!EmptyUtils.isEmpty(lst))
                                    for (ArticleEntity item : lst) {
                                        boolean exist = false;
                                        for (ArticleEntity item2 : allDatas) {
                                            if (TextUtils.equals(item2.getId(), item.getId())) {
                                                exist = true;
                                                break;
                                            }
                                        }
                                        if (!exist) {
                                            allDatas.add(item);
                                            isNew = true;
                                        }
                                    }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Ends the controller's request without page data; by RxJava's contract,
                        // onComplete below does not run after an error.
                        observer.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        // Groups 0 and 2 are emptied because allDatas already holds everything to
                        // show.
                        yRecyclerView.getAdapter().getData(0).clear();
                        yRecyclerView.getAdapter().getData(2).clear();

                        // 最多取两条数据放入第一组
                        List<ArticleEntity> dataAd1 = new ArrayList<>();
                        // For example, with five merged articles the first two go to group 0 and
                        // the other three stay in allDatas.
                        for (int i = 0; i < allDatas.size() && i < 2; i++) {
                            dataAd1.add(allDatas.get(i));
                        }
                        // 剩余的数据
                        allDatas.removeAll(dataAd1);
                        // 设置数据
                        yRecyclerView.getAdapter().setData(0, dataAd1);

                        CommonEntity<PageEntity<ArticleEntity>> bean = new CommonEntity<>();
                        PageEntity<ArticleEntity> pageEntity = new PageEntity<>();
                        pageEntity.setPage(page);
                        pageEntity.setPageSize(pageSize);
                        // One extra item and one extra page are reported only when new records
                        // arrived. For example, page 3 with size 10 gives total 31 and totalPage 4
                        // when there are new records; with none, it gives 30 and 3, so totalPage
                        // equals the current page.
                        pageEntity.setTotal(page * pageSize + (isNew ? 1 : 0));
                        pageEntity.setTotalPage(page + (isNew ? 1 : 0));
                        pageEntity.setData(allDatas);
                        bean.setData(pageEntity);
                        // The page data is the whole merged remainder, not only the records of
                        // this page.
                        observer.onNext(bean);
                        observer.onComplete();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // 进入 刷新
        refresh();
    }

    /**
     * 刷新
     */
    private void refresh() {
        if (yRecyclerView != null) {
            yRecyclerView.autoRefresh();
        }
    }

    /**
     * Kept from initListener so showVideoType can resume the holder.
     */
    private DynamicJrkdVideoTypeHolder dynamicJrkdVideoTypeHolder;

    @Override
    public void showVideoType(boolean show) {
        if (show) {
            // A single placeholder item is added only when group 1 is empty, so repeated page-1
            // refreshes never add a second one.
            if (EmptyUtils.isEmpty(yRecyclerView.getAdapter().getData(1))) {
                yRecyclerView.getAdapter().setData(1, new BaseItemData());
            }

            // The resume call is posted to the UI thread with a delay argument of 500 instead of
            // being called directly.
            AppThreadUtils.getInstance().runOnUiThread(new RunnablePack(mContext) {
                @Override
                public void work() {
                    Log.e("MSDY", "dynamicJrkdVideoTypeHolder.onResume()");
                    dynamicJrkdVideoTypeHolder.onResume();
                }
            }, 500);

        } else {
            // Hiding clears group 1's list in place.
            yRecyclerView.getAdapter().getData(1).clear();
        }
    }
}
