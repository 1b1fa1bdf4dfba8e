/*
 * Common view of a response envelope: status code, message, success flag and a log hook.
 */
package com.elvatra.mvpframework.model;

/**
 * 接口返回的公共部分，BaseApi 据此做登录与成功校验
 */
public interface ICommonEntity {
    int getCode();

    String getMessage();

    boolean isSuccess();

    void log();
}
