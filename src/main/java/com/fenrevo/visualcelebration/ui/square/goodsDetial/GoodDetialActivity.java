/*
 * Product detail screen with three tabbed fragments and add-to-cart and buy buttons. initData
 * reads the product id, asks the presenter for details and builds the tabs. getSuccess stores the
 * reply in data2 and hands it to two fragments. The chosen specification arrives in onEventBus,
 * which fills productId, goodNo and money; onClick uses these to choose between opening the picker
 * and acting at once. The specification name is shared through preferences under ShopGood_Guige1:
 * initListener clears it, and it is read when adding or buying.
 */
package com.fenrevo.visualcelebration.ui.square.goodsDetial;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.adapter.TabFragmentPagerAdapter;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.MyTabLayout;
import com.renvaren.base.view.MyViewPager;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.context.MyContext;
import com.fenrevo.visualcelebration.model.squre.CarEntry;
import com.fenrevo.visualcelebration.model.squre.ShopGoodEntry;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.addcard.AddCarAActivity;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.fragmen.goodDetial.DetilaFragment;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.fragmen.goodDetial.GoodFragment;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.fragmen.pingjia.PingJiaFragment;
import com.fenrevo.visualcelebration.ui.square.shopCreateOrder.ShopCreateOrderActivity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.fenrevo.visualcelebration.event.AppMyEventType;

/**
 * 商品详情     goodsDetial
 */
@YContentView(R.layout.activity_gooddetial)
public class GoodDetialActivity extends BaseActivity<GoodsFragmentPresenter> implements GoodsFragmentView,View.OnClickListener {

    protected MyTabLayout tabLayout;
    protected MyViewPager viewPager;
    protected TextView tvAddcare;
    protected TextView tvBuy;
    GoodFragment goodFragment;
    DetilaFragment detilaFragment;
    PingJiaFragment pingJiaFragment;

