/*
 * Serves the update library's GET requests with OkHttp: it adds the params as query parameters,
 * runs the request asynchronously, and hands back either the body text or an error. OkHttp runs
 * these callbacks on its own worker thread, not the main thread.
 */
package com.fenrevo.visualcelebration.service;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新的网络请求（OkHttp）
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void asyncGet(String url, Map<String, Object> params, final Callback callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // A URL that does not parse is reported as an error before any request is made.
        if (httpUrl == null) {
            callBack.onError(new IllegalArgumentException("url: " + url));
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Each value goes through String.valueOf, so a null value is sent as the text
                // null.
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        client.newCall(new Request.Builder().url(builder.build()).get().build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and then closes the response.
                    callBack.onSuccess(response.body().string());
                } else {
                    // No body is read on a non-2xx status, so the response is closed here and the
                    // status code is reported, for example HTTP 404.
                    response.close();
                    callBack.onError(new IOException("HTTP " + response.code()));
                }
            }
        });
    }
}
