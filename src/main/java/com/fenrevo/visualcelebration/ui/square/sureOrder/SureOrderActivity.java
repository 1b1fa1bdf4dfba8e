/*
 * Confirm-order screen. On start it asks the presenter for the default delivery address and for a
 * freight quote on the cart JSON from the intent, and it lists the cart entries passed in. The
 * address held in bean comes from the default-address response or from an Addr_Date event on the
 * event bus, and tapping any address view opens the address list. Confirm needs an address before
 * it submits the order. The presenter's result then leads to either the payment screen or a
 * failed-order screen, and this screen finishes.
 */
package com.fenrevo.visualcelebration.ui.square.sureOrder;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.OrderPayEntry;
import com.fenrevo.visualcelebration.model.squre.AddressListEntry;
import com.fenrevo.visualcelebration.model.squre.CarEntry;
import com.fenrevo.visualcelebration.model.squre.YunFeiEntry;
import com.fenrevo.visualcelebration.myView.TextviewEmpty;
import com.fenrevo.visualcelebration.ui.mine.adress.adreeList.AdressListActivity;
import com.fenrevo.visualcelebration.ui.square.orderSture.failed.OrderDetialFailedActivity;
import com.fenrevo.visualcelebration.ui.square.payType.payMoneyActivity;
import com.fenrevo.visualcelebration.ui.square.sureOrder.holder.SureOrderHolder;

import java.util.ArrayList;
import java.util.List;
import com.fenrevo.visualcelebration.event.AppMyEventType;
import com.elvatra.mvpframework.http.BaseApi;

/**
 * The layout resource is given by the YContentView annotation, and initView only looks up views
 * inside it.
 */
@YContentView(R.layout.activity_sureorder)
@Deprecated
public class SureOrderActivity extends BaseActivity<SureOrderPresenter> implements SureOrderView ,View.OnClickListener{
    @Override
    protected SureOrderPresenter createPresenter() {
        return new SureOrderPresenter();
    }

    protected View view;
    protected TextView tvAddrEmpty;
    protected TextView tvPeople;
    protected TextView tvPeople2;
    protected RelativeLayout relativeMsg;
    protected TextView tvPhone0;
    protected TextView tvPhone;
    protected TextView tvAddress;
    protected LinearLayout lineAddr;
    protected YRecyclerView yRecyclerView;
    protected TextView tvTotal0;
    protected TextView tvOk;
    protected RelativeLayout relatButtom;
    protected TextView tvMoney;
    protected TextView tvYf;
    protected TextView tvTotal2;
    protected TextView tvTotal;

    @Override
    protected void initView() {
        // toolbar is not declared in this class, so it is a field inherited from BaseActivity.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        view = (View) findViewById(R.id.view);
        tvAddrEmpty = (TextView) findViewById(R.id.tv_addr_empty);
        tvAddrEmpty.setOnClickListener(this);
        tvPeople = (TextView) findViewById(R.id.tv_people);
        tvPeople2 = (TextView) findViewById(R.id.tv_people2);
        relativeMsg = (RelativeLayout) findViewById(R.id.relative_msg);
        tvPhone0 = (TextView) findViewById(R.id.tv_phone0);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvAddress.setOnClickListener(this);
        lineAddr = (LinearLayout) findViewById(R.id.line_addr);
        lineAddr.setOnClickListener(this);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
        yRecyclerView.setOnClickListener(this);
        tvTotal0 = (TextView) findViewById(R.id.tv_total0);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        relatButtom = (RelativeLayout) findViewById(R.id.relat_buttom);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvYf = (TextView) findViewById(R.id.tv_yf);
        tvTotal2 = (TextView) findViewById(R.id.tv_total2);
        tvTotal = (TextView) findViewById(R.id.tv_total);
    }

    /**
     * The chosen delivery address. It is null until the default-address response or an address
     * event sets it, and confirm refuses to order while it is null.
     */
    AddressListEntry bean;
    /**
     * jsonListStr is the cart payload from the intent, reused for the freight quote, the order
     * request and both follow-up screens. money starts as the intent value and is overwritten by
     * the goods amount from the freight response.
     */
    String jsonListStr, money,freightMoney;
    List<CarEntry> carEntryList = new ArrayList<>();

