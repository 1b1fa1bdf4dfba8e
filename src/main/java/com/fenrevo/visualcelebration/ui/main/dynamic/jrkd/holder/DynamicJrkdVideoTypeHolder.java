/*
 * Hosts a horizontally paged list of video articles inside one row of an outer list. Each created
 * row holder is kept in temp, and the pack's onResume asks every kept holder whose itemData is set
 * to refresh its page controller. Each request fetches a page from articleViewVideoList and merges
 * official records, then view records, into a copy of the list already shown, skipping ids already
 * present. onComplete then hands the merged list to the controller, with page totals that run
 * ahead only while new items keep arriving.
 */
package com.fenrevo.visualcelebration.ui.main.dynamic.jrkd.holder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.base.utils.YScreenUtils;
import com.renvaren.base.view.yRecyclerView.YPageControllerHorizontal;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewAdapter;
import com.renvaren.base.view.yRecyclerView.YRecyclerViewHorizontal;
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
 * desc   : 日日看点 - 视频 横向
 */
public class DynamicJrkdVideoTypeHolder extends YViewHolderPack {

    /**
     * Holds every row holder this pack has created so onResume can reach them; holders are added
     * in create and never removed here.
     */
    private List<ViewHolder> temp = new ArrayList<>();

    public void onResume() {
       for (ViewHolder holder : temp){
           holder.onResume();
       }
    }

    @Override
    protected YViewHolder create(View view, YRecyclerViewAdapter adapter) {
        ViewHolder viewHolder = new ViewHolder(view, adapter);
        temp.add(viewHolder);
        return viewHolder;
    }

    @Override
    public int getLayout() {
        return R.layout.dynamic_jrkd_video_type;
    }

    private class ViewHolder extends YViewHolder<BaseItemData> implements View.OnClickListener {

        protected YRecyclerViewHorizontal yRecyclerView;
        private YPageControllerHorizontal pageController;

        public ViewHolder(View view, YRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            yRecyclerView = (YRecyclerViewHorizontal) view.findViewById(R.id.yRecyclerView);
            // On a 1080-pixel screen w is 1080 and h is 720, and setSize receives h before w here,
            // the opposite order from the card holder's call.
            int w = YScreenUtils.getScreenWidth(mContext);
            int h = w * 2 / 3;
            ViewSizeUtils.setSize(yRecyclerView, 0, h, w );

            yRecyclerView.getAdapter().bindHolder(new DynamicJrkdVideoHolder());
            yRecyclerView.getRecyclerView().setAnimation(null);
            yRecyclerView.getAdapter().setShowDefault(false);
            yRecyclerView.getAdapter().setData(0, null);

            // The controller lives in a field so that the holder's onResume can trigger a refresh
            // later; nothing in initView or onBindData starts a load.
            pageController = new YPageControllerHorizontal(yRecyclerView);
            pageController.setRefreshMoveToUp(false);
            pageController.setRequest(new YPageControllerHorizontal.OnRequest() {
                @Override
                public void onRequest(final int page, final int pageSize, final Observer observer) {
                    //视频
                    List<ArticleEntity> data = yRecyclerView.getAdapter().getData(0);
                    // The request works on a copy, so the adapter's list is untouched until the
                    // response completes. Page 1 or lower starts from empty, so a refresh drops
                    // the old items, while later pages append to them.
                    List<ArticleEntity> listTemp = new ArrayList<>(data);
                    if (page <= 1) {
                        listTemp.clear();
                    }
                    Api api = BaseApi.createApi_1(Api.class);
                    Observable<CommonJEntity<JrkdTabEntity>> observable = api.articleViewVideoList(String.valueOf(page), String.valueOf(pageSize));
                    BaseApi.request(observable, new ObserverPack<CommonJEntity<JrkdTabEntity>>() {
                        @Override
                        public void onNext(CommonJEntity<JrkdTabEntity> jrkdTabEntity) {
                            JrkdTabEntity data = jrkdTabEntity.getData();
                            if (data != null) {
                                JrkdTabEntity.PagePackEntity officialData = data.getOfficial();
                                JrkdTabEntity.PagePackEntity viewData = data.getView();
                                if (officialData != null) {
                                    List<ArticleEntity> list = officialData.getRecords();
                                    if (!EmptyUtils.isEmpty(list)) {
                                        // Ids are compared with TextUtils.equals, which treats two
                                        // null ids as equal. Because listTemp grows inside the
                                        // loop, duplicates within the same response are dropped
                                        // too, and each item costs a scan of the whole list.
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

                                // View records are checked against the same growing list after the
                                // official ones, so an id present in both blocks keeps the
                                // official copy.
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

                        // Set by onNext when at least one unseen id was added, and read by
                        // onComplete to decide whether another page is reported. As a field of
                        // this per-request observer, it starts false for every request.
                        boolean isNew = false;

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // RxJava delivers either onError or onComplete, not both. On failure
                            // the controller is only told the request ended, so no page data is
                            // sent and the adapter's list stays as it was.
                            observer.onComplete();
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // The adapter's list is emptied even for page 2 onward, because
                            // listTemp already carries the earlier items forward.
                            yRecyclerView.getAdapter().getData(0).clear();
                            CommonEntity<ArticleEntity> commonEntity = new CommonEntity<ArticleEntity>();
                            PageEntity<ArticleEntity> pageEntity = new PageEntity<>();
                            pageEntity.setPage(page);
                            pageEntity.setPageSize(pageSize);
                            // Page 2 with pageSize 10 and isNew true gives total 21 and totalPage
                            // 3. With isNew false they are 20 and 2, so totalPage equals page.
                            pageEntity.setTotal(page * pageSize + (isNew ? 1 : 0));
                            pageEntity.setTotalPage(page + (isNew ? 1 : 0));
                            pageEntity.setData(listTemp);
                            commonEntity.setData(pageEntity);
                            observer.onNext(commonEntity);
                            observer.onComplete();
                            // adapter is the field filled from this holder's constructor, not
                            // yRecyclerView.getAdapter(), so this notifies the list that contains
                            // the row.
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }


        @Override
        protected void onBindData(BaseItemData itemData) {
        }

        @Override
        public void onClick(View v) {

        }

        private void onResume(){
            // Holders that have not been bound yet are skipped. A bound one refreshes through its
            // controller with the inner list's SmartRefreshLayout and logs under the MSDY tag.
            if (itemData == null) return;
            pageController.onRefresh(yRecyclerView.getSmartRefreshLayout());
            Log.e("MSDY", "DynamicJrkdVideoTypeHolder-autoRefresh");

        }
    }

}
