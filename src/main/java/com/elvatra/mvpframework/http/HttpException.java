/*
 * Checked IOException that carries an int code alongside its message, so callers can branch on the
 * code.
 */
package com.elvatra.mvpframework.http;

import java.io.IOException;

/**
 * 接口返回失败或本地网络不可用时的异常，message 为服务端提示
 */
public class HttpException extends IOException {
    private int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
