/*
 * Factory for upload tasks; each call returns a new CloudFileTask with no path and no callbacks.
 */
package com.elvatra.mvpframework.cloudFile;

/**
 * 文件上传服务（X.cloudFile()）
 */
public class CloudFileManager {

    public CloudFileTask creatTask() {
        return new CloudFileTask();
    }
}
