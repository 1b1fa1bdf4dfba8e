/*
 * Shopping cart screen that lists the cart entries, keeps a select-all flag and a running total of
 * the selected entries, and hands the selection either to order creation or to deletion. Entries
 * load page by page through a YPageController. Ticking the select-all icon, receiving a price
 * event from the bus, or pressing submit recomputes the total in showCommodityCalculation. A
 * toolbar action switches between a checkout mode and a manage mode that shows the delete button.
 * Deletion goes through a confirmation dialog and then the presenter, which calls deletSuccess to
 * reload the list.
 */
package com.fenrevo.visualcelebration.ui.square.shopcar;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.view.yRecyclerView.YPageController;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.CarEntry;
import com.fenrevo.visualcelebration.myView.CommomDialog;
import com.fenrevo.visualcelebration.ui.square.shopCreateOrder.ShopCreateOrderActivity;
import com.fenrevo.visualcelebration.ui.square.shopcar.holder.ShopCarHolder;

import io.reactivex.Observer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.fenrevo.visualcelebration.event.AppMyEventType;

@YContentView(R.layout.activity_shopcarlist)
public class ShopCarActivity extends BaseActivity<ShopCarPresenter> implements ShopCarView, View.OnClickListener {

    @Override
    protected ShopCarPresenter createPresenter() {
        return new ShopCarPresenter();
    }

