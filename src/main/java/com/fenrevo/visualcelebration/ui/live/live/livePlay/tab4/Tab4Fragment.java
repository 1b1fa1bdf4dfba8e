/*
 * Shows a paged list from the onlineList API for the live room held in LivePlayActivity.itemData.
 * Tab4Holder draws the rows and NoDataDefaultHolder covers the empty state. When a page request
 * completes, the callback moves managers to the front of the adapter's list, marks entries as
 * selected and redraws the list. initView assigns yRecyclerView, which initListener and initData
 * then use.
 */
package com.fenrevo.visualcelebration.ui.live.live.livePlay.tab4;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseV4Fragment;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPackListener;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.model.PageEntity2;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.holder.NoDataDefaultHolder;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.live.LiveOnlineEntity;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.LivePlayActivity;
import com.fenrevo.visualcelebration.ui.live.live.livePlay.tab4.holder.Tab4Holder;

import io.reactivex.Observer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@YContentView(R.layout.fragment_live_play_tab4)
public class Tab4Fragment extends BaseV4Fragment<Tab4Presenter> implements Tab4View, View.OnClickListener {

    protected YRecyclerView yRecyclerView;

    @Override
    protected Tab4Presenter createPresenter() {
        return new Tab4Presenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        yRecyclerView = view.findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
        yRecyclerView.getAdapter().bindHolder(new Tab4Holder());
        yRecyclerView.getAdapter().setDefaultHolder(new NoDataDefaultHolder());
        new YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                // If the activity's static itemData is not set, the request is sent with an empty
                // live id.
                String liveId = "";
                if (LivePlayActivity.itemData != null) {
                    liveId = LivePlayActivity.itemData.getLiveId();
                }

                Api api = BaseApi.createApi_1(Api.class);
                // YPageController's observer is handed to ObserverPackListener, and onComplete is
                // overridden so the sort-and-select step runs after super.onComplete().
                BaseApi.request(api.onlineList(liveId, page + "", "20"), new ObserverPackListener<CommonJEntity<PageEntity2<LiveOnlineEntity>>>(observer) {
                    @Override
                    public void onComplete() {
                        super.onComplete();

                        try {
                            // The list from getData(0) is treated as LiveOnlineEntity items; any
                            // other element type makes a cast throw, and the catch only prints the
                            // stack trace.
                            List list = yRecyclerView.getAdapter().getData(0);

                            // Collections.sort is stable, so this comparator only moves entries
                            // whose getIfManager() equals "1" ahead of the rest and keeps the
                            // existing order inside each group. For [A, B(manager), C] the result
                            // is [B, A, C].
                            Collections.sort(list, new Comparator<LiveOnlineEntity>() {
                                @Override
                                public int compare(LiveOnlineEntity entity, LiveOnlineEntity entity1) {
                                    int isFrist = 0;
                                    if (TextUtils.equals("1", entity.getIfManager()) && TextUtils.equals("1", entity1.getIfManager())) {//都是管理
                                        isFrist = 0;
                                    } else if (TextUtils.equals("1", entity.getIfManager())) {//管理放第一个
                                        isFrist = -1;
                                    } else if (TextUtils.equals("1", entity1.getIfManager())) {
                                        isFrist = 1;
                                    }
                                    return isFrist;
                                }
                            });

                            boolean isAddBaseSelect = true;
                            for (int i = 0; i < list.size(); i++) {
                                LiveOnlineEntity entity = (LiveOnlineEntity) list.get(i);
                                // The first entry is selected only when it is a manager.
                                if (i == 0 && TextUtils.equals("1", entity.getIfManager())) {//默认选中第一个
                                    entity.setBaseSelect(true);
                                }

                                // isAddBaseSelect limits this to the first non-manager. In
                                // [B(manager), A, C], both B and A are selected and C keeps its
                                // flag; no flag is ever cleared here.
                                if (isAddBaseSelect && !TextUtils.equals("1", entity.getIfManager())) { //第一个非管理，选中
                                    entity.setBaseSelect(true);
                                    isAddBaseSelect = false;
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // This sits outside the try, so the list is redrawn even when sorting or
                        // selecting failed.
                        yRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onClick(View v) {

    }
}
