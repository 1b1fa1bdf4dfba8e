/*
 * Jackson model for a response envelope with success, code, msg, message and a generic data
 * payload, also built by hand to wrap locally assembled results. Implementing ICommonEntity lets
 * shared checks read success, code and message without knowing the payload type.
 */
package com.elvatra.mvpframework.model;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 旧版接口返回：{"success","code","msg","message","data"}；也用于本地组装分页数据
 */
public class CommonEntity<T> implements ICommonEntity {
    // 本地组装的对象没有 success 字段，默认按成功处理
    private boolean success = true;
    /**
     * Zero when the JSON has no code field.
     */
    private int code;
    private String msg;
    private String message;
    @JsonProperty("data")
    private T data;

    public CommonEntity() {
    }

    public T getData() {
        return data;
    }

    /**
     * 可放入任意对象（列表、PageEntity 等）
     */
    @JsonIgnore
    public void setData(Object data) {
        // Unchecked cast: a value of the wrong type is stored without error and only fails later
        // where getData's result is used as T.
        this.data = (T) data;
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void log() {
        // Prints getMessage(), so the msg field itself does not appear in this log line.
        Log.d("CommonEntity", "success=" + success + " code=" + code + " msg=" + getMessage());
    }
}