    protected YRecyclerView yRecyclerView;
    protected ImageView picSelect;
    protected TextView tvSelectAll;
    protected TextView tvNum;
    protected TextView tvTitle;
    protected TextView tvMoney;
    protected TextView tvSub;
    protected TextView tvDelet;
    /**
     * isClick mirrors the select-all icon, and isShow is true while manage mode is on.
     */
    boolean isClick;
    boolean isShow;
    /**
     * price and num are rebuilt by showCommodityCalculation as the selected total and the count of
     * selected entries.
     */
    double price = 0;
    double num = 0;
    String moneyAll;
    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
        picSelect = (ImageView) findViewById(R.id.pic_select);
        picSelect.setOnClickListener(this);
        tvSelectAll = (TextView) findViewById(R.id.tv_select_all);
        tvSelectAll.setOnClickListener(this);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvSub = (TextView) findViewById(R.id.tv_sub);
        tvSub.setOnClickListener(this);
        tvDelet = (TextView) findViewById(R.id.tv_delet);
        tvDelet.setOnClickListener(this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        yRecyclerView.getAdapter().bindHolder(new ShopCarHolder());
        YPageController controller = new YPageController(yRecyclerView);
        controller.setRequest(new YPageController.OnRequest() {
            @Override
            public void onRequest(int page, int pageSize, Observer observer) {
                // The page size sent is always the literal 10, not the controller's pageSize
                // argument.
                BaseApi.request(BaseApi.createApi_1(Api.class).carts(String.valueOf(page), "10"), observer);
            }
        });
        yRecyclerView.autoRefresh();
        // The screen starts with select-all cleared and a zero total.
        picSelect.setImageResource(R.mipmap.ic_weigouxuan);
        tvMoney.setText("￥0.00");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_dynamic_forward, menu);
        View actionView = menu.findItem(R.id.action_forward).getActionView();
        final TextView tv_title = (TextView)actionView.findViewById(R.id.tv_title);
        tv_title.setBackgroundColor(0xffffffff);
        tv_title.setTextColor(0xff333333);
        tv_title.setText("管理");
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between manage mode, which shows only the delete action, and
                // checkout mode, which shows the total, its label and the submit button.
                isShow = !isShow;
                List<CarEntry> data = yRecyclerView.getAdapter().getData(0);
                if (isShow) {
                    tv_title.setText("完成");
                    tvDelet.setVisibility(View.VISIBLE);
                    tvMoney.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    tvSub.setVisibility(View.GONE);
                } else {
                    tv_title.setText("管理");
                    tvDelet.setVisibility(View.GONE);
                    tvMoney.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvSub.setVisibility(View.VISIBLE);
                }
            }
        });
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pic_select) {
            // Select-all pushes the new flag onto every loaded entry, then recomputes the total
            // before redrawing the rows.
            isClick = !isClick;
            if (isClick) {
                picSelect.setImageResource(R.mipmap.ic_gouxuan);
            } else {
                picSelect.setImageResource(R.mipmap.ic_weigouxuan);
            }
            List<CarEntry> data = yRecyclerView.getAdapter().getData(0);
            for (CarEntry carEntry : data) {
                carEntry.setBaseSelect(isClick);
            }
            showCommodityCalculation(yRecyclerView.getAdapter().getData(0));
            yRecyclerView.getAdapter().notifyDataSetChanged();
        } else if (v.getId() == R.id.tv_select_all) {

        } else if (v.getId() == R.id.tv_sub) {
            // The total is recomputed first, so the label matches the selection being submitted.
            showCommodityCalculation(yRecyclerView.getAdapter().getData(0));
            List<CarEntry> data = yRecyclerView.getAdapter().getData(0);
            List<CarEntry> liCar = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            JSONArray jsonArray = new JSONArray();
            for (CarEntry carEntry : data
            ) {
                // Each selected entry adds its id to a comma list, itself to the list extra, and a
                // JSON object of quantity, product id and specification name to the array. A
                // JSONException only prints its trace, and the entry is still added.
                if (carEntry.isBaseSelect()) {
                    liCar.add(carEntry);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("goodsNum",carEntry.getGoodsNo());
                        jsonObject.put("productId",carEntry.getProductId());
                        jsonObject.put("specificationName",carEntry.getSpecificationName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    builder.append(carEntry.getId() + ",");
                    jsonArray.put(jsonObject);
                }
            }
            // Drops the trailing comma: for ids 5 and 9 the builder holds "5,9," before this step
            // and "5,9" after it.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            if(data.size()==0){
                XToastUtil.showToast("请先选择要购买的商品");
                return;
            }
            // An empty id list means no entry is selected, which also leaves the JSON array as [].
            if (TextUtils.isEmpty(builder.toString())||TextUtils.isEmpty(jsonArray.toString())) {
                XToastUtil.showToast("请先选择要购买的商品");
                return;
            }
            // The order screen receives the comma-joined ids, the selected CarEntry list as a
            // Serializable, and the JSON array text.
            startActivity(new Intent(ShopCarActivity.this, ShopCreateOrderActivity.class).putExtra("ids",builder.toString()).putExtra("list", (Serializable) liCar).putExtra("jsonListStr",jsonArray.toString()));
        } else if (v.getId() == R.id.tv_delet) {
            // Delete is offered only when the adapter holds entries; whether any entry is selected
            // is checked after confirmation.
            if(yRecyclerView.getAdapter().getList().size()>0){
                delet();
            }else{
                XToastUtil.showToast("暂无可删除商品");
            }

        }

    }

    private void showCommodityCalculation(List<CarEntry> data) {
        // Both totals restart at zero on each call, because price and num are fields shared across
        // calls.
        price = 0;
        num = 0;
        for (CarEntry carEntry : data
        ) {
            if (carEntry.isBaseSelect()) {
                // Each selected line adds its quantity times its unit price, both parsed with 0 as
                // the fallback: a quantity of 2 at 12.4 adds 24.8.
                price += NumberUtils.getDoubleFromString(carEntry.getGoodsNo(),0) * NumberUtils.getDoubleFromString(carEntry.getNowPrice(),0);
                num++;
            }
        }
        // A zero total, which includes the case of no selection, shows the fixed text and leaves
        // moneyAll untouched.
        if (price == 0) {
            tvMoney.setText("¥ 0.0");
            return;
        }

        try {
            // The total is first rounded to whole cents, then at most two decimals are kept. A single
            // decimal, as in 24.8, shows "¥ 24.8" and is also stored in moneyAll.
            String priceTe = String.valueOf(Math.round(price * 100) / 100.0);
            // substringAll includes the dot, so a length above 2 means two decimals: 24.85 gives
            // ".85" and is shown as 24.85.
            String substringAll = priceTe.substring(priceTe.indexOf("."), priceTe.length());
            if (substringAll.length() > 2) {
                tvMoney.setText("¥ " + priceTe.substring(0, priceTe.indexOf(".") + 3));
            } else {
                tvMoney.setText("¥ " + priceTe.substring(0, priceTe.indexOf(".") + 2));
                moneyAll=priceTe.substring(0, priceTe.indexOf(".") + 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onEventBus(MyEventEntity topEvent) {
        //重新计算选中商品价格
        if (topEvent.getType() == AppMyEventType.Shop_Goods_Price) {
            // Price events re-derive the select-all flag from the loaded entries before
            // recomputing the total, so the icon matches the entries' current flags.
            List<CarEntry> data = yRecyclerView.getAdapter().getData(0);
            isClick = isAllSelected(data);
            picSelect.setImageResource(isClick ? R.mipmap.ic_gouxuan : R.mipmap.ic_weigouxuan);

            showCommodityCalculation(yRecyclerView.getAdapter().getData(0));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag and icon are brought in line with the loaded entries.
        isClick = isAllSelected(yRecyclerView.getAdapter().getData(0));
        picSelect.setImageResource(isClick ? R.mipmap.ic_gouxuan : R.mipmap.ic_weigouxuan);
    }

    private boolean isAllSelected(List<CarEntry> data) {
        // An empty list counts as not all selected; otherwise a single unselected entry clears the
        // result, so three entries with one unchecked give false.
        boolean all = !data.isEmpty();
        for (CarEntry carEntry : data) {
            if (!carEntry.isBaseSelect()) {
                all = false;
            }
        }
        return all;
    }

    @Override
    public void deletSuccess() {
        // After a delete the list reloads and the total text is reset.
        yRecyclerView.autoRefresh();
        tvMoney.setText("¥0 ");
    }

    // 删除数据
    private void delet(){
        final CommomDialog dialog = new CommomDialog(mContext, R.style.dialog, "确定要删除该商品？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // Ids are collected on confirmation, from the selection flags at that moment,
                    // and are joined the same way as for submit.
                    List<CarEntry> data = yRecyclerView.getAdapter().getData(0);
                    StringBuilder builder = new StringBuilder();
                    for (CarEntry carEntry : data
                    ) {
                        if (carEntry.isBaseSelect()) {
                            builder.append(carEntry.getId() + ",");
                        }
                    }
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    // Confirming with nothing selected only shows a toast, and no request is sent.
                    if(TextUtils.isEmpty(builder.toString())){
                        XToastUtil.showToast("请先选择商品");
                        return;
                    }
                    mPresenter.deleteCarts(builder.toString());
                }
            }
        });
        // The dialog shows the question with confirm and cancel buttons; the listener above runs
        // for either choice and acts only on confirm.
        dialog.setPositiveButton("确定").setNegativeButton("取消").setHide(true).show();
    }
}
