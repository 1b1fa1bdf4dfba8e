package com.hyphenate.exceptions;

/** Stand-in for the chat SDK's checked error (the real SDK needs native code and the vendor's chat cloud). */
public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
