package com.xuexiang.xupdate.entity;

/** Stand-in for XUpdate's UpdateError: why an update check failed. */
public class UpdateError {
    private final String detailMsg;

    public UpdateError(String detailMsg) {
        this.detailMsg = detailMsg;
    }

    public String getDetailMsg() {
        return detailMsg;
    }

    @Override
    public String toString() {
        return "UpdateError: " + detailMsg;
    }
}
