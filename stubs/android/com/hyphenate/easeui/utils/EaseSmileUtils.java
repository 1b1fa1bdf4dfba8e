package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;

/** Stand-in for the chat UI kit's emoji text (the kit is built on the vendor's chat SDK, which needs native code and its cloud): the kit's emoji images are not here, so text stays as typed. */
public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return Spannable.Factory.getInstance().newSpannable(text);
    }
}
