/*
 * Jackson model for a response envelope whose payload key is result and which adds a server
 * timestamp. getData and setData are bound to result, giving the same accessor name as
 * CommonEntity, and ICommonEntity exposes success, code and message to shared checks.
 */
package com.elvatra.mvpframework.model;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 接口返回：{"success","code","message","result","timestamp"}，getData() 对应 result
 */
public class CommonJEntity<T> implements ICommonEntity {
    // 本地组装的对象没有 success 字段，默认按成功处理
    private boolean success = true;
    private int code;
    private String message;
    /**
     * Exposed to JSON under the key result only through the annotated getData and setData pair.
     */
    private T result;
    /**
     * Zero when the response omits it.
     */
    private long timestamp;

    public CommonJEntity() {
    }

    @JsonProperty("result")
    public T getData() {
        return result;
    }

    @JsonProperty("result")
    public void setData(T data) {
        this.result = data;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void log() {
        Log.d("CommonJEntity", "success=" + success + " code=" + code + " message=" + message);
    }
}
