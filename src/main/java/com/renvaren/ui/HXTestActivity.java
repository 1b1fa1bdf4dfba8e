/*
 * Test screen with six buttons that all share this activity as click listener. Buttons 1 and 2
 * open a chat or a conversation list as account "1234", and buttons 3 and 4 do the same as "1235".
 * Buttons 5 and 6 register those two accounts with EMClient. onClick dispatches on the view id.
 */
package com.renvaren.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.R;
import com.hyphenate.exceptions.HyphenateException;
import com.renvaren.utils.HXUtils;

/**
 * 聊天测试类
 */
public class HXTestActivity extends AppCompatActivity implements View.OnClickListener {

    protected Button bt1;
    protected Button bt2;
    protected Button bt3;
    protected Button bt4;
    protected Button bt5;
    protected Button bt6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.msdy_hx_activity_test);
        initView();
    }

    /**
     * Every button must exist in msdy_hx_activity_test, or findViewById returns null and
     * setOnClickListener throws.
     */
    private void initView() {
        bt1 = (Button) findViewById(R.id.bt_1);
        bt1.setOnClickListener(this);
        bt2 = (Button) findViewById(R.id.bt_2);
        bt2.setOnClickListener(this);
        bt3 = (Button) findViewById(R.id.bt_3);
        bt3.setOnClickListener(this);
        bt4 = (Button) findViewById(R.id.bt_4);
        bt4.setOnClickListener(this);
        bt5 = (Button) findViewById(R.id.bt_5);
        bt5.setOnClickListener(this);
        bt6 = (Button) findViewById(R.id.bt_6);
        bt6.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_1) {
            HXUtils.startChatActivity(this, "1234", "1234", "1235", "1235", null, null);
        } else if (v.getId() == R.id.bt_2) {
            HXUtils.startChatConversationListActivity(this, "1234", "1234", null);
        } else if (v.getId() == R.id.bt_3) {
            // Same call as button 1 with the two id pairs swapped.
            HXUtils.startChatActivity(this, "1235", "1235", "1234", "1234", null, null);
        } else if (v.getId() == R.id.bt_4) {
            HXUtils.startChatConversationListActivity(this, "1235", "1235", null);
        } else if (v.getId() == R.id.bt_5) {
            // createAccount is a synchronous network call that throws HyphenateException, so it
            // runs on a new thread off the main thread. A failure is only printed to the log and
            // the screen gives no feedback.
            new Thread() {
                @Override
                public void run() {
                    try {
                        EMClient.getInstance().createAccount("1234", "1234");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }.start();

        } else if (v.getId() == R.id.bt_6) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        EMClient.getInstance().createAccount("1235", "1235");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }
}
