/*
 * Chat fragment that inflates its own layout. The three-argument onCreateView works out whether
 * roaming is on and passes it to the four-argument overload. That overload stores the flag in
 * isRoaming and inflates msdy_hx_my_ease_fragment_chat. Callers can hide the input menu, and host
 * activities send results in through onMyActivityResult.
 */
package com.renvaren.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatFragment;
import com.hyphenate.easeui.R;

/**
 * 重写自动以发送消息区布局
 */
public class MyChatFragment extends ChatFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // no roaming for chat rooms (chat type 3)
        return onCreateView(inflater, container, savedInstanceState,
                DemoHelper.getInstance().getModel().isMsgRoaming() && (chatType != 3));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState, boolean roaming) {
        // isRoaming must be set here because the parent fragment reads it after the view is
        // created.
        isRoaming = roaming;
        return inflater.inflate(R.layout.msdy_hx_my_ease_fragment_chat, container, false);
    }

    /**
     * Does nothing while inputMenu is still null, for example before the view is set up.
     */
    public void setInputMenuVisibility(int visibility) {
        if (inputMenu != null) {
            inputMenu.setVisibility(visibility);
        }
    }

    /**
     * Results the host activity receives are handed on to the chat fragment.
     */
    public void onMyActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls the fragment's own onActivityResult for results that reached the host activity.
        onActivityResult(requestCode, resultCode, data);
    }

}
