/*
 * Edits a saved shipping address received as the serializable "bean" extra, prefilling name,
 * phone, region text, detail and default flag. initJsonData builds three parallel
 * province/city/area name lists from an assets file for the region picker. Meanwhile the presenter
 * fetches area records from the server into lis. On confirm, if the user picked a new region, the
 * three chosen names are turned into a comma-joined id string using lis. Otherwise the bean's
 * original area ids are resent. A successful edit calls editSuccess, which closes the screen.
 */
package com.fenrevo.visualcelebration.ui.mine.adress.addressEdit;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.model.squre.AddressListEntry;
import com.fenrevo.visualcelebration.model.squre.CityBean;
import com.fenrevo.visualcelebration.model.squre.JsonBean;
import com.fenrevo.visualcelebration.model.squre.SingleOptionsPicker;
import com.fenrevo.visualcelebration.myView.JsonStr;
import com.fenrevo.visualcelebration.ui.mine.adress.adressSelect.AddressPresenter;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_address_add)
public class AddressEditActivity extends BaseActivity<AddressEditPresenter> implements AddressEditView, View.OnClickListener {

    protected ClearEditText editName;
    protected ClearEditText editPhone;
    protected TextView editAddr;
    protected ClearEditText editAddrDetial;
    protected CheckBox cbCheck;
    protected TextView tvOk;
    /**
     * Last picker indexes. They start at 0 and are not derived from the bean, so the first picker
     * opens on the first entries.
     */
    private int select1;
    private int select2;
    private int select3;
    String selectStr1;
    String selectStr2;
    String selectStr3;
    String ids;
    /**
     * Parallel levels: options2Items.get(p) lists the cities of province p, and
     * options3Items.get(p).get(c) lists the areas of city c in that province.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    AddressListEntry addressListEntry;
    /**
     * Sent to the server as the string "1" or "0".
     */
    String isDefult = "0";
    /**
     * Stays empty until the picker is used. A non-empty value marks that the region changed and
     * its ids must be rebuilt.
     */
    String selsectStr = "";
    /**
     * Null until getAddList delivers the server's area records.
     */
    List<CityBean.ResultBean.RecordsBean> lis;
    List<String> addrIds;
    /**
     * Starts as the bean's area ids, so confirming without picking resubmits them unchanged.
     */
    String idsStr;
    boolean isSelect = false;

    @Override
    protected AddressEditPresenter createPresenter() {
        return new AddressEditPresenter();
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
        addressListEntry = (AddressListEntry) getIntent().getSerializableExtra("bean");
        editAddr.setText(addressListEntry.getAddressNames());
        editAddrDetial.setText(addressListEntry.getAddress());
        editPhone.setText(addressListEntry.getTel());
        editName.setText(addressListEntry.getConsignee());
        idsStr = addressListEntry.getAreaIds();
        if (!TextUtils.isEmpty(addressListEntry.getAreaIds())){
            // Expects three comma-separated values. These are only read on confirm after the
            // picker has replaced them.
            String[] strings = addressListEntry.getAreaIds().split(",");
            selectStr1 = strings[0];
            selectStr2 = strings[1];
            selectStr3 = strings[2];
        }
        // Only the exact string "1" counts as default.
        isSelect = addressListEntry.getIsDefault().equals("1");
        isDefult = isSelect ? "1" : "0";
        cbCheck.setChecked(isSelect);




    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void initData() {
        //省市区数据初始化
        initJsonData();
        //获取省市区数据
        mPresenter.addressList(null, null);
    }

    public AddressEditActivity() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cb_check) {
            // The flag is flipped per click rather than read from the checkbox, so it mirrors the
            // box only if each click toggles it.
            isSelect = !isSelect;
            if (isSelect) {
                isDefult = "1";
            } else {
                isDefult = "0";

            }


        } else if (v.getId() == R.id.tv_ok) {
            // Ids are rebuilt only when a new region was picked.
            if (!TextUtils.isEmpty(selsectStr)) {
                // If the area request has not returned yet, the submit is refused.
                if (lis == null) {
                    XToastUtil.showToast("数据有误");
                    return;
                }
                addrIds = new ArrayList<>();
                // Receives the empty addrIds, the area records and the three picked names.
                // Whatever ids it adds are joined below.
                AddressPresenter.addAreaIds(addrIds, lis, selectStr1, selectStr2, selectStr3);
                StringBuilder builder = new StringBuilder();
                for (String s : addrIds
                ) {
                    builder.append(s + ",");
                }
                // Drops the trailing comma, e.g. "11,1101,110101," becomes "11,1101,110101". An
                // empty list yields an empty string.
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                idsStr = builder.toString();
            }

            if (addressListEntry == null) {
                XToastUtil.showToast("数据有误");
                return;
            }
            Log.i("地址", "----" + idsStr);
            // The bean's id identifies which address record is edited.
            mPresenter.addressEdit(editAddrDetial.getText().toString().trim(), idsStr
                    , editName.getText().toString().trim(), isDefult, editPhone.getText().toString()
                    , addressListEntry.getId());
        } else if (v.getId() == R.id.edit_addr) {
            // Hides the keyboard so it does not cover the picker.
            XAppUtil.closeSoftInput(mContext);//显示选择地址弹出框
            // Reopens at the previously chosen indexes.
            new SingleOptionsPicker<>
                    (AddressEditActivity.this, select1
                            ,select2,select3, options1Items, options2Items, options3Items, new SingleOptionsPicker.OnPickerOptionsClickListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            String tx = options1Items.get(options1).getPickerViewText()
                                    + " " + options2Items.get(options1).get(options2)
                                    + " " + options3Items.get(options1).get(options2).get(options3);


                            // tx joins province, city and area with spaces. The names and indexes
                            // are stored so confirm can map them to ids and the picker reopens at
                            // the same place.
                            selsectStr = tx;
                            editAddr.setText(tx);
                            selectStr1 = options1Items.get(options1).getPickerViewText();
                            selectStr2 = options2Items.get(options1).get(options2);
                            selectStr3 = options3Items.get(options1).get(options2).get(options3);
                            select1 = options1;
                            select2 = options2;
                            select3 = options3;
                        }
                    }).show();
        }

    }

    /**
     * Reads province.json from assets and fills the three option levels. Each province i adds its
     * city names at options2Items index i and one area list per city at options3Items index i, so
     * picker indexes line up across levels.
     */
    private void initJsonData() {//解析数据

        String JsonData = JsonStr.getJson("province.json", this);//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = JsonStr.parseData(JsonData);//转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // Each city gets its own new list, so the option data does not share the parsed
                // bean's list.
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    @Override
    public void getAddList(List<CityBean.ResultBean.RecordsBean> cityBean) {
        // Keeps the records for the id lookup on confirm.
        lis = new ArrayList<>();
        lis = cityBean;
    }

    @Override
    public void editSuccess() {
        // Called by the presenter only after the edit request succeeds.
        finish();
    }
}
