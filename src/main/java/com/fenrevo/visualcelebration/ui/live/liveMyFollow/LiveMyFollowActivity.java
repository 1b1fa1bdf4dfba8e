/*
 * Shows a paged list of the anchors the user follows, with a header line giving the follow count
 * and how many are live right now. A YPageController drives the paging: for each page it calls the
 * follow API and relays subscribe, next, error and complete events to the controller's own
 * observer. Along the way it unwraps the response into the page data and rebuilds it as the
 * wrapper the controller expects. A follow-toggle event from the event bus goes to
 * LiveMyFollowPresenter.doAttention, and when that finishes, setDoAttention reloads the list.
 */
package com.fenrevo.visualcelebration.ui.live.liveMyFollow;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.model.PageEntity2;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.LiveMyFollowPackEntity;
import com.fenrevo.visualcelebration.model.live.LivePlayEntity;
import com.fenrevo.visualcelebration.ui.live.liveMyFollow.holder.LiveMyFollowHolder;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.activity_live_my_follow)
public class LiveMyFollowActivity extends BaseActivity<LiveMyFollowPresenter> implements LiveMyFollowView, View.OnClickListener {

    protected TextView tvState;
    protected YRecyclerView yRecyclerView;

    @Override
    protected LiveMyFollowPresenter createPresenter() {
        return new LiveMyFollowPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvState = (TextView) findViewById(R.id.tv_state);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        // The holder has to be bound and the layout manager set before initData triggers the first
        // load.
        yRecyclerView.getAdapter().bindHolder(new LiveMyFollowHolder());
        yRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        // The controller decides the page number, and onRequest must report back through the
        // observer it is given.
        new YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, final Observer observer) {

                // The page number comes from the controller, while the page size sent is always
                // the string "100" rather than pageSize.
                BaseApi.request(BaseApi.createApi_1(Api.class)
                                .myAttention(UserInfoUtils.getUserInfo().getUid(), String.valueOf(page), "100"),
                        new ObserverPack<CommonJEntity<LiveMyFollowPackEntity>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Passing the subscription on lets the controller follow and
                                // dispose of the request.
                                observer.onSubscribe(d);
                            }

                            @Override
                            public void onNext(CommonJEntity<LiveMyFollowPackEntity> commonEntity) {
                                LiveMyFollowPackEntity pack = commonEntity.getData();
                                // When the pack or its lives are missing, no data is forwarded for
                                // this page and the header text is left unchanged.
                                if (pack == null || pack.getLives() == null) {
                                    return;
                                }
                                PageEntity2<LivePlayEntity> lives = pack.getLives();
                                // For example, a total of 12 and an online size of 3 produce
                                // "关注12位主播，3位正在直播…".
                                String tip = String.format("关注%d位主播，%d位正在直播…", lives.getTotal(), pack.getOnliveSize());
                                tvState.setText(tip);

                                // The page is wrapped again in a fresh CommonJEntity that holds
                                // only the data, because the controller's observer expects
                                // CommonJEntity around PageEntity2.
                                CommonJEntity<PageEntity2<LivePlayEntity>> data = new CommonJEntity<>();
                                data.setData(lives);
                                observer.onNext(data);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Errors are passed on so the controller can end its refresh or
                                // load state.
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

    @Override
    protected void initData() {
        // The first page is loaded through the same refresh path that setDoAttention uses later.
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onEventBus(MyEventEntity event) {
        super.onEventBus(event);
        // Only this event type is handled here, and its payload is cast directly to
        // LivePlayEntity.
        if (event.getType() == AppMyEventType.CALL_Refresh_LiveMyFollow_GZ) {
            LivePlayEntity entity = (LivePlayEntity) event.getData();
            mPresenter.doAttention(entity);
        }
    }

    @Override
    public void setDoAttention() {
        // The list is reloaded whether or not the toggle succeeded, because the presenter calls
        // this after any response.
        if (yRecyclerView != null) {
            yRecyclerView.autoRefresh();
        }
    }
}
