/*
 * Shows a goods item's specification options and a quantity stepper, then either adds the matched
 * product to the cart or opens order creation, depending on the "type" extra. initData selects the
 * first option of every specification and posts a Shop_Goods_GuiGe event. onEventBus handles that
 * event by joining the selected option ids and "name:option" labels into preferences. The + and
 * confirm buttons read those ids back to find the product whose skuIds match, which gives the
 * stock limit, product id and price. Confirm also posts a Shop_Goods_GuiGeStr event with the
 * selection and count, then closes the screen.
 */
package com.fenrevo.visualcelebration.ui.square.goodsDetial.addcard;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.YStringUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.context.MyContext;
import com.fenrevo.visualcelebration.model.squre.CarEntry;
import com.fenrevo.visualcelebration.model.squre.ShopGoodEntry;
import com.fenrevo.visualcelebration.ui.square.goodsDetial.addcard.holder.AddcarHolder;
import com.fenrevo.visualcelebration.ui.square.shopCreateOrder.ShopCreateOrderActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.order_addcar)
public class AddCarAActivity extends BaseActivity<AddCarePresenter> implements AddCareView, View.OnClickListener {

    protected TextView tvTitle;
    protected ImageView picDelet;
    protected YRecyclerView rvParent;
    protected View view3;
    protected FrameLayout flBelowRvSize;
    protected TextView tvBuynumTitle;
    protected ImageView ivJian;
    protected TextView tvBuyNum;
    protected ImageView ivJia;
    protected RelativeLayout rlBuyNum;
    protected Button btnSure;
    protected LinearLayout llPassheight;
    protected RelativeLayout relPassword;

    /**
     * id is the goods id sent to addCart; specificationName is not read here.
     */
    String id, specificationName;
    /**
     * Chooses the confirm action: "1" adds to cart, "2" buys directly; it must be numeric because
     * confirm parses it into the event's request code.
     */
    String type;
    /*产品规格*/
    String goodId;
    /**
     * Goods bean from the "bean" extra; buy copies its logo and name into the order entry.
     */
    ShopGoodEntry data2;
    /**
     * Original price of the goods; buy uses it as the entry price rather than the matched
     * product's price.
     */
    String money;
    /**
     * Products keyed by skuIds, each carrying stock, price, id and exchange point.
     */
    private List<ShopGoodEntry.ProductsBean> productsBeansList;
    /**
     * Specifications shown in the list; each has options whose baseSelect flag marks the chosen
     * one.
     */
    private List<ShopGoodEntry.SpecificationsBean> specificationsBeanList;


