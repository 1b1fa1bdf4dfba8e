/*
 * Callback interface reporting a CloudFileTask's outcome: success, or failure with its exception.
 */
package com.elvatra.mvpframework.cloudFile;

/**
 * 上传结果回调，在工作线程回调
 */
public interface CompletedCallback {
    void onSuccess(CloudFileTask task);

    void onFailure(CloudFileTask task, Exception e);
}
