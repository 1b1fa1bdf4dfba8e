/*
 * Shows a details screen as a YRecyclerView list. initView looks up the toolbar, the list and
 * three text actions. initListener registers a header holder and a row holder on the list's
 * adapter, puts a bare BaseItemData at index 0, and attaches a YPageController whose request
 * callback supplies the rows. initData then asks the list to refresh, which goes through that
 * callback. The callback answers locally and synchronously, so loading the list makes no network
 * or presenter call.
 */
package com.fenrevo.visualcelebration.ui.dynamic.dynamicDetails;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicDetails.holder.DynamicDetailsHolder;
import com.fenrevo.visualcelebration.ui.dynamic.dynamicDetails.holder.DynamicDetailsTopHolder;
import com.fenrevo.visualcelebration.ui.mine.Care.CareBean;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@YContentView(R.layout.activity_dynamic_details)
public class DynamicDetailsActivity extends BaseActivity<DynamicDetailsPresenter> implements DynamicDetailsView, View.OnClickListener {
    protected YRecyclerView yRecyclerView;
    protected TextView tvPinlun;
    protected TextView tvZhuanfa;
    protected TextView tvDianzhan;
    @Override
    protected DynamicDetailsPresenter createPresenter() {
        return new DynamicDetailsPresenter();
    }

    @Override
    protected void initView() {
        // toolbar is the field inherited from BaseActivity. The three text actions share this
        // activity as their click listener, and onClick tells them apart by view id.
        toolbar = findViewById(R.id.toolbar);
        yRecyclerView = findViewById(R.id.yRecyclerView);
        tvPinlun = findViewById(R.id.tv_pinlun);
        tvPinlun.setOnClickListener(this);
        tvZhuanfa = findViewById(R.id.tv_zhuanfa);
        tvZhuanfa.setOnClickListener(this);
        tvDianzhan = findViewById(R.id.tv_dianzhan);
        tvDianzhan.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        yRecyclerView.getAdapter().bindHolder(new DynamicDetailsTopHolder());
        yRecyclerView.getAdapter().bindHolder(new DynamicDetailsHolder());
        // Seeds the adapter with a bare BaseItemData at index 0 before paging starts; its type
        // matches the item type of DynamicDetailsTopHolder's ViewHolder.
        yRecyclerView.getAdapter().setData(0,new BaseItemData());
        YPageController yPageController = new YPageController(yRecyclerView);
        yPageController.setType(1);
        yPageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                List<CareBean> careBeanList = new ArrayList<>();
                for (int i = 0; i < 20; i++) {
                    CareBean careBean = new CareBean();
                    careBean.viewType = 0;
                    careBean.setCareNum("10");
                    careBean.setFsNum("100");
                    careBean.setHeadImg("kkkk");
                    careBean.setName("梅花便落满南山");
                    careBeanList.add(careBean);
                }
                CommonEntity commonEntity = new CommonEntity<>();
                commonEntity.setData(careBeanList);
                observer.onNext(commonEntity);
                observer.onComplete();
            }
        });

    }

    @Override
    protected void initData() {
        // Starts the first load through the page controller and holders installed in initListener.
        yRecyclerView.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pinlun) {
        } else if (v.getId() == R.id.tv_zhuanfa) {
        } else if (v.getId() == R.id.tv_dianzhan) {
        }
    }
}
