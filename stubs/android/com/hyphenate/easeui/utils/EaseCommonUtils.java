package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

/** Stand-in for the chat UI kit's helpers (the kit is built on the vendor's chat SDK, which needs native code and its cloud). */
public class EaseCommonUtils {
    /** The text of a text message; messages here carry text only. */
    public static String getMessageDigest(EMMessage message, Context context) {
        EMMessageBody body = message.getBody();
        return body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : "";
    }
}
