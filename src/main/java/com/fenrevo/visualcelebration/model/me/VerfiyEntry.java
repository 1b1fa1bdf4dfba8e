/*
 * Carries an integer code and a message string, along with an empty nested ResultBean. The code is
 * primitive, so it reads 0 until it is set.
 */
package com.fenrevo.visualcelebration.model.me;

/**
 * 认证提交结果（app/person/myReal 的原始响应）
 */
public class VerfiyEntry {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class ResultBean {
    }
}
