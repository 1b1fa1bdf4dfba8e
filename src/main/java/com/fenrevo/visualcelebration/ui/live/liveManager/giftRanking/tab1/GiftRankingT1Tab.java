/*
 * Shows one gift ranking list for the current live stream, loading pages from the rankingList API
 * through a YPageController. The constructor turns the pager position into the type string sent
 * with each request. initView finds the list, and initData binds two holders and installs the
 * request callback. On the first page the top entry is moved out of the list into adapter slot 0,
 * and UpdateView restarts loading through autoRefresh.
 */
package com.fenrevo.visualcelebration.ui.live.liveManager.giftRanking.tab1;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.model.PageEntity2;
import com.renvaren.base.tab.base.BaseTab;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.RankingEntity;
import com.fenrevo.visualcelebration.ui.live.liveManager.giftRanking.tab1.holder.GiftRankingT1Holder;
import com.fenrevo.visualcelebration.ui.live.liveManager.giftRanking.tab1.holder.GiftRankingT1ItemHolder;
import com.fenrevo.visualcelebration.ui.live.liveManager.publishLive.PublishLiveFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class GiftRankingT1Tab extends BaseTab<GiftRankingT1Presenter> implements GiftRankingT1View {

    protected YRecyclerView yRecyclerView;
    /**
     * Set only by the constructor and sent with every request.
     */
    private String type;

    public GiftRankingT1Tab(Activity context,int position) {
        super(context);
        // Position 0 gives "1", position 1 gives "2" and position 2 gives "0"; any other position
        // leaves type null.
        switch (position){
            case 0:// 日榜
                type = "1";
                break;
            case 1:// 周榜
                type = "2";
                break;
            case 2:// 总榜
                type = "0";
                break;
        }
    }

    @Override
    protected GiftRankingT1Presenter createPresenter() {
        return new GiftRankingT1Presenter();
    }

    @Override
    public void initView(View view) {
        yRecyclerView = (YRecyclerView)view.findViewById(R.id.yRecyclerView);
    }



    @Override
    public void initData() {
        yRecyclerView.getAdapter().bindHolder(new GiftRankingT1Holder());
        yRecyclerView.getAdapter().bindHolder(new GiftRankingT1ItemHolder());
        // The controller calls onRequest with a page number and page size, and receives the
        // results through the observer it passes in.
        YPageController controller = new YPageController(yRecyclerView);
        controller.setType(1);
        controller.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(final int page, int pageSize, final Observer observer) {
                // The live id is read from a static field on PublishLiveFragment each time a page
                // is requested; while it is empty the observer is completed with no network call
                // and no data.
                String stream = PublishLiveFragment.liveId;
                if (TextUtils.isEmpty(stream)) {
                    observer.onComplete();
                } else {
                    // The page number and page size are sent as strings, together with the type
                    // chosen in the constructor.
                    BaseApi.request(BaseApi.createApi_1(Api.class).rankingList(stream, type, String.valueOf(page), String.valueOf(pageSize)), new ObserverPack<CommonJEntity<PageEntity2<RankingEntity>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            observer.onSubscribe(d);
                        }

                        @Override
                        public void onNext(CommonJEntity<PageEntity2<RankingEntity>> entity) {
                            // If the response has no data object, onNext is not passed on, so the
                            // observer only sees the later completion or error.
                            if (entity.getData() != null){
                                List<RankingEntity> list = entity.getData().getData();
                                if(!EmptyUtils.isEmpty(list)){
                                    // Only page 1 is trimmed. With 10 rows, the first row goes to
                                    // adapter slot 0 and the 9 rows left behind are what
                                    // observer.onNext receives, because remove changes the list
                                    // held inside entity.
                                    if(page == 1) {
                                        // 第一页的首条数据单独显示在头部
                                        RankingEntity mmEntity = list.remove(0);
                                        yRecyclerView.getAdapter().setData(0, mmEntity);
                                    }
                                }
                                observer.onNext(entity);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The ObserverPack's own error handling runs first, and then the error
                            // reaches the controller's observer.
                            super.onError(e);
                            observer.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            observer.onComplete();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void UpdateView() {
        // Called from GiftRankingFragment.refresh right after setup, so each tab loads as soon as
        // the fragment initialises.
        yRecyclerView.autoRefresh();
    }

    @Override
    public int getLayout() {
        // This layout must contain R.id.yRecyclerView, which initView looks up.
        return R.layout.xrecyclerview;
    }

}