    @Override
    protected void initData() {
        // Answers later through getDefult, which fills bean and switches between the address line
        // and the empty prompt.
        mPresenter.getDefult();
        ids = getIntent().getStringExtra("ids");

        jsonListStr = getIntent().getStringExtra("jsonListStr");
        money = getIntent().getStringExtra("money");
        // Unchecked cast of the serializable "list" extra; when the extra is absent,
        // getSerializableExtra returns null and so does this list.
        carEntryList = (List<CarEntry>) getIntent().getSerializableExtra("list");
        // The freight quote is requested with only the cart JSON, with the id, area, cart-id and
        // address arguments all null; the result arrives in getYunFei.
        mPresenter.freight(null,null,null,jsonListStr,null);
        // SureOrderHolder renders the rows for the CarEntry list passed in the intent.
        yRecyclerView.getAdapter().bindHolder(new SureOrderHolder());
        yRecyclerView.getAdapter().setData(0, carEntryList);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        // The address line, its text and the empty-address prompt all open the address list. An
        // Addr_Date event handled in onEventBus is what replaces the address here.
        if (v.getId() == R.id.tv_address) {
            startActivity(new Intent(this, AdressListActivity.class));
        } else if (v.getId() == R.id.line_addr) {
            startActivity(new Intent(this, AdressListActivity.class));
        } else if (v.getId() == R.id.tv_ok) {
            if (bean == null) {
                XToastUtil.showToast("请先选择收件人地址");
                return;
            }
            // ids from the intent fills the presenter's second parameter, and the street,
            // consignee and phone come from the chosen address.
            mPresenter.order(bean.getAddress(), ids, bean.getConsignee(), jsonListStr, bean.getTel());
        } else if (v.getId() == R.id.tv_addr_empty) {
            startActivity(new Intent(this, AdressListActivity.class));
        }
    }

    @Override
    protected void onEventBus(MyEventEntity event) {
        //地址
        if (event.getType() == AppMyEventType.Addr_Date) {
            // bean is overwritten even when the payload is null. The views are only updated for a
            // non-null address, and a null bean makes confirm ask for an address again.
            bean = (AddressListEntry) event.getData();
            if (bean != null) {
                lineAddr.setVisibility(View.VISIBLE);
                tvAddrEmpty.setVisibility(View.GONE);
                tvPhone.setText("联系电话：" + TextviewEmpty.dateStr(bean.getTel()));
                tvPeople.setText("收件人：" + TextviewEmpty.dateStr(bean.getConsignee()));
                tvAddress.setText("收货地址：" + TextviewEmpty.dateStr(bean.getAddressNames()) + " " + TextviewEmpty.dateStr(bean.getAddress()));
            }
        }
    }

    String ids;

    @Override
    public void orderSuccess(OrderPayEntry entry, int code) {
        if (entry != null) {
            if (code == BaseApi.REQUEST_OK){
                // yunFeiEntry is still null here if no freight response with data has arrived.
                startActivity(new Intent(this, payMoneyActivity.class).putExtra("id", entry.getId())
                        .putExtra("order",entry).putExtra("addr",bean).putExtra("jsonListStr",jsonListStr).putExtra("bean",yunFeiEntry));
                finish();
            }else {
                startActivity(new Intent(this, OrderDetialFailedActivity.class).putExtra("address",bean.getAddress())
                        .putExtra("areaid",bean.getAreaIds()).putExtra("consignee",bean.getConsignee())
                        .putExtra("tel",bean.getTel()).putExtra("jsonListStr",jsonListStr));
                finish();
            }

        }
    }
    @Override
    public void getDefult(AddressListEntry claimEntry) {
        // A null default address shows the empty prompt and hides the address line, while bean
        // keeps whatever it held before.
        if (claimEntry == null) {
            tvAddrEmpty.setVisibility(View.VISIBLE);
            lineAddr.setVisibility(View.GONE);
        } else {
            bean = claimEntry;
            lineAddr.setVisibility(View.VISIBLE);
            tvAddrEmpty.setVisibility(View.GONE);
            tvPhone.setText(TextviewEmpty.dateStr(claimEntry.getTel()));
            tvPeople.setText("收件人：" + TextviewEmpty.dateStr(claimEntry.getConsignee()));
            tvAddress.setText("收货人地址：" + TextviewEmpty.dateStr(claimEntry.getAddressNames()) + " " + TextviewEmpty.dateStr(claimEntry.getAddress()));
        }
    }
    /**
     * Last freight quote, forwarded to the payment screen as the "bean" extra.
     */
    YunFeiEntry yunFeiEntry;
    @Override
    public void getYunFei(YunFeiEntry yunFeiEntry) {
        // A null quote leaves the totals and yunFeiEntry unchanged. Otherwise the total shows the
        // pay amount and the freight line shows the freight, and the goods amount goes through
        // NumberUtils.getNewDoubleString with 2 before it fills both money and its label.
        if (yunFeiEntry != null) {
            this.yunFeiEntry = yunFeiEntry;
            freightMoney = yunFeiEntry.getFreight();
            tvTotal.setText("￥" + TextviewEmpty.dateStr(yunFeiEntry.getPayMoney()));
            tvYf.setText("￥" + TextviewEmpty.dateStr(yunFeiEntry.getFreight()));
            money = NumberUtils.getNewDoubleString(yunFeiEntry.getGoodsMoney(), 2);
            tvMoney.setText("￥" + NumberUtils.getNewDoubleString(yunFeiEntry.getGoodsMoney(), 2));
        }
    }
}
