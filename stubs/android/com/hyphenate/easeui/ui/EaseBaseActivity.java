package com.hyphenate.easeui.ui;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for the chat UI kit's base screen (the kit is built on the vendor's chat SDK, which needs native code and its cloud). */
public class EaseBaseActivity extends AppCompatActivity {
}
