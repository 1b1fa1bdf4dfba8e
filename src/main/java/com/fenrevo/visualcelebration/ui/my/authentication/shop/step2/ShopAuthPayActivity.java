/*
 * Shows the shop authentication deposit, lets the user pick one of two payment rows, and starts
 * payment through ShopAuthPayPresenter. initListener asks the presenter for the amount, which
 * comes back through setStoreRzMoney into edMoney. The rows write judgePosition via change(). The
 * confirm button reads judgePosition to call payStore (Alipay order string) or payStore2 (WeChat
 * prepay fields, returned to paySuccessWx). When a PayEntity is posted, OnMobPay opens
 * ShopAuthResulActivity on SUCCESS and only closes this screen on FAIL; success() performs the
 * same navigation.
 */
package com.fenrevo.visualcelebration.ui.my.authentication.shop.step2;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.HashMapUtils;
import com.renvaren.loginSharePay.PayUtils;
import com.renvaren.loginSharePay.entity.PayEntity;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.me.WxEntry;
import com.fenrevo.visualcelebration.ui.my.authentication.shop.step3.ShopAuthResulActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@YContentView(R.layout.activity_shop_auth_pay)
public class ShopAuthPayActivity extends BaseActivity<ShopAuthPayPresenter> implements ShopAuthPayView, View.OnClickListener {


    protected TextView tvOk;
    protected ImageView picSelectZfb;
    protected RelativeLayout relatZfb;
    protected ImageView picSelectWx;
    protected RelativeLayout relatWx;
    protected LinearLayout lineType;
    protected EditText edMoney;
    protected TextView tv1;
    protected TextView tv2;
    protected TextView tv3;


    @Override
    protected ShopAuthPayPresenter createPresenter() {
        return new ShopAuthPayPresenter();
    }

    /**
     * Selected payment row: -1 until a row is tapped, 0 for the first row, 1 for the second. It is
     * the index into textViews and one less than the type code sent to the server.
     */
    private int judgePosition = -1;//判断支付方法
    /**
     * Selection icons in the same order as judgePosition, so index 0 is the first row's icon and
     * index 1 the second's.
     */
    private ImageView[] textViews;

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvOk = findViewById(R.id.tv_ok);
        picSelectZfb = findViewById(R.id.pic_select_zfb);
        relatZfb = findViewById(R.id.relat_zfb);
        picSelectWx = findViewById(R.id.pic_select_wx);
        relatWx = findViewById(R.id.relat_wx);
        lineType = findViewById(R.id.line_type);
        tvOk.setOnClickListener(this);
        relatZfb.setOnClickListener(this);
        relatWx.setOnClickListener(this);

        // The order here defines the index that change() compares with its type argument.
        textViews = new ImageView[]{picSelectZfb,picSelectWx};
        edMoney = (EditText) findViewById(R.id.ed_money);
        tv1 = (TextView) findViewById(R.id.tv1);
        // tv1 is hidden and tv2 and tv3 get fixed top icons from resources; none of these depend
        // on screen state.
        tv1.setVisibility(View.GONE);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_1_a, 0, 0);
        tv3= (TextView) findViewById(R.id.tv3);
        tv3.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_2_b, 0, 0);
    }

    @Override
    protected void initData() {
       
    }

    @Override
    protected void initListener() {
        // The deposit is fetched on start so edMoney is prefilled; the user may still edit it,
        // since the button reads the field at click time.
        mPresenter.getStoreRzMoney();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            // Without a tapped row judgePosition is still -1, so a toast is shown and no request
            // is sent.
            if(judgePosition==-1){
                XToastUtil.showToast("请选择支付方式");
                return;
            }
            // The type code is judgePosition+1. For example, the second row (1) sends "2" with the
            // trimmed edMoney text to payStore2. The amount is validated in the presenter, not
            // here.
            if(judgePosition==0)
                mPresenter.payStore(""+(judgePosition+1),edMoney.getText().toString().trim());
            else if(judgePosition==1)
                mPresenter.payStore2(""+(judgePosition+1),edMoney.getText().toString().trim());

        } else if (v.getId() == R.id.relat_zfb) {
            change(0,R.mipmap.ic_weigouxuan1,R.mipmap.ic_xz1);
        } else if (v.getId() == R.id.relat_wx) {
            change(1,R.mipmap.ic_weigouxuan1,R.mipmap.ic_xz1);
        }
    }

    /**
     * 改变图片背景
     */
    private void change(int type,int normal,int select){
        // Gives the icon whose index equals type the select drawable and every other icon the
        // normal one, and records type as the current choice. For example, change(1, ...) sets
        // icon 0 to normal and icon 1 to selected.
        for (int j = 0; j < textViews.length; j++) {
            boolean b;
            if (type == j) {
                b = true;
            } else {
                b = false;
            }
            judgePosition = type;
            textViews[j].setBackgroundResource(b ? select : normal);
        }
    }
   

    @Override
    public void setStoreRzMoney(HashMap<String, Object> data) {
        // A null or empty map leaves edMoney as it was; otherwise the "money" entry is shown as
        // text.
        if(!EmptyUtils.isEmpty(data)){
            edMoney.setText(HashMapUtils.getString(data,"money"));
        }
    }

    @Override
    public void success() {
        // Opens the result screen and finishes this one so Back does not return to the payment
        // form.
        Intent intent = new Intent(ShopAuthPayActivity.this, ShopAuthResulActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void paySuccessWx(WxEntry.ResultBean model) {
        if (model != null) {
            try {
                // Copies the server's prepay fields into a JSON object under the key names handed
                // to PayUtils.weChatPay; the bean's getPackaged value goes out under "package".
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("appid", model.getAppid());
                jsonObject2.put("partnerid", model.getPartnerid());
                jsonObject2.put("noncestr", model.getNoncestr());
                jsonObject2.put("package", model.getPackaged());
                jsonObject2.put("prepayid", model.getPrepayid());
                jsonObject2.put("sign", model.getSign());
                jsonObject2.put("timestamp", model.getTimestamp());
                PayUtils.weChatPay(ShopAuthPayActivity.this, jsonObject2.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread when EventBus delivers a posted PayEntity; this is how a payment
     * result comes back to this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMobPay(PayEntity event) {
        Log.i("okhttp", "-----------");
        try {
            switch (event.getStateType()) {
                case SUCCESS:
                    XToastUtil.showToast("支付成功");
                    Intent intent = new Intent(ShopAuthPayActivity.this, ShopAuthResulActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                // On failure the screen closes with no message or navigation; any other state type
                // falls through the switch and does nothing.
                case FAIL:
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
