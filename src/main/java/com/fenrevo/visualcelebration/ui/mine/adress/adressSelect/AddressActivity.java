/*
 * Screen for entering a new delivery address: name, phone, a province/city/district picked from
 * the bundled province.json, a detail line and a default flag. On start it builds the picker's
 * three-level lists from the JSON and asks the presenter for the server's area records. Those
 * records arrive in getAddList and are kept in lis. Tapping confirm hands the form fields, lis and
 * the three picked names to the presenter, which validates them, maps the names to area ids and
 * submits. On success addSuccess broadcasts the result and closes the screen.
 */
package com.fenrevo.visualcelebration.ui.mine.adress.adressSelect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.CityBean;
import com.fenrevo.visualcelebration.model.squre.JsonBean;
import com.fenrevo.visualcelebration.model.squre.SingleOptionsPicker;
import com.fenrevo.visualcelebration.myView.JsonStr;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

/**
 * 新建收货地址
 */
@YContentView(R.layout.activity_address_add)
public class AddressActivity extends BaseActivity<AddressPresenter> implements AddressView, View.OnClickListener {

    protected ClearEditText editName;
    protected ClearEditText editPhone;
    protected TextView editAddr;
    protected ClearEditText editAddrDetial;
    protected CheckBox cbCheck;
    protected TextView tvOk;
    /**
     * Picker data built by initJsonData as parallel lists: options1Items[p] is a province,
     * options2Items[p][c] holds its city names and options3Items[p][c][a] that city's area names,
     * so one (p, c, a) index triple names one place.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Last picked indices, passed into each new picker; they are 0 until the first pick.
     */
    private int select1;
    private int select2;
    private int select3;

    /**
     * Names of the picked province, city and district; the picker callback sets all three
     * together, and they stay null until the first pick.
     */
    String selectStr1;
    String selectStr3;
    String selectStr2;
    /**
     * Sent as the default flag, "1" or "0", flipped together with isSelect on each checkbox click
     * and starting at "0".
     */
    String isDefult = "0";
    boolean isSelect=false;
    List<String> addrIds;
    /**
     * Area records from the server; null until addressList returns, and in that case addAddress
     * shows an error and sends nothing.
     */
    List<CityBean.ResultBean.RecordsBean> lis;

    String ids;

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editName = (ClearEditText) findViewById(R.id.edit_name);
        editPhone = (ClearEditText) findViewById(R.id.edit_phone);
        editAddr = (TextView) findViewById(R.id.edit_addr);
        editAddr.setOnClickListener(this);
        editAddrDetial = (ClearEditText) findViewById(R.id.edit_addr_detial);
        cbCheck = (CheckBox) findViewById(R.id.cb_check);
        cbCheck.setOnClickListener(this);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
    }

    /**
     * Builds the local picker data synchronously, then requests all area records with both filters
     * null; the reply comes back later through getAddList.
     */
    @Override
    protected void initData() {
        //加载省市区域
        initJsonData();
        //获取所有地址
        mPresenter.addressList(null, null);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        // Each click toggles isSelect and keeps isDefult in step with it, whatever state the box
        // shows.
        if (v.getId() == R.id.cb_check) {
            isSelect=!isSelect;
            if (isSelect){
                isDefult="1";
            }else {
                isDefult="0";
            }
        } else if (v.getId() == R.id.tv_ok) {
            // The three names come from the last pick; the presenter turns them into ids by
            // matching them against lis.
            mPresenter.addAddress(editAddrDetial.getText().toString().trim(), editName.getText().toString().trim(),
                    isDefult, editPhone.getText().toString(), lis, selectStr1, selectStr2, selectStr3);

        } else if (v.getId() == R.id.edit_addr) {
            // Hides the keyboard first so it does not stay open over the picker.
            XAppUtil.closeSoftInput(mContext);
            SingleOptionsPicker singleOptionsPicker = new SingleOptionsPicker(this, select1, select2, select3, options1Items, options2Items, options3Items, new SingleOptionsPicker.OnPickerOptionsClickListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = options1Items.get(options1).getPickerViewText()
                            + " " + options2Items.get(options1).get(options2)
                            + " " + options3Items.get(options1).get(options2).get(options3);
                    // The field shows the three names joined by single spaces, for example "A B C"
                    // for province A, city B and area C.
                    editAddr.setText(tx);
                    selectStr1 = options1Items.get(options1).getPickerViewText();
                    selectStr2 = options2Items.get(options1).get(options2);
                    selectStr3 = options3Items.get(options1).get(options2).get(options3);
                    // Remembered so the next picker is created starting at this choice.
                    select1 = options1;
                    select2 = options2;
                    select3 = options3;
                }
            });
            singleOptionsPicker.show();
        }
    }

    /**
     * Reads province.json through JsonStr and parses it into JsonBean provinces. For province i it
     * then appends one list of city names to options2Items and one list of per-city area lists to
     * options3Items, keeping the JSON's index order. A province with two cities adds a two-name
     * list and a list of two area lists.
     */
    private void initJsonData() {
        String JsonData = JsonStr.getJson("province.json", this);
        ArrayList<JsonBean> jsonBean = JsonStr.parseData(JsonData);//转成实体
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);
                ArrayList<String> City_AreaList = new ArrayList<>();
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Called by the presenter with the fetched area records; they are kept for the later
     * name-to-id lookup.
     */
    @Override
    public void getAddList(List<CityBean.ResultBean.RecordsBean> lis) {
        this.lis = new ArrayList<>();
        this.lis = lis;
    }

    @Override
    public void addSuccess() {
        // Posts CALL_Create_Address on the default EventBus, carrying isSelect, which is true when
        // the default box was toggled on, then closes the screen.
        MyEventEntity eventEntity = new MyEventEntity(AppMyEventType.CALL_Create_Address);
        eventEntity.setData(isSelect);
        EventBus.getDefault().post(eventEntity);
        finish();
    }
}
