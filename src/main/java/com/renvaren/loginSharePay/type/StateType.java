/*
 * Outcome codes carried in the stateType field of the result entities.
 */
package com.renvaren.loginSharePay.type;

/**
 * 登录、分享、支付的结果
 */
public enum StateType {
    SUCCESS, FAIL, CANCEL, WAIT_CONFIRM
}
