/*
 * Lists the chat SDK's conversations as text rows and opens ChatActivity for the one tapped. Two
 * lists run in parallel: conversations holds the objects and the ArrayAdapter holds their labels.
 * onResume fills both in the same order, so a row's position indexes the matching conversation.
 * Rebuilding in onResume refreshes unread counts and last-message digests each time the screen
 * comes back.
 */
package com.renvaren.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表：点一个会话打开聊天
 */
public class ChatConversationListActivity extends EaseBaseActivity {
    private final List<EMConversation> conversations = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            EMConversation conversation = conversations.get(position);
            Intent intent = new Intent(this, ChatActivity.class).putExtra("userId", conversation.conversationId());
            // Group conversations add chatType 2; other conversation types leave the extra out.
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                intent.putExtra("chatType", 2);
            }
            startActivity(intent);
        });
        setContentView(listView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        conversations.clear();
        adapter.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            conversations.add(conversation);
            // A conversation without messages shows an empty digest instead of passing null to
            // getMessageDigest.
            String last = conversation.getLastMessage() == null ? "" : EaseCommonUtils.getMessageDigest(conversation.getLastMessage(), this);
            adapter.add(conversation.conversationId() + "（" + conversation.getUnreadMsgCount() + "）  " + last);
        }
    }
}
