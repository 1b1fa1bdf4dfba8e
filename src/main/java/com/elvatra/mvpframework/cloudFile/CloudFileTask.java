/*
 * Performs one multipart file upload through a shared OkHttp client. Callers add callbacks and set
 * the local path, then call upload. upload sends the file, and the JSON reply is parsed on
 * OkHttp's background thread. A reply with success true and a text result sets url and calls
 * onSuccess on every callback; any other outcome clears url and calls onFailure.
 */
package com.elvatra.mvpframework.cloudFile;

import com.elvatra.mvpframework.http.MyInterceptor;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 一次文件上传：POST {host}app/file/upload（multipart，字段 file），
 * 成功时 result 为文件地址
 */
public class CloudFileTask {
    /**
     * Built on the first upload and shared by all tasks, so the interceptor and the 60-second read
     * and write timeouts apply to every one of them.
     */
    private static OkHttpClient client;

    /**
     * Callbacks run on OkHttp's worker thread, not the main thread, so they must post UI work
     * themselves.
     */
    private final List<CompletedCallback> callbacks = new ArrayList<>();
    private String localPath;
    private String url;

    CloudFileTask() {
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new MyInterceptor())
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public void addCompletedCallback(CompletedCallback callback) {
        callbacks.add(callback);
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * 成功后的文件地址，失败为 null
     */
    public String getUrl() {
        return url;
    }

    /**
     * 异步上传
     */
    public void upload() {
        // localPath must be set first. The file's contents are read when the request body is
        // written, not here.
        File file = new File(localPath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder()
                .url(XUriUtil.getHostUrl_1() + "app/file/upload")
                .post(body)
                .build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JsonNode node = XJsonUtils.getObjectMapper().readTree(response.body().string());
                    // path() yields a missing node instead of throwing, so an absent key reads as
                    // false or as non-text. For example, {"success":true,"result":"a.png"} passes,
                    // while success false or a missing result fails with the reply's message.
                    if (!node.path("success").asBoolean() || !node.path("result").isTextual()) {
                        throw new IOException("upload failed: " + node.path("message").asText());
                    }
                    url = node.path("result").asText();
                } catch (Exception e) {
                    failure(e);
                    return;
                } finally {
                    // The response is closed on every path, including the early return after a
                    // failure.
                    response.close();
                }
                // Success callbacks run after the finally block, so by then the response is closed
                // and url is set.
                for (CompletedCallback callback : callbacks) {
                    callback.onSuccess(CloudFileTask.this);
                }
            }
        });
    }

    private void failure(Exception e) {
        // Clearing url means getUrl reports failure even if an earlier upload on the same task had
        // succeeded.
        url = null;
        for (CompletedCallback callback : callbacks) {
            callback.onFailure(this, e);
        }
    }
}