    @Override
    protected AddCarePresenter createPresenter() {
        return new AddCarePresenter();
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        picDelet = findViewById(R.id.pic_delet);
        picDelet.setOnClickListener(this);
        rvParent = findViewById(R.id.rv_parent);
        view3 = findViewById(R.id.view3);
        flBelowRvSize = findViewById(R.id.fl_below_rv_size);
        tvBuynumTitle = findViewById(R.id.tv_buynum_title);
        ivJian = findViewById(R.id.iv_jian);
        ivJian.setOnClickListener(this);
        tvBuyNum = findViewById(R.id.tv_buy_num);
        ivJia = findViewById(R.id.iv_jia);
        ivJia.setOnClickListener(this);
        rlBuyNum = findViewById(R.id.rl_buy_num);
        btnSure = findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
        llPassheight = findViewById(R.id.ll_passheight);
        relPassword = findViewById(R.id.rel_password);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Unchecked casts from the intent; the lists are null if the extras are absent.
        productsBeansList = (List<ShopGoodEntry.ProductsBean>) getIntent().getSerializableExtra("productsBeansList");
        specificationsBeanList = (List<ShopGoodEntry.SpecificationsBean>) getIntent().getSerializableExtra("specificationsBeanList");

        data2 = (ShopGoodEntry) getIntent().getSerializableExtra("bean");
        // Requires the "bean" extra; a missing one fails here.
        money = data2.getGoodsOrgprice();
        AddcarHolder jfHolder = new AddcarHolder();
        // The holder is bound before setData so the rows render through AddcarHolder.
        rvParent.getAdapter().bindHolder(jfHolder);
        if (!EmptyUtils.isEmpty(specificationsBeanList)) {
            for (ShopGoodEntry.SpecificationsBean bean : specificationsBeanList) {
                List<ShopGoodEntry.SpecificationsBean.OptionsBean> options = bean.getOptions();
                if (!EmptyUtils.isEmpty(options)) {
                    // Preselecting the first option gives every specification a choice, so the
                    // first event yields a complete selection.
                    ShopGoodEntry.SpecificationsBean.OptionsBean optionsBean = options.get(0);
                    optionsBean.setBaseSelect(true);
                }
            }
        }
        MyEventEntity entity = new MyEventEntity(AppMyEventType.Shop_Goods_GuiGe);
        EventBus.getDefault().post(entity);

        rvParent.getAdapter().setData(0, specificationsBeanList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pic_delet) {
            finish();
        } else if (v.getId() == R.id.iv_jian) {
            // The count text must always hold an integer; every path that writes it stores digits.
            int integer = Integer.valueOf(tvBuyNum.getText().toString());
            // Keeps the count at 1 or more when decreasing.
            if (integer <= 1) {
                return;
            }
            integer--;
            tvBuyNum.setText(integer + "");
        }else if (v.getId() == R.id.iv_jia) {
            int integer = Integer.valueOf(tvBuyNum.getText().toString());

            // Stays 0 when no product matches the stored ids, so + is then refused.
            int realOnsale = 0;
            if (productsBeansList != null && productsBeansList.size() != 0) {
                for (ShopGoodEntry.ProductsBean bean : productsBeansList) {
                    String ShopGood_GuigeID = X.prefer().getString(MyContext.ShopGood_GuigeID);
                    // Wrapping both sides in commas matches whole ids: stored "5,9" becomes
                    // ",5,9,", which contains ",9," or ",5,9," but not ",59,". With several
                    // matches, the last one wins.
                    if (("," + ShopGood_GuigeID + ",").contains("," + bean.getSkuIds() + ",")) {
                        realOnsale = Integer.parseInt(bean.getStock());
                        goodId = bean.getId();
                    }
                }
            }

            // Example: stock 3 and count 3 shows the toast and keeps the count at 3.
            if (integer>= realOnsale){
                XToastUtil.showToast("库存只有这么多了");
                return;
            }
            integer ++;
            tvBuyNum.setText(integer + "");
        }else if (v.getId() == R.id.btn_sure) {
            if (productsBeansList != null && productsBeansList.size() != 0) {
//                获取规格
                String ShopGood_GuigeID = X.prefer().getString(MyContext.ShopGood_GuigeID);
                // A missing stored selection becomes "", so only products with empty skuIds could
                // match.
                ShopGood_GuigeID = YStringUtils.getReplaceNullStr(ShopGood_GuigeID, "");
                String realPrice = "暂无数据";
                // Clears any id left by the + button, so only a match made right now counts.
                goodId = null;
                for (ShopGoodEntry.ProductsBean bean : productsBeansList) {
                    if (("," + ShopGood_GuigeID + ",").contains("," + bean.getSkuIds() + ",")) {
                        goodId = bean.getId();
                        realPrice = bean.getPrice();
                        // Stores the matched product's exchange point for later screens to read.
                        X.prefer().setString(MyContext.Good_exchangePoint,bean.getExchangePoint());
                        Log.i("尺码","id  "+bean.getExchangePoint()+  "  num  "+bean.getStock());
                    }
                }
                // Guards a count of 0, which onEventBus sets when the matched product has no
                // stock.
                if (Integer.parseInt(tvBuyNum.getText().toString()) <= 0) {
                    XToastUtil.showToast("库存不足，请选择其他产品");
                    return;
                }
                // goodId is set only when a product matches the current selection above.
                if (TextUtils.isEmpty(goodId)){
                    XToastUtil.showToast("请先选择规格");
                    return;
                }
                if (tvBuyNum.getText().toString().equals("0")) {
                    XToastUtil.showToast("库存不足，请选择其他产品");
                    return;
                }
                // Type "3" takes no request here but still posts the event and closes.
                if(type.equals("1")){ //加入购物车
                    mPresenter.addCart(id, tvBuyNum.getText().toString(), goodId);
                }else if(type.equals("2")){
                    buy(tvBuyNum.getText().toString());
                }else if(type.equals("3")){
                }
                // The event carries the label string, product id, price, numeric type and count
                // text.
                MyEventEntity entity = new MyEventEntity(AppMyEventType.Shop_Goods_GuiGeStr);
                entity.setMsg(X.prefer().getString(MyContext.ShopGood_Guige1));
                entity.setMsg2(goodId);
                entity.setMsg3(realPrice);
                // Throws if type is not numeric.
                entity.setRequestCode(Integer.valueOf(type));
                entity.setData(tvBuyNum.getText().toString());
                EventBus.getDefault().post(entity);
                finish();
            }else {
                XToastUtil.showToast("无产品规格");
            }

        }
    }

