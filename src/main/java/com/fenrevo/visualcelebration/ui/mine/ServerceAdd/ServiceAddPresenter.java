/*
 * Validates the fields of a new service listing, uploads its images and submits the listing
 * through the serviceadd request. send checks the inputs and starts the upload, whose callback
 * passes the resulting URLs to save, which builds the request. Each stage and both response
 * handlers return early once getView() is null, so a screen that has gone away is not touched.
 */
package com.fenrevo.visualcelebration.ui.mine.ServerceAdd;

import android.text.TextUtils;
import android.util.Log;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.NumberUtils;
import com.renvaren.base.utils.cloudFile.FileUploadCallBack;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.ServiceTypeEntity;
import com.fenrevo.visualcelebration.ui.map.entity.SelectPointEntity;

import java.util.ArrayList;
import java.util.List;

public class ServiceAddPresenter extends BasePresenter<ServiceAddView> {

    /**
     * Checks run in a fixed order (images, name, description, address, type, srv, poy); the first
     * failure shows one toast and stops, so save never gets a null entity or an empty type.
     */
    public void send(String name, String text, SelectPointEntity entity, String type, String srv, String poy, List<String> filess,String fuwu,String user) {
        if (getView() == null) {
            return;
        }

        if (filess.size() == 0) {
            XToastUtil.showToast("请设置图片");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            XToastUtil.showToast("请输入名称");
            return;
        }

        if (TextUtils.isEmpty(text)) {
            XToastUtil.showToast("请输入描述");
            return;
        }




        if (entity==null||TextUtils.isEmpty(entity.getAddress())) {
            XToastUtil.showToast("请选择地址");
            return;
        }

        if (TextUtils.isEmpty(type)) {
            XToastUtil.showToast("请添加价格");
            return;
        }

        if (TextUtils.isEmpty(srv)) {
            XToastUtil.showToast("请设置问题");
            return;
        }

        if (TextUtils.isEmpty(poy)) {
            XToastUtil.showToast("请选择服务类型");
            return;
        }


        //上传图片
        List<String> listFile = new ArrayList<>();
        // The upload gets its own list, so later changes to the caller's filess do not alter it.
        listFile.addAll(filess);
        FileUploadUtils.upLoadImgList(mContext, DialogUtils.getUpload(mContext)
                , listFile, new FileUploadCallBack() {
                    @Override
                    public void callBack(List<String> urlList) {
                        save(name,text,entity,type,srv,poy,urlList,fuwu,user);
                    }
                });
    }

    private void save(String name, String text, SelectPointEntity entity, String type, String srv, String poy, List<String> images,String fuwu,String user) {
        if (getView()  == null) {
            return;
        }
        // Uploaded URLs go into one imgs field, joined with a comma separator.
        String imgs = MyString.concatArray(images.toArray(new String[0]), ",");
        // Latitude is sent as x and longitude as y, each passed through getNewDoubleStringSub with
        // 6 as its argument.
        String x = NumberUtils.getNewDoubleStringSub(entity.getLatitude(), 6);
        String y = NumberUtils.getNewDoubleStringSub(entity.getLongitude(), 6);
        String stures = entity.getAddress();
        Gson gson = new Gson();
        // type holds a JSON array of ServiceTypeEntity; the first element supplies the phone and
        // price arguments, while the raw JSON is also sent whole.
        List<ServiceTypeEntity> list = gson.fromJson(type, new TypeToken<List<ServiceTypeEntity>>() {}.getType());

        Log.i("测试", "title " + name+"--dec  "
        + text +"  x "+x+"--y "  +y+ "  img " + imgs
        +"  stures "+srv+" problem "+poy+"  价格  "+type+"  type  "+fuwu);


        // Arguments are positional and must follow the serviceadd declaration in Api; the address
        // goes in as stures.
        BaseApi.request(BaseApi.createApi_1(Api.class).serviceadd(name, text,x,y,imgs,type,srv,poy,stures,list.get(0).getPhone(),list.get(0).getPrice(),fuwu)
                , new ObserverPack<CommonJEntity>() {
                    // On success the server message is toasted and mContext is finished, closing
                    // the screen; errors instead toast the exception message and leave it open.
                    @Override
                    public void onNext(CommonJEntity entityResponse) {
                        super.onNext(entityResponse);
                        if (getView() == null) {
                            return;
                        }
                        XToastUtil.showToast(entityResponse.getMessage());
                        mContext.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null) {
                            return;
                        }
                        XToastUtil.showToast(e.getMessage());
                    }
                });

    }



}
