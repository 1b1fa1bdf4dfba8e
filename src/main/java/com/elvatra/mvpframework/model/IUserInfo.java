package com.elvatra.mvpframework.model;

/**
 * 用户信息，由 App 的用户实体实现，以 JSON 保存
 */
public interface IUserInfo {
    String getUid();

    String getToken();

    void setToken(String token);

    String getUserHead();
}
