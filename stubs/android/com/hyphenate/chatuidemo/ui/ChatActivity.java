package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;

/** Stand-in for the chat demo's chat screen (the demo runs on the vendor's chat SDK, which needs native code and its cloud): shows a ChatFragment for the intent's extras ("userId", "chatType"). */
public class ChatActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, chatFragment).commit();
    }
}
