/*
 * Retrofit service with one form-encoded POST that fetches a user's info by fuserId, emitted as a
 * map inside CommonEntity.
 */
package com.renvaren.utils;

import com.elvatra.mvpframework.model.CommonEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {


    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("app/user/getUserInfo")
    Observable<CommonEntity<HashMap<String, Object>>> getUserInfo(
            @Field("fuserId") String fuserId);

}
