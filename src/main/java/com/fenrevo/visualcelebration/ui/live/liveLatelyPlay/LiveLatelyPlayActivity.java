/*
 * Shows a paged grid of live streams. Entries whose attention flag is "1" sit in a top section,
 * and the rest fill a two-column grid. YPageController calls the request callback once per page,
 * and each response is merged into temp with repeated live ids dropped. showList then rebuilds
 * both adapter sections from temp. A tap on a top item's cancel control comes back here as an
 * EventBus message and goes to the presenter's attention toggle; a successful toggle calls
 * setDoAttention, which reloads from page one so the item moves to its new section.
 */
package com.fenrevo.visualcelebration.ui.live.liveLatelyPlay;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.model.PageEntity2;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.YScreenUtils;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.holder.NoDataDefaultHolder;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.LivePlayEntity;
import com.fenrevo.visualcelebration.ui.live.liveLatelyPlay.holder.LiveLatelyPlayHolder;
import com.fenrevo.visualcelebration.ui.live.liveLatelyPlay.holder.LiveLatelyPlayTopHolder;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;
import com.fenrevo.visualcelebration.widget.GridSpaceItemDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import com.fenrevo.visualcelebration.event.AppMyEventType;

/**
 *最新直播
 */
@YContentView(R.layout.activity_live_lately_play)
public class LiveLatelyPlayActivity extends BaseActivity<LiveLatelyPlayPresenter> implements LiveLatelyPlayView, View.OnClickListener{

    protected YRecyclerView yRecyclerView;
    /**
     * Spacing for the grid; its skip count is set to the number of top-section items each time
     * showList runs.
     */
    private GridSpaceItemDecoration gridSpaceItemDecoration;

    /**
     * Intent extra "from". When it is empty or absent, the official title and the m parameter are
     * used; otherwise the other title and the status parameter are used.
     */
    private String from;
    /**
     * All entries loaded since the last page-one request, in arrival order and without repeated
     * live ids; showList reads it after every page.
     */
    private List<LivePlayEntity> temp = new ArrayList<>();

    @Override
    protected LiveLatelyPlayPresenter createPresenter() {
        return new LiveLatelyPlayPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        from = getIntent().getStringExtra("from");
        if(TextUtils.isEmpty(from)){
            setTitle("官方直播");
        }else {
            setTitle("正在直播");
        }

        yRecyclerView.getAdapter().bindHolder(new LiveLatelyPlayTopHolder(),2);
        yRecyclerView.getAdapter().bindHolder(new LiveLatelyPlayHolder());

        // Two columns, the same count passed to GridSpaceItemDecoration below.
        final GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        yRecyclerView.getRecyclerView().setLayoutManager(manager);

        yRecyclerView.getAdapter().onAttachedToRecyclerView(yRecyclerView.getRecyclerView());
        gridSpaceItemDecoration = new GridSpaceItemDecoration(2, (int) YScreenUtils.dip2px(mContext, 6));
        yRecyclerView.getRecyclerView().addItemDecoration(gridSpaceItemDecoration);

        yRecyclerView.getAdapter().setDefaultHolder(new NoDataDefaultHolder());
        YPageController controller = new YPageController(yRecyclerView);
        controller.setPageSize(30);
        controller.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int pageIndex, int pageSize, final Observer observer) {
                // Page 1 is a fresh load, so temp is cleared and a refresh rebuilds the list
                // instead of adding to stale entries.
                if(pageIndex==1){
                    temp.clear();
                }

                // Exactly one of status and m is sent and the other stays null: with from empty
                // the request carries m "1", otherwise status "2".
                String status = null;
                if(!TextUtils.isEmpty(from)){
                    status = "2";
                }
                String m = null;
                if(TextUtils.isEmpty(from)){
                    m = "1";
                }

                BaseApi.request(BaseApi.createApi_1(Api.class).newLive(UserInfoUtils.getUserInfo().getUid(), m, status, String.valueOf(pageIndex),String.valueOf(pageSize)), new ObserverPack<CommonJEntity<PageEntity2<LivePlayEntity>>>() {
                    // Subscription, error and completion are passed to the controller's observer
                    // so its paging state follows this request; the items themselves reach the
                    // screen through temp and showList, not through that observer.
                    @Override
                    public void onSubscribe(Disposable d) {
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onNext(CommonJEntity<PageEntity2<LivePlayEntity>> entity) {
                        if (entity.getData() != null) {
                            List<LivePlayEntity> list = entity.getData().getData();
                            if(!EmptyUtils.isEmpty(list)){
                                // skip entries already loaded by an earlier page
                                for (LivePlayEntity entity1 : list) {
                                    // Each incoming entry is checked with a linear scan of
                                    // everything loaded so far. For example, if page 1 brings ids
                                    // 1 to 30 and page 2 brings 30 to 59, id 30 from page 2 is
                                    // skipped and temp holds 59 entries.
                                    boolean contain = false;
                                    for (LivePlayEntity livePlayEntity : temp) {
                                        if(TextUtils.equals(livePlayEntity.getLiveId(),entity1.getLiveId())){
                                            contain = true;
                                            break;
                                        }
                                    }

                                    if(!contain){
                                        temp.add(entity1);
                                    }
                                }
                            }

                            // This runs even when the page was empty, so an empty first page still
                            // clears both sections; a null data wrapper skips it and leaves the
                            // display as it was.
                            showList();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
        });
    }

    private void showList(){
        // Works on a copy so that removing top-section entries below leaves temp whole for the
        // next page.
        List<LivePlayEntity> list = new ArrayList<>(temp);
        yRecyclerView.getAdapter().getData(0).clear();
        yRecyclerView.getAdapter().getData(1).clear();

        // Reset first so that an empty result leaves no stale skip count behind.
        gridSpaceItemDecoration.setSkip(0);

        if(!EmptyUtils.isEmpty(list)){
            // followed lives go to the top section, the rest to the grid
            List<LivePlayEntity> list1 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                LivePlayEntity entity1 = list.get(i);
                if(TextUtils.equals(entity1.getAttention(),"1")){
                    list1.add(entity1);
                }
            }
            // removeAll drops the same objects just collected, leaving only entries whose
            // attention is not "1". For example, temp A (attention "1"), B, C gives top [A], grid
            // [B, C] and a skip of 1.
            list.removeAll(list1);

            gridSpaceItemDecoration.setSkip(list1.size());
            yRecyclerView.getAdapter().setData(0,list1);
            yRecyclerView.getAdapter().setData(1,list);
        }
    }

    @Override
    protected void initData() {
        // Starts the first page load through the controller's request callback.
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onEventBus(MyEventEntity event) {
        super.onEventBus(event);
        // Posted by the top holder's cancel control, with the tapped item as data.
        if(event.getType()==AppMyEventType.CALL_Refresh_LiveLatelyPlay_GZ){
            LivePlayEntity entity = (LivePlayEntity) event.getData();
            mPresenter.doAttention(entity);
        }
    }

    @Override
    public void setDoAttention() {
        // Reloads from page one so the toggled entry is sorted into its new section.
        yRecyclerView.autoRefresh();
    }
}
