/*
 * Third-party platforms that a login, share or payment result can come from.
 */
package com.renvaren.loginSharePay.type;

/**
 * 第三方平台
 */
public enum PlatformType {
    QQ, WeChat, ALiPay
}
