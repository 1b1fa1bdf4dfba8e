/*
 * Builds the first live tab as a two-column RecyclerView: three section rows sit at adapter
 * positions 0 to 2, and a paged list of live items drawn by Tab1Holder follows them. initData
 * registers the holders, seeds each section with an empty BaseItemData, and wires a
 * YPageController whose request callback loads the paged list. On page 1 the callback also calls
 * load, which fires three separate requests. Each response writes into its own section's
 * placeholder and redraws only that position, so the three may finish in any order.
 */
package com.fenrevo.visualcelebration.ui.main.live.tab1;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elvatra.mvpframework.activity.base.BaseFragment;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPackMyCheck;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.model.PageEntity2;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.LiveMyFollowPackEntity;
import com.fenrevo.visualcelebration.model.live.LivePlayEntity;
import com.fenrevo.visualcelebration.ui.main.live.tab1.holder.Tab1Holder;
import com.fenrevo.visualcelebration.ui.main.live.tab1.holder.Tab1HotLiveHolder;
import com.fenrevo.visualcelebration.ui.main.live.tab1.holder.Tab1MyAttentionHolder;
import com.fenrevo.visualcelebration.ui.main.live.tab1.holder.Tab1NewLiveHolder;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import io.reactivex.Observer;

import java.util.List;

@YContentView(R.layout.tab_main_live_t1)
public class LiveFragment extends BaseFragment<Tab1Presenter> implements Tab1View, View.OnClickListener {

    /**
     * Looked up in initView; initData reaches both the inner RecyclerView and the adapter through
     * it, so it must be set before initData runs.
     */
    protected YRecyclerView yRecyclerView;

    @Override
    protected Tab1Presenter createPresenter() {
        return new Tab1Presenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        yRecyclerView = view.findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        // Two spans per row; the three section holders are bound with the value 2, while
        // Tab1Holder is bound without it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        yRecyclerView.getRecyclerView().setLayoutManager(gridLayoutManager);
        yRecyclerView.getAdapter().onAttachedToRecyclerView(yRecyclerView.getRecyclerView());
        yRecyclerView.getAdapter().bindHolder(new Tab1MyAttentionHolder(), 2);//我的关注
        yRecyclerView.getAdapter().bindHolder(new Tab1NewLiveHolder(), 2);//最近播出
        yRecyclerView.getAdapter().bindHolder(new Tab1HotLiveHolder(), 2);//热门
        // Registered after the section holders and with no extra argument; it draws the paged live
        // items, and its topCount of 3 assumes exactly these three section rows come first.
        yRecyclerView.getAdapter().bindHolder(new Tab1Holder());
        // These placeholders must exist before load runs: each load callback fetches
        // getData(n).get(0) for n = 0, 1 and 2 and changes that object in place rather than
        // replacing it.
        yRecyclerView.getAdapter().setData(0, new BaseItemData());
        yRecyclerView.getAdapter().setData(1, new BaseItemData());
        yRecyclerView.getAdapter().setData(2, new BaseItemData());
        //刷新
        YPageController yPageController = new YPageController(yRecyclerView);
        yPageController.setType(3);
        yPageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int currentpage, int pagerecord, Observer observer) {
                // Page 1 is requested on every refresh as well as on the first load, so the three
                // sections reload together with the list; later pages leave the sections
                // untouched.
                if (currentpage == 1) {
                    load();
                }
                // The paged list goes to the controller's observer. Page number and page size
                // arrive as ints and are sent as strings, e.g. page 2 with 20 records becomes "2"
                // and "20".
                BaseApi.request(BaseApi.createApi_1(Api.class).newLive(
                        UserInfoUtils.getUserInfo().getUid(), null, "2", String.valueOf(currentpage), String.valueOf(pagerecord)), observer);
            }
        });
        // Comes last so that holders, placeholders and the request callback are all in place
        // before any refresh starts.
        yRecyclerView.autoRefresh();
    }

    /**
     * Fills the three section placeholders. Each request is independent, and a response whose data
     * is null leaves its section unchanged and skips the redraw.
     */
    private void load() {
        BaseApi.request(BaseApi.createApi_1(Api.class).myAttention(
                UserInfoUtils.getUserInfo().getUid(), "1", "2"), new ObserverPackMyCheck<CommonJEntity<LiveMyFollowPackEntity>>(mContext) {
            @Override
            public void onMyNext(CommonJEntity<LiveMyFollowPackEntity> entity) {
                if (entity.getData() != null && entity.getData().getLives() != null) {
                    // onliveSize becomes baseIndex, which Tab1MyAttentionHolder shows as a live
                    // count only when it is at least 1; the list total is kept as a string in
                    // baseName.
                    int index = entity.getData().getOnliveSize();
                    List<LivePlayEntity> data = entity.getData().getLives().getData();
                    BaseItemData baseItemData = (BaseItemData) yRecyclerView.getAdapter().getData(0).get(0);
                    if (baseItemData != null) {
                        baseItemData.setBaseData(data);
                        baseItemData.setBaseIndex(index);
                        baseItemData.setBaseName(String.valueOf(entity.getData().getLives().getTotal()));
                    }
                    // Redraws only row 0; the other sections keep their current views until their
                    // own responses arrive.
                    yRecyclerView.getAdapter().notifyItemChanged(0);
                }
            }
        });
        // Fetches page 1 with 4 records for the second section. Here the second argument is "1"
        // and the third is null, the reverse of the paged list request.
        BaseApi.request(BaseApi.createApi_1(Api.class).newLive(
                UserInfoUtils.getUserInfo().getUid(), "1", null, "1", "4"), new ObserverPackMyCheck<CommonJEntity<PageEntity2<LivePlayEntity>>>(mContext) {
            @Override
            public void onMyNext(CommonJEntity<PageEntity2<LivePlayEntity>> entity) {
                if (entity.getData() != null) {
                    List<LivePlayEntity> data = entity.getData().getData();
                    BaseItemData baseItemData = (BaseItemData) yRecyclerView.getAdapter().getData(1).get(0);
                    if (baseItemData != null) {
                        baseItemData.setBaseData(data);
                    }
                    yRecyclerView.getAdapter().notifyItemChanged(1);
                }
            }
        });
        // Fetches page 1 with 3 records, one for each of the three slots that Tab1HotLiveHolder
        // builds.
        BaseApi.request(BaseApi.createApi_1(Api.class).hotLive(
                UserInfoUtils.getUserInfo().getUid(), "1", "1", "3"), new ObserverPackMyCheck<CommonJEntity<PageEntity2<LivePlayEntity>>>(mContext) {
            @Override
            public void onMyNext(CommonJEntity<PageEntity2<LivePlayEntity>> entity) {
                if (entity.getData() != null) {
                    List<LivePlayEntity> data = entity.getData().getData();
                    BaseItemData baseItemData = (BaseItemData) yRecyclerView.getAdapter().getData(2).get(0);
                    if (baseItemData != null) {
                        baseItemData.setBaseData(data);
                    }
                    yRecyclerView.getAdapter().notifyItemChanged(2);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
