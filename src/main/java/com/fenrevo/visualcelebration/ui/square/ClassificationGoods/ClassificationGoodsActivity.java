/*
 * Two-pane category screen. The left list holds the top-level categories, which the presenter
 * loads once. The right grid shows a header tile for the selected category, followed by paged
 * subcategories of that category. A selection comes either from successList, which defaults to the
 * first entry, or from a Goods_Type event posted by the left holder. Both paths update rigtId and
 * the shared itemData and then refresh the right grid, which reloads page by page using rigtId as
 * the parent. initView must run before initListener, because initListener uses both lists.
 */
package com.fenrevo.visualcelebration.ui.square.ClassificationGoods;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.GoodTypeEntry;
import com.fenrevo.visualcelebration.ui.square.ClassificationGoods.holder_left.Classfication_left_Holder;
import com.fenrevo.visualcelebration.ui.square.ClassificationGoods.holder_right.Classfication_rightTop_Holder;
import com.fenrevo.visualcelebration.ui.square.ClassificationGoods.holder_right.Classfication_right_Holder;

import io.reactivex.Observer;

import java.util.List;
import com.fenrevo.visualcelebration.event.AppMyEventType;

/**
 * The layout must contain the toolbar, yRecyclerView_right and yRecyclerView_left ids that
 * initView looks up.
 */
@YContentView(R.layout.activity_classificationgoods)
public class ClassificationGoodsActivity extends BaseActivity<ClassificationGoodsPresenter> implements ClassificationGoodsView {

    //子类固定实现
    @Override
    protected ClassificationGoodsPresenter createPresenter() {
        return new ClassificationGoodsPresenter();
    }

    /**
     * Slot 0 holds the single header row and the next holder receives the paged subcategories.
     */
    protected YRecyclerView yRecyclerViewRight;
    /**
     * Its slot-0 data is the top-level list set in successList.
     */
    protected YRecyclerView yRecyclerViewLeft;


    @Override
    protected void initView() {
        // toolbar is an inherited field; it is assigned here, not declared.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        yRecyclerViewRight = (YRecyclerView) findViewById(R.id.yRecyclerView_right);
        yRecyclerViewLeft = (YRecyclerView) findViewById(R.id.yRecyclerView_left);
    }

    /**
     * Id of the currently selected top-level category, sent as the parent in every right-grid page
     * request. It stays null until successList or a selection event sets it.
     */
    private String rigtId;

    @Override
    protected void initListener() {

        //左边滑动titile
        yRecyclerViewLeft.getAdapter().bindHolder(new Classfication_left_Holder());

        //右边滑动list
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        // Three columns per row.
        yRecyclerViewRight.getRecyclerView().setLayoutManager(gridLayoutManager);
        yRecyclerViewRight.getAdapter().onAttachedToRecyclerView(yRecyclerViewRight.getRecyclerView());

        // The 3 matches the grid's column count above.
        yRecyclerViewRight.getAdapter().bindHolder(new Classfication_rightTop_Holder(), 3);
        // The shared itemData object is placed in slot 0 before any page loads, so later
        // setBaseData calls on it change what this header row shows after a rebind.
        yRecyclerViewRight.getAdapter().addData(0, itemData);

        yRecyclerViewRight.getAdapter().bindHolder(new Classfication_right_Holder());


        YPageController pageController = new YPageController(yRecyclerViewRight);
        pageController.setType(1);
        // Each page asks for subcategories of the current rigtId. The pageSize argument is not
        // used; the size sent is always "10".
        pageController.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                BaseApi.request( BaseApi.createApi_1(Api.class).mallCategory(rigtId,String.valueOf(page),"10"),observer);
            }
        });

    }

    private void refresh() {
        // The null check makes refresh do nothing if it runs before initView has assigned the
        // view.
        if(yRecyclerViewRight!=null){
            yRecyclerViewRight.autoRefresh();
        }
    }

    /**
     * Shared header model, created at field initialisation so it already exists when initListener
     * adds it.
     */
    BaseItemData itemData = new BaseItemData();

    @Override
    protected void initData() {
        // One request for the top-level list; the reply arrives in successList.
        mPresenter.mallCategory();
    }

    @Override
    protected void onEventBus(MyEventEntity event) {
        // This event is posted by the left holder when an unselected row is tapped.
        if(event.getType()==AppMyEventType.Goods_Type){
            GoodTypeEntry bean = (GoodTypeEntry) event.getData();
            // A null bean leaves rigtId unchanged, but still clears the base data, so the header
            // row then draws nothing.
            if(bean!=null)
                rigtId = bean.getId();
            itemData.setBaseData(bean);
            refresh();
        }
    }

    @Override
    public void successList(List<GoodTypeEntry> list) {
        yRecyclerViewLeft.getAdapter().setData(0,list);
        // Every non-null element repeats the same selection of element 0. For example, three
        // non-null entries select the first entry three times and call autoRefresh three times. An
        // empty list selects nothing and leaves the right grid unloaded.
        for (GoodTypeEntry item: list
             ) {
            if(item!=null){
                rigtId = list.get(0).getId();
                itemData.setBaseData(list.get(0));
                itemData.setBaseSelect(true);//默认选中
                yRecyclerViewRight.autoRefresh();
                yRecyclerViewLeft.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
