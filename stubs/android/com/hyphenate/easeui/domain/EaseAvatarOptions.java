package com.hyphenate.easeui.domain;

/** Stand-in for the chat UI kit's avatar options (the kit is built on the vendor's chat SDK, which needs native code and its cloud); 0 means unset, and nothing here sets any. */
public class EaseAvatarOptions {

    public int getAvatarShape() {
        return 0;
    }

    public int getAvatarBorderWidth() {
        return 0;
    }

    public int getAvatarBorderColor() {
        return 0;
    }

    public int getAvatarRadius() {
        return 0;
    }
}
