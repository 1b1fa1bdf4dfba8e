/*
 * Validates and submits a new delivery address, and fetches the area records needed to turn picked
 * names into ids. The view calls addressList first and gets the records back through getAddList.
 * Later addAddress receives those records with the form fields, checks the fields in a fixed
 * order, builds a comma-separated id string with addAreaIds and posts it. Every server reply is
 * dropped once the view is gone, and errors only show a toast.
 */
package com.fenrevo.visualcelebration.ui.mine.adress.adressSelect;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.squre.CityBean;
import com.fenrevo.visualcelebration.utils.RegexUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressPresenter extends BasePresenter<AddressView> {

    //添加收货地址
    public void addAddress(String detial, String userName, String isDefult, String phone, List<CityBean.ResultBean.RecordsBean> lis, String selectStr1, String selectStr2, String selectStr3) {
        //获取地址Id
        if (lis == null) {
            // Null means the area records have not arrived yet, so no ids could be found.
            XToastUtil.showToast("数据有误");
            return;
        }
        List<String> addrIds = new ArrayList<>();
        // Checks stop at the first failure, each with its own toast: name, phone present, phone
        // exactly 11 chars, phone passing RegexUtils.isMobile, a picked province, then detail
        // text. Only selectStr1 is tested because the picker sets all three names at once.
        if (TextUtils.isEmpty(userName)) {
            XToastUtil.showToast("请输入收货人姓名");
            return;
        } else if (TextUtils.isEmpty(phone)) {
            XToastUtil.showToast("请输入收货人电话");
            return;
        } else if (phone.length() != 11) {
            XToastUtil.showToast("请输入正确格式电话");
            return;
        }else if(!RegexUtils.isMobile(phone)){
            XToastUtil.showToast("请输入正确电话");
            return;
        }else if (TextUtils.isEmpty(selectStr1)) {
            XToastUtil.showToast("请选择地址");
            return;
        } else if (TextUtils.isEmpty(detial)) {
            XToastUtil.showToast("请输入详细地址");
            return;
        }

        addAreaIds(addrIds, lis, selectStr1, selectStr2, selectStr3);
        // Joins the ids with commas and drops the last comma, so ids 10, 20 and 30 give
        // "10,20,30". When nothing matched, the builder stays empty and "" is sent.
        StringBuilder builder = new StringBuilder();
        for (String pk:addrIds){
            builder.append(pk+",");
        }
        if (builder.length() > 0){
            builder.deleteCharAt(builder.length() - 1);
        }
        // The request is made only while a view is attached; on success the server message is
        // shown and the view is told the address was added.
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).addAddress(detial,builder.toString(),userName,isDefult,phone), new ObserverPack<CommonJEntity>() {
                @Override
                public void onNext(CommonJEntity bean) {
                    if (getView() != null) {
                        XToastUtil.showToast(bean.getMessage());
                        getView().addSuccess();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            }, DialogUtils.getWait(mContext));
        }
    }

    /**
     * Adds the ids of the picked province, city and district, in that order. The district is found
     * with its own city and province, so a district whose name other cities share adds only the
     * picked one's ids. No match adds nothing. The edit screen uses this too.
     */
    public static void addAreaIds(List<String> addrIds, List<CityBean.ResultBean.RecordsBean> lis,
                                  String selectStr1, String selectStr2, String selectStr3) {
        // lis is one flat list holding every level, and a parent is found by matching a record's
        // parentId against another record's id. For the pick "A B C", district C with parentId 20
        // needs city B with id 20, and B's parentId 10 needs province A with id 10, which adds 10,
        // 20 and 30.
        for (CityBean.ResultBean.RecordsBean district : lis) {
            if (!selectStr3.equals(district.getName())) {
                continue;
            }
            for (CityBean.ResultBean.RecordsBean city : lis) {
                if (!selectStr2.equals(city.getName()) || !city.getId().equals(district.getParentId())) {
                    continue;
                }
                for (CityBean.ResultBean.RecordsBean province : lis) {
                    if (selectStr1.equals(province.getName()) && province.getId().equals(city.getParentId())) {
                        addrIds.add(province.getId());
                        addrIds.add(city.getId());
                        addrIds.add(district.getId());
                    }
                }
            }
        }
    }

    /**
     * Asks the server for area records filtered by parentId and level; the add screen passes null
     * for both. A reply with null data is ignored, which leaves the view's list null.
     */
    public void addressList(String parentId, String level) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).areaList(parentId, level), new ObserverPack<CommonJEntity<List<CityBean.ResultBean.RecordsBean>>>() {
                @Override
                public void onNext(CommonJEntity<List<CityBean.ResultBean.RecordsBean>> bean) {
                    if (getView() != null && bean.getData() != null) {
                        if (bean.getData() != null) {
                            getView().getAddList(bean.getData());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }
            });
        }
    }

}
