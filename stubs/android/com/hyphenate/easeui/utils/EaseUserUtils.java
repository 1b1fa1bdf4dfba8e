package com.hyphenate.easeui.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

/** Stand-in for the chat UI kit's user display helpers (the kit is built on the vendor's chat SDK, which needs native code and its cloud): profiles come from the app's provider. */
public class EaseUserUtils {
    /** Null when the app has set no provider. */
    public static EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider == null ? null : provider.getUser(username);
    }

    /** Loads the avatar URL; without one the view is cleared. */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        EaseUser user = getUserInfo(username);
        Glide.with(context).load(user == null ? null : user.getAvatar()).into(imageView);
    }

    /** The nickname, or the user name when there is none. */
    public static void setUserNick(String username, TextView textView) {
        EaseUser user = getUserInfo(username);
        textView.setText(user != null && user.getNickname() != null ? user.getNickname() : username);
    }
}
