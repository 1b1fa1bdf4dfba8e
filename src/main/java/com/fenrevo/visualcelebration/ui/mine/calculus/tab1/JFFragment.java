/*
 * Shows a list loaded from receives(). initData binds CalcusHolder to the recycler's adapter,
 * hands loading to YPageController and starts the first load. Each completed request posts an
 * event for other subscribers. The list reloads on callRefresh or when a share-app event arrives.
 */
package com.fenrevo.visualcelebration.ui.mine.calculus.tab1;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseFragment;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.mine.calculus.tab1.holder.CalcusHolder;

import io.reactivex.Observer;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.fragment_jff)
public class JFFragment extends BaseFragment<JFFragPresenter> implements JFfragView {

    protected YRecyclerView yRecyclerView;

    @Override
    protected JFFragPresenter createPresenter() {
        return new JFFragPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        yRecyclerView = (YRecyclerView)view.findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The holder is bound before autoRefresh, so loaded rows already have a row type to render
        // with.
        yRecyclerView.getAdapter().bindHolder(new CalcusHolder());
        new YPageController(yRecyclerView).setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int page_size, Observer observer) {
              // page and page_size are not passed to receives(), so each request asks for the same
              // list.
              BaseApi.request(BaseApi.createApi_1(Api.class).receives(),observer);
            }

            @Override
            public void onComplete() {
                // Posted after every load, including reloads from callRefresh, so subscribers to
                // this type can update in step with the list.
                MyEventEntity myEventEntity = new MyEventEntity(AppMyEventType.CALL_Refresh_Calculus_UserInfo);
                EventBus.getDefault().post(myEventEntity);
            }
        });
        yRecyclerView.autoRefresh();
    }

    @Override
    public void callRefresh() {
        yRecyclerView.autoRefresh();
    }

    @Override
    protected void onEventBus(MyEventEntity myEventEntity) {
        // Only the share-app event reloads the list here; every other event type is ignored.
        if(myEventEntity.getType()== AppMyEventType.CALL_Refresh_Share_APP){
            yRecyclerView.autoRefresh();
        }
    }
}
