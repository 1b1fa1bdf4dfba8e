package com.hyphenate.chatuidemo.ui;

import com.hyphenate.easeui.ui.EaseBaseActivity;

/** Stand-in for the chat demo's base screen (the demo runs on the vendor's chat SDK, which needs native code and its cloud). */
public class BaseActivity extends EaseBaseActivity {
}