    /**
     * Builds a one-entry order from the goods data and the chosen product, then hands it to
     * ShopCreateOrderActivity.
     */
    private void buy(String num) {
        // A fresh list on each call, so only the current entry is passed on.
        carEntryListNew = new ArrayList<>();

        if (data2==null){
            XToastUtil.showToast("数据有误");
            return;
        }
        // Fills the shared bean field, so each call overwrites the same CarEntry.
        bean.setPrice(money);
        bean.setGoodsNo(num);
        bean.setGoodsLogo(data2.getGoodsLogo());
        bean.setGoodsName(data2.getGoodsName());
        String ShopGood_Guige1 = X.prefer().getString(MyContext.ShopGood_Guige1);
        bean.setSpecificationName(ShopGood_Guige1);
        carEntryListNew.add(bean);
        if (TextUtils.isEmpty(num) || TextUtils.isEmpty(goodId)) {
            XToastUtil.showToast("请先选择规格");
            return;
        }
        if (carEntryListNew == null || carEntryListNew.size() == 0) {
            return;
        }
        // The order screen receives a JSON array holding one object with goodsNum, productId and
        // specificationName.
        JSONArray ja = new JSONArray();
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("goodsNum", num);
            jobj.put("productId", goodId);
            jobj.put("specificationName", ShopGood_Guige1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ja.put(jobj);

        // The entry list goes as a Serializable extra next to the JSON string.
        startActivity(new Intent(AddCarAActivity.this, ShopCreateOrderActivity.class)
                .putExtra("list", (Serializable) carEntryListNew)
                .putExtra("jsonListStr", ja.toString()));
        finish();
    }


    @Override
    protected void onEventBus(MyEventEntity entity) {
        if (entity.getType() == AppMyEventType.Shop_Goods_GuiGe) {
            // Gathers the selected option ids, joined by commas.
            StringBuilder stringBuilder = new StringBuilder();

            // Gathers "specName:optionName" labels, for example "Color:Red,Size:M".
            StringBuilder stringBuilder2 = new StringBuilder();
            // Stays true only if every specification has a selected option.
            boolean result = true;
            for (int i = 0; i < specificationsBeanList.size(); i++) {
                boolean bb = false;
                ShopGoodEntry.SpecificationsBean bean = specificationsBeanList.get(i);
                List<ShopGoodEntry.SpecificationsBean.OptionsBean> options = bean.getOptions();
                Iterator<ShopGoodEntry.SpecificationsBean.OptionsBean> iterator = options.iterator();
                while (iterator.hasNext()) {
                    ShopGoodEntry.SpecificationsBean.OptionsBean next = iterator.next();
                    // Takes the first selected option of a specification and ignores the rest.
                    if (next.isBaseSelect()) {
                        bb = true;
                        // 规格id
                        stringBuilder.append(next.getId() + ",");
                        //具体规格
                        stringBuilder2.append(bean.getName() + ":" + next.getName() + ",");
                        break;
                    }
                }
                result = result && bb;
            }
            //存入Id
            String s33 = stringBuilder2.toString();
            // Drops the trailing comma, for example "5,9," becomes "5,9".
            if (s33.length() > 0) {
                stringBuilder2.deleteCharAt(s33.length() - 1);
            }
            String s44 = stringBuilder.toString();
            if (s44.length() > 0) {
                stringBuilder.deleteCharAt(s44.length() - 1);
            }
            // Stores the selection only when it is complete; otherwise the previous stored values
            // stay.
            if (result) {
                X.prefer().setString(MyContext.ShopGood_Guige1, stringBuilder2.toString());
                X.prefer().setString(MyContext.ShopGood_GuigeID, stringBuilder.toString());
            }
            // Resets the count to 1, or to 0 when the matched product has no stock. Matching tests
            // skuIds as whole comma-separated ids within the joined id string.
            int realOnsale = 0;
            for (ShopGoodEntry.ProductsBean productsBean : productsBeansList) {
                if (("," + stringBuilder.toString() + ",").contains("," + productsBean.getSkuIds() + ",")) {
                    realOnsale = Integer.parseInt(productsBean.getStock());
                    if (realOnsale <= 0){
                        tvBuyNum.setText("0");
                    }else {
                        tvBuyNum.setText("1");
                    }
                }
            }

        }

    }

    @Override
    public void getSuccess() {
        finish();
    }

    /**
     * Rebuilt on each buy call.
     */
    List<CarEntry> carEntryListNew;
    /**
     * Reused by every buy call.
     */
    CarEntry bean = new CarEntry();
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.msdy_baseui_push_bottom_in, R.anim.msdy_baseui_push_bottom_out);
    }
}
