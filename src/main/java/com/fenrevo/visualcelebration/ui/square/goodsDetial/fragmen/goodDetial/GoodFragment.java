/*
 * Shows a goods item's summary: a banner carousel, the price, the name, the specification names
 * joined together, and the sales count. It then opens the add-to-cart screen for choosing a
 * specification. setDate fills the views and keeps the entry and its lists, so it has to run after
 * initView. A tap on relat_select forwards those lists, the entry, id and type "3" to
 * AddCarAActivity. A Shop_Goods_GuiGeStr event replaces the specification label with the choice
 * stored in preferences, and also updates the price and the points label.
 */
package com.fenrevo.visualcelebration.ui.square.goodsDetial.fragmen.goodDetial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseFragment;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.ui.showImageDetails.ShowImageDetailsActivity;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.NumberUtils;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.context.MyContext;
import com.fenrevo.visualcelebration.model.squre.ShopGoodEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.addcard.AddCarAActivity;
import com.fenrevo.visualcelebration.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.fragment_goods)
public class GoodFragment extends BaseFragment implements View.OnClickListener {

    protected Banner banner;
    protected TextView tvMoney;
    protected TextView tvName;
    protected RelativeLayout relatSelect;

    String id;
    protected View rootView;
    private String[] urls;
    ShopGoodEntry shopGoodEntry;

    /**
     * These show, in turn, the specification label, the exchange-points text and the sales count.
     */
    protected TextView tvGuige, tvJf, tvNum;

    /**
     * This page's own goods' lists, set by setDate and passed on by the specification row.
     */
    private List<ShopGoodEntry.SpecificationsBean> specificationsBeanList;
    private List<ShopGoodEntry.ProductsBean> productsBeansList;

    public GoodFragment() {
    }

    public GoodFragment(Context mContext, String mname, String[] subMissions, String name) {
        // The last argument is kept as id and later sent to AddCarAActivity as the "id" extra.
        id = name;
    }

    @Override
    protected XBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        banner = view.findViewById(R.id.banner);
        tvMoney = view.findViewById(R.id.tv_money);
        tvName = view.findViewById(R.id.tv_name);
        relatSelect = view.findViewById(R.id.relat_select);
        relatSelect.setOnClickListener(this);

        tvGuige = view.findViewById(R.id.tv_guige);
        tvJf = view.findViewById(R.id.tv_jf);
        tvNum = view.findViewById(R.id.tv_num);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {

    }

    public void setDate(ShopGoodEntry shopGoodEntry) {
        productsBeansList = new ArrayList<>();
        specificationsBeanList = new ArrayList<>();
        this.shopGoodEntry = shopGoodEntry;
        getBanner2(shopGoodEntry.getGoodsImgs());
        specificationsBeanList = shopGoodEntry.getSpecifications();
        productsBeansList = shopGoodEntry.getProducts();
        // The original price is run through TextviewEmpty.dateStr and then formatted by
        // NumberUtils to 2 decimal places, behind a ￥ sign.
        String yuanStr = TextviewEmpty.dateStr(shopGoodEntry.getGoodsOrgprice());
        tvMoney.setText("￥" + NumberUtils.getNewDoubleString(yuanStr, 2));
        tvName.setText(TextviewEmpty.dateStr(shopGoodEntry.getGoodsName()));
        //拼接规格
        StringBuilder builder=new StringBuilder();
        // Each name gets a "/" appended, so for the names Red and L the builder holds "Red/L/".
        for (ShopGoodEntry.SpecificationsBean bean:specificationsBeanList){
            builder.append(bean.getName()+"/");
        }
        // Drops the trailing slash, so "Red/L/" becomes "Red/L". With no specifications the
        // builder stays empty and the label is blank.
        if (builder.length()>0){
            builder.deleteCharAt(builder.length()-1);
        }
        tvGuige.setText(builder.toString());

        tvNum.setText("销量："+ NumberUtils.getIntFromString(shopGoodEntry.getSales(),0));
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relat_select:
                // The casts require the lists returned by getSpecifications and getProducts to be
                // Serializable at runtime; if one is not, the cast throws ClassCastException. If
                // setDate has not run yet, the extras are null.
                startActivity(new Intent(getActivity(), AddCarAActivity.class).putExtra("specificationsBeanList", (Serializable) specificationsBeanList)
                        .putExtra("productsBeansList", (Serializable) productsBeansList)
                        .putExtra("bean", shopGoodEntry)
                        .putExtra("id", id)
                        .putExtra("type", "3")
                );
                break;

        }
    }

    /**
     * img is a comma-separated list of image URLs. The parsed array is kept in urls so that the
     * click handler opens the same array at the tapped position.
     */
    private void getBanner2(String img) {
        //  设置样式
        banner.setBannerStyle(1);
        //  设置加载
        banner.setImageLoader(new GlideImageLoader(mContext));
        //  动画样式
        banner.setBannerAnimation(Transformer.Default);
        //  切换时间
        banner.setDelayTime(3000);
        //  自动轮播
        banner.isAutoPlay(true);
        //  设置监听并获取下标
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Any exception thrown while opening the viewer is caught and printed, so a bad
                // tap does not propagate out of the banner callback.
                try {
                    ShowImageDetailsActivity.startActivity(mContext,urls,position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        banner.setIndicatorGravity(6);
        // For example, "a.jpg,b.jpg" splits into two URLs and gives two banner pages; an empty
        // result hides the banner instead of starting it.
        urls = MyString.SplitByStringBuilder(img, ",");
        if (!EmptyUtils.isEmpty(urls)) {
            List<String> data = new ArrayList<>(Arrays.asList(urls));
            //  设置数据
            banner.setImages(data);
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onEventBus(MyEventEntity myEventEntity) {
        // Only this event type is handled; a non-empty msg means a specification has been chosen.
        if (myEventEntity.getType() == AppMyEventType.Shop_Goods_GuiGeStr) {
            if (!TextUtils.isEmpty(myEventEntity.getMsg())) {
                // The chosen specification is read from preferences, not from the event. Its
                // commas become slashes, so "Red,L" shows as "Red/L", the same format setDate
                // produces.
                String guige = X.prefer().getString(MyContext.ShopGood_Guige1);
                guige=guige.replace(",","/");
                tvGuige.setText(guige);
                // The price comes from the event's msg3 and is formatted to 2 decimals.
                tvMoney.setText("￥"+NumberUtils.getNewDoubleString(myEventEntity.getMsg3(),2));
                // The points label changes only when a stored exchangePoint value exists;
                // otherwise it keeps its earlier text.
                if (!TextUtils.isEmpty(X.prefer().getString(MyContext.Good_exchangePoint))){
                    tvJf.setText("(兑换金币"+X.prefer().getString(MyContext.Good_exchangePoint)+")");
                }
            } else {
                tvGuige.setText("请选择规格");
            }
        }
    }

}
