/*
 * Shows a paged list of reviews for one item of goods. initView finds the list widget, which must
 * happen first because initData uses it. initData then binds the row holder and gives a page
 * controller a request callback that loads each page through the Api list call with the stored
 * goodID. It ends by starting the first load.
 */
package com.fenrevo.visualcelebration.ui.square.goodsDetial.fragmen.pingjia;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.activity.base.BaseFragment;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.fragmen.pingjia.holder.PingJiaHolder;

import io.reactivex.Observer;

@YContentView(R.layout.fragment_goods_pingjia)
public class PingJiaFragment extends BaseFragment<PingJiaPresenter>
        implements com.fenrevo.visualcelebration.ui.mine.pingjia.PingJiaView {

    /**
     * Goods id sent as the first argument of every page request; it stays null when the
     * no-argument constructor is used.
     */
    String goodID;

    /**
     * Android needs a public no-argument constructor to re-create fragments.
     */
    public PingJiaFragment() {
    }

    /**
     * Keeps only the id argument; each page request sends it as the goods id.
     */
    public PingJiaFragment(Context mContext, String state, String[] split,String id) {
        super();
       this.goodID=id;
    }

    @Override
    protected PingJiaPresenter createPresenter() {
        return new PingJiaPresenter();
    }

    protected YRecyclerView yRecyclerView;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
       yRecyclerView=rootView.findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initListener() {

    }
    @Override
    protected void initData() {
        // Every row of the list is built and filled by PingJiaHolder, which expects pingjiaEntry
        // items.
        yRecyclerView.getAdapter().bindHolder(new PingJiaHolder());

        YPageController yPageController=new YPageController(yRecyclerView);

        // The controller calls this for each page it needs, passing the page number and size, and
        // the observer hands the response back to the controller.
        yPageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                BaseApi.request(BaseApi.createApi_1(Api.class).list(goodID,String.valueOf(page), String.valueOf(pageSize)), observer);
            }
        });
        // Starts the first load; without it the list stays empty until the user refreshes it.
        yRecyclerView.autoRefresh();

    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
