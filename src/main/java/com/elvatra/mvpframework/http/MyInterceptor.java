/*
 * Adds an Authorization header built from the current user's token to each OkHttp request, after
 * failing fast when there is no network. Requests to one fixed URL prefix are passed on untouched.
 */
package com.elvatra.mvpframework.http;

import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XNetworkUtil;
import com.renvaren.base.utils.log.YLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MyInterceptor implements Interceptor {
    public static final String authorizationKey = "Authorization";

    public static void updateAuthorization(String jwt_token) {
        // intercept does not read this stored value; it builds its header from the user's token
        // instead.
        X.prefer().setString(authorizationKey, "Bearer " + jwt_token);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {

            String url = request.url().toString();
            if (url.startsWith("https://www.sample-tv.example")) {
                YLog.e("TV拦截");
                return chain.proceed(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!XNetworkUtil.isNetworkConnected(X.app())) {
            throw new HttpException(999, "No network connection");
        }
        String authorization;
        String accessToken = X.user().getUserInfo().getToken();
        // An empty token still adds the header, with an empty value.
        if (!TextUtils.isEmpty(accessToken)) {
            authorization = "Bearer " + accessToken;
        } else {
            authorization = "";
        }
        // addHeader appends, so an Authorization header already on the request is kept next to
        // this one.
        request = request.newBuilder().method(request.method(), request.body()).addHeader(authorizationKey, authorization).build();
        Response response = chain.proceed(request);
        return response;

    }
}
