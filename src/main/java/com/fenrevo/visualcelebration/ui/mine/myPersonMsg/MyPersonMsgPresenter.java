/*
 * Backs the profile screen with two requests. CareList fetches the follow counts and passes a
 * non-null payload to the view. editPerson checks the edited fields, turns empty strings into
 * null, rejects a birthday year after the current one and sends the rest to the edit endpoint with
 * a wait dialog, closing the screen when the server answers. Both skip the request or the callback
 * once the view is detached.
 */
package com.fenrevo.visualcelebration.ui.mine.myPersonMsg;

import android.text.TextUtils;
import android.util.Log;

import com.elvatra.mvpframework.activity.base.BasePresenter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.ObserverPack;
import com.elvatra.mvpframework.model.CommonJEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.utils.DialogUtils;
import com.fenrevo.visualcelebration.Api;
import com.fenrevo.visualcelebration.model.squre.CareEntry;
import com.fenrevo.visualcelebration.utils.RegexUtils;

import java.util.Calendar;

public class MyPersonMsgPresenter extends BasePresenter<MyPersonMsgView> {

    public void CareList() {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi_1(Api.class).CareList(),
                    new ObserverPack<CommonJEntity<CareEntry>>() {
                        @Override
                        public void onNext(CommonJEntity<CareEntry> value) {
                            // The view may have gone while the request ran; a missing data payload
                            // is dropped without a message.
                            if (getView() == null)
                                return;
                            if (value.getData()==null)
                                return;
                                getView().successCareNum(value.getData());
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


    /**
     * type only switches on the completeness check and is not sent to the server.
     */
    public void editPerson(String birthday, String city, String constellation, String headImg, String nickname, String phone, String sex, String signature,String type) {
        if (!TextUtils.isEmpty(type)){  //未传type时不校验必填项
            // With a type, every text field except sex must be non-empty; otherwise a toast shows
            // and nothing is sent.
            if (TextUtils.isEmpty(birthday) || TextUtils.isEmpty(city) ||
                    TextUtils.isEmpty(constellation) || TextUtils.isEmpty(headImg) ||
                    TextUtils.isEmpty(nickname) || TextUtils.isEmpty(phone) ||
                    TextUtils.isEmpty(signature) || TextUtils.isEmpty(phone)) {
                XToastUtil.showToast("请将资料填写完整再提交");
                return;
            }
        }


        Log.i("生日","-city-"+city+"-birthday--"+birthday);

        // A phone number is checked with RegexUtils.isMobile only when one is present.
        if (!TextUtils.isEmpty(phone)){
            if (!RegexUtils.isMobile(phone)){
                XToastUtil.showToast("请输入正确电话");
                return;
            }
        }

        // Birthday is required even without a type, so an empty birthday never reaches the
        // request.
        if (TextUtils.isEmpty(birthday)) {
            XToastUtil.showToast("请选择生日");
            return;
        }

        // The remaining empty fields become null before the request.
        if (TextUtils.isEmpty(city)) {
            city = null;
        }

        if (TextUtils.isEmpty(constellation)) {
            constellation = null;
        }

        if (TextUtils.isEmpty(headImg)) {
            headImg = null;
        }

        if (TextUtils.isEmpty(nickname)) {
            nickname = null;
        }

        if (TextUtils.isEmpty(phone)) {
            phone = null;
        }

        if (TextUtils.isEmpty(signature)) {
            signature = null;
        }

        // The year is the text before the first dash, so 1990-05-01 00:00:00 gives 1990; a year
        // after the current calendar year is rejected.
        String[] split= birthday.split("-");
        int year=Integer.valueOf(split[0]);
        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);

        if (year>thisYear){
            XToastUtil.showToast("不能选择本年以后的数据");
            return;
        }

        if (getView() != null) {
            // The request is given a wait dialog from DialogUtils.getWait.
            BaseApi.request(BaseApi.createApi_1(Api.class).edit(birthday, city, constellation, headImg, nickname, phone, sex, signature),
                    new ObserverPack<CommonJEntity>() {
                        @Override
                        public void onNext(CommonJEntity value) {
                            if (getView() == null)
                                return;
                            XToastUtil.showToast(value.getMessage());
                            // On success the server's message is shown and the hosting activity is
                            // finished.
                            mContext.finish();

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
}