    ShopGoodEntry data2;
    /**
     * productId and goodNo stay empty until a specification event arrives, and both empty checks
     * in onClick depend on that.
     */
    String productId="";
    String goodNo="";
    String money;
    /**
     * A single CarEntry is reused across buy taps; each tap overwrites its fields and puts it into
     * a fresh list.
     */
    CarEntry bean=new CarEntry();
    List<ShopGoodEntry.ProductsBean> products;
    List<CarEntry> carEntryListNew;
    String id;
    @Override
    protected GoodsFragmentPresenter createPresenter() {
        return new GoodsFragmentPresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        tvAddcare = findViewById(R.id.tv_addcare);
        tvAddcare.setOnClickListener(this);
        tvBuy = findViewById(R.id.tv_buy);
        tvBuy.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Clears these keys so that a specification name left from an earlier selection is not
        // sent with this product.
        X.prefer().setString(MyContext.ShopGood_GuigeID, "");
        X.prefer().setString(MyContext.ShopGood_Guige1, "");
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        //发送请求
        mPresenter.goodsDetial(id);

        tabLayout.setTabMode(1);
        ArrayList<Fragment> list = new ArrayList<>();
        String[] ss = new String[]{"商品", "详情", "评价"};
        for (String titlei : ss) {
            tabLayout.addTab(tabLayout.newTab().setText(titlei)
                    .setCustomView(R.layout.tab_item_text_35));
        }
        goodFragment = new GoodFragment(this,  "商品", ss,id);
        list.add(goodFragment);
        detilaFragment = new DetilaFragment(this,  "详情",  ss,id);
        list.add(detilaFragment);
        pingJiaFragment = new PingJiaFragment( this,"评价",ss,id);
        list.add(pingJiaFragment);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),
                list, ss);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all three fragments alive while the user swipes
        // between tabs.
        viewPager.setOffscreenPageLimit(list.size());
        tabLayout.setupWithViewPager(viewPager);
        // Sets the custom tab layout again on every tab that exists after binding to the pager.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            MyTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_item_text_35);
            }
        }
    }
    //底部按钮点击事件
    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.tv_addcare){
            if (UserInfoUtils.isVisitorStateAndShowDialog()) {
                return;
            }
            // No specification has been chosen yet, so this opens AddCarAActivity with the product
            // data and type "1" to let the user pick one instead of adding.
            if(TextUtils.isEmpty(productId)|| TextUtils.isEmpty(goodNo)){
                // data2 stays null until the detail request succeeds, so a tap before that only
                // shows a toast.
                if(data2==null){
                    XToastUtil.showToast("数据有误");
                    return;
                }
                if(data2.getSpecifications()==null){
                    XToastUtil.showToast("无产品规格");
                    return;
                }
                startActivity(new Intent(this, AddCarAActivity.class)
                        .putExtra("specificationsBeanList", (Serializable) data2.getSpecifications())
                        .putExtra("productsBeansList", (Serializable) data2.getProducts())
                        .putExtra("bean", data2)
                        .putExtra("id", id)
                        .putExtra("type", "1")
                );
            }else{
                // Arguments go in the order product id, quantity, specification id, matching the
                // parameter order of the presenter's addCart.
                mPresenter.addCart(
                        id,
                        goodNo,//数量
                        productId);//规格id
                // Clearing productId makes the next tap open the picker again; goodNo and money
                // are kept.
                productId="";
            }
        }else if (view.getId()==R.id.tv_buy){
            if (UserInfoUtils.isVisitorStateAndShowDialog()) {
                return;
            }
            if(TextUtils.isEmpty(productId)|| TextUtils.isEmpty(goodNo)){
                if(data2==null){
                    XToastUtil.showToast("数据有误");
                    return;
                }
                if(data2.getSpecifications()==null){
                    XToastUtil.showToast("无产品规格");
                    return;
                }

                startActivity(new Intent(this, AddCarAActivity.class)
                        .putExtra("specificationsBeanList", (Serializable) data2.getSpecifications())
                        .putExtra("productsBeansList", (Serializable) data2.getProducts())
                        .putExtra("bean", data2)
                        .putExtra("id", id)
                        .putExtra("type", "2")
                );
            }else{
                // Builds the single line item for the order screen from the stored price and
                // quantity and from the product data in data2.
                carEntryListNew=new ArrayList<>();
                bean.setPrice(money);
                bean.setGoodsNo(goodNo);
                bean.setGoodsLogo(data2.getGoodsLogo());
                // Read from preferences because no field in this class holds the specification
                // name.
                String   specificationName1=X.prefer().getString(MyContext.ShopGood_Guige1);
                bean.setSpecificationName(specificationName1);
                bean.setGoodsName(data2.getGoodsName());
                carEntryListNew.add(bean);
               //传数据下个页面结算
                if (TextUtils.isEmpty(goodNo) || TextUtils.isEmpty(productId)) {
                    XToastUtil.showToast("请先选择规格");
                    return;
                }
                if (carEntryListNew == null || carEntryListNew.size() == 0) return;
                // The order screen receives the same item twice: as a serialized CarEntry list,
                // and as a JSON array of one object holding goodsNum, productId and
                // specificationName.
                JSONArray myJSONArray = new JSONArray();
                JSONObject object = new JSONObject();
                try {
                    object.put("goodsNum",goodNo);//数量
                    object.put("productId",productId);//商品id
                    object.put("specificationName",specificationName1);//规格名称
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                myJSONArray.put(object);
                startActivity(new Intent(this, ShopCreateOrderActivity.class)
                        .putExtra("list", (Serializable) carEntryListNew)
                        .putExtra("jsonListStr", myJSONArray.toString())
                );
                // Closes the detail screen after handing over to order creation.
                finish();
            }
        }
    }
    @Override
    public void getSuccess(ShopGoodEntry data) {
        // products is replaced even when the reply is null: it becomes empty while data2 keeps its
        // earlier value. addCart replies also pass through here.
        products = new ArrayList<>();
        if (data != null) {
            this.data2=data;
            // getGoodsOrgprice is the default price until a specification event supplies its own
            // in money.
            money=data.getGoodsOrgprice();
            // Only the product and details fragments get the data; the review fragment received
            // only the id when it was built.
            goodFragment.setDate(data);
            detilaFragment.setDate(data);
            products = data.getProducts();

        }
    }

    @Override
    protected void onEventBus(MyEventEntity entity) {
        // Only Shop_Goods_GuiGeStr events are handled. msg2 becomes the specification id, data the
        // quantity string and msg3 the price, as onClick uses them.
        if (entity.getType() == AppMyEventType.Shop_Goods_GuiGeStr) {
            productId = entity.getMsg2();
            goodNo=(String)entity.getData();
            money=entity.getMsg3();
            // With request code 2, this screen also closes once the selection is received.
            if(entity.getRequestCode()==2){//购买
                finish();
            }
        }
    }
}
