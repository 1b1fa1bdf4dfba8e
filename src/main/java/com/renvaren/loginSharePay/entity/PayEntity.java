/*
 * Mutable payment result holding the platform, a StateType outcome and an info string, each null
 * until its setter runs. It has no constructor arguments and no equality, so subscribers read the
 * getters and must allow for any field still being null.
 */
package com.renvaren.loginSharePay.entity;

import com.renvaren.loginSharePay.type.PlatformType;
import com.renvaren.loginSharePay.type.StateType;

/**
 * EventBus payload: the result a platform reported.
 */
public class PayEntity {
    private PlatformType platformType;
    private StateType stateType;
    private String info;

    public PlatformType getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }

    public StateType getStateType() {
        return stateType;
    }

    public void setStateType(StateType stateType) {
        this.stateType = stateType;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
